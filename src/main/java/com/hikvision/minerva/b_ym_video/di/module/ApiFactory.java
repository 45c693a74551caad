/*
 * Supplies the VideoApi for injection. Each get() takes a Retrofit from its provider and hands it
 * to ApiModule.provideApi. This class keeps no instance, so every get() calls provideApi again.
 */
package com.hikvision.minerva.b_ym_video.di.module;

import com.hikvision.minerva.b_ym_video.data.api.VideoApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class ApiFactory implements Factory<VideoApi> {
    private final ApiModule module;
    private final Provider<Retrofit> retrofitProvider;

    public ApiFactory(ApiModule module, Provider<Retrofit> retrofitProvider) {
        this.module = module;
        this.retrofitProvider = retrofitProvider;
    }

    @Override
    public VideoApi get() {
        return provideInstance();
    }

    public VideoApi provideInstance() {
        return proxyProvideApi(this.module, this.retrofitProvider.get());
    }

    public static ApiFactory create(ApiModule module, Provider<Retrofit> retrofitProvider) {
        return new ApiFactory(module, retrofitProvider);
    }

    /**
     * Static, so a module and a Retrofit are enough to obtain the client. A null return from
     * provideApi is turned into a NullPointerException with the given message.
     */
    public static VideoApi proxyProvideApi(ApiModule instance, Retrofit retrofit) {
        return Preconditions.checkNotNull(instance.provideApi(retrofit), "Cannot return null from a non-@Nullable @Provides method");
    }
}
