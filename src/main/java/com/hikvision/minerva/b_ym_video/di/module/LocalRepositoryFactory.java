/*
 * Supplies the VideoPlayBinding binding. get() obtains a VideoPlayImpl from its provider and
 * passes it through VideoModule.provideLocalRepository, which returns that same object.
 */
package com.hikvision.minerva.b_ym_video.di.module;

import com.hikvision.minerva.b_ym_video.injection.VideoPlayBinding;
import com.hikvision.minerva.b_ym_video.injection.VideoPlayImpl;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class LocalRepositoryFactory implements Factory<VideoPlayBinding> {
    private final VideoModule module;
    private final Provider<VideoPlayImpl> localDataSourceProvider;

    public LocalRepositoryFactory(VideoModule module, Provider<VideoPlayImpl> localDataSourceProvider) {
        this.module = module;
        this.localDataSourceProvider = localDataSourceProvider;
    }

    @Override
    public VideoPlayBinding get() {
        return provideInstance();
    }

    public VideoPlayBinding provideInstance() {
        // Asks the provider on every call. Whether the VideoPlayImpl is fresh or shared depends on
        // that provider, since this class caches nothing.
        return proxyProvideLocalRepository(this.module, this.localDataSourceProvider.get());
    }

    public static LocalRepositoryFactory create(VideoModule module, Provider<VideoPlayImpl> localDataSourceProvider) {
        return new LocalRepositoryFactory(module, localDataSourceProvider);
    }

    /**
     * Static entry point to provideLocalRepository. A null result is rejected with
     * NullPointerException, so the module method must always return the implementation it
     * received.
     */
    public static VideoPlayBinding proxyProvideLocalRepository(VideoModule instance, VideoPlayImpl impl) {
        return Preconditions.checkNotNull(instance.provideLocalRepository(impl), "Cannot return null from a non-@Nullable @Provides method");
    }
}
