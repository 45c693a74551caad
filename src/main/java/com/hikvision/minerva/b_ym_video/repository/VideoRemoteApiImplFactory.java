/*
 * Dagger-style factory for VideoRemoteApiImpl. It holds a Provider of VideoApi, and each get()
 * asks that provider for an API and builds a new VideoRemoteApiImpl around it, so the provider
 * decides whether the API instance is shared.
 */
package com.hikvision.minerva.b_ym_video.repository;

import com.hikvision.minerva.b_ym_video.data.api.VideoApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class VideoRemoteApiImplFactory implements Factory<VideoRemoteApiImpl> {

    private final Provider<VideoApi> provider;

    public VideoRemoteApiImplFactory(Provider<VideoApi> provider) {
        this.provider = provider;
    }

    @Override
    public VideoRemoteApiImpl get() {
        return createInstance();
    }

    public VideoRemoteApiImpl createInstance() {
        return new VideoRemoteApiImpl(provider.get());
    }

    /**
     * Returns a new factory on every call, unlike VideoPlayImplFactory's shared instance.
     */
    public static VideoRemoteApiImplFactory create(Provider<VideoApi> provider) {
        return new VideoRemoteApiImplFactory(provider);
    }
}
