/*
 * Supplies the VideoRemoteApi binding. get() obtains a VideoRemoteApiImpl from its provider and
 * passes it through VideoModule.provideCacheRepository, which returns it unchanged.
 */
package com.hikvision.minerva.b_ym_video.di.module;

import com.hikvision.minerva.b_ym_video.repository.VideoRemoteApi;
import com.hikvision.minerva.b_ym_video.repository.VideoRemoteApiImpl;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class CacheRepositoryFactory implements Factory<VideoRemoteApi> {
    private final VideoModule module;
    private final Provider<VideoRemoteApiImpl> cacheDataSourceProvider;

    public CacheRepositoryFactory(VideoModule module, Provider<VideoRemoteApiImpl> cacheDataSourceProvider) {
        this.module = module;
        this.cacheDataSourceProvider = cacheDataSourceProvider;
    }

    @Override
    public VideoRemoteApi get() {
        return provideInstance();
    }

    public VideoRemoteApi provideInstance() {
        // Asks the provider on every call. Whether that yields a new or a shared
        // VideoRemoteApiImpl depends on how that provider behaves, since this class stores
        // nothing.
        return proxyProvideCacheRepository(this.module, this.cacheDataSourceProvider.get());
    }

    public static CacheRepositoryFactory create(VideoModule module, Provider<VideoRemoteApiImpl> cacheDataSourceProvider) {
        return new CacheRepositoryFactory(module, cacheDataSourceProvider);
    }

    /**
     * Static entry point to provideCacheRepository. A null result is rejected with
     * NullPointerException, so the module method must always return the implementation it
     * received.
     */
    public static VideoRemoteApi proxyProvideCacheRepository(VideoModule instance, VideoRemoteApiImpl impl) {
        return Preconditions.checkNotNull(instance.provideCacheRepository(impl), "Cannot return null from a non-@Nullable @Provides method");
    }
}
