/*
 * Dagger factory that turns the shared Retrofit instance into the EvaluateApi service through
 * EvaluateNetModule.provideApiService. Each get asks retrofitProvider for Retrofit and calls the
 * module again, so reuse depends on the DoubleCheck wrapper that AppComponentImpl puts around this
 * factory.
 */
package com.hikvision.handi.b_ym_evaluate.di.module;

import com.hikvision.handi.b_ym_evaluate.api.EvaluateApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class ApiFactory implements Factory<EvaluateApi> {

    private final EvaluateNetModule module;

    private final Provider<Retrofit> retrofitProvider;

    public ApiFactory(EvaluateNetModule module, Provider<Retrofit> retrofitProvider) {
        this.module = module;
        this.retrofitProvider = retrofitProvider;
    }

    @Override
    public EvaluateApi get() {
        return provideApiService();
    }

    public EvaluateApi provideApiService() {
        return proxyProvideApiService(module, retrofitProvider.get());
    }

    public static ApiFactory create(EvaluateNetModule module, Provider<Retrofit> retrofitProvider) {
        return new ApiFactory(module, retrofitProvider);
    }

    public static EvaluateApi proxyProvideApiService(EvaluateNetModule instance, Retrofit retrofit) {
        // A null from the module fails here with NullPointerException and this message instead of
        // being passed on.
        return Preconditions.checkNotNull(instance.provideApiService(retrofit), "Cannot return null from a non-@Nullable @Provides method");
    }

}
