/*
 * Supplies VideoRepository for injection. get() takes one VideoRemoteApi and one VideoPlayBinding
 * from their providers and hands both to VideoModule.provideVideoRepository, which constructs the
 * repository. A null result is rejected with NullPointerException.
 */
package com.hikvision.minerva.b_ym_video.di.module;

import com.hikvision.minerva.b_ym_video.data.VideoRepository;
import com.hikvision.minerva.b_ym_video.injection.VideoPlayBinding;
import com.hikvision.minerva.b_ym_video.repository.VideoRemoteApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class VideoRepositoryFactory implements Factory<VideoRepository> {
    private final VideoModule module;
    private final Provider<VideoRemoteApi> cacheRepositoryProvider;
    private final Provider<VideoPlayBinding> localRepositoryProvider;

    public VideoRepositoryFactory(VideoModule module, Provider<VideoRemoteApi> cacheRepositoryProvider, Provider<VideoPlayBinding> localRepositoryProvider) {
        this.module = module;
        this.cacheRepositoryProvider = cacheRepositoryProvider;
        this.localRepositoryProvider = localRepositoryProvider;
    }

    @Override
    public VideoRepository get() {
        return provideInstance();
    }

    public VideoRepository provideInstance() {
        // Reads the remote API provider before the binding provider. If either provider throws, no
        // repository is built and the exception propagates out of get().
        return proxyProvideVideoRepository(this.module, this.cacheRepositoryProvider.get(), this.localRepositoryProvider.get());
    }

    public static VideoRepositoryFactory create(VideoModule module, Provider<VideoRemoteApi> cacheRepositoryProvider, Provider<VideoPlayBinding> localRepositoryProvider) {
        return new VideoRepositoryFactory(module, cacheRepositoryProvider, localRepositoryProvider);
    }

    /**
     * Static entry point to provideVideoRepository. Because that method always calls new and this
     * class keeps no instance, each call here yields a distinct VideoRepository.
     */
    public static VideoRepository proxyProvideVideoRepository(VideoModule instance, VideoRemoteApi api, VideoPlayBinding videoPlayBinding) {
        return Preconditions.checkNotNull(instance.provideVideoRepository(api, videoPlayBinding), "Cannot return null from a non-@Nullable @Provides method");
    }
}
