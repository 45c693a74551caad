/*
 * Dagger factory that builds a PublicityRemoteSource on each get(), pulling a CampusPublishApi
 * from the held provider at that moment rather than when the factory is created.
 */
package com.hikvision.minerva.b_ym_campus.publicity.remote;

import com.hikvision.minerva.b_ym_campus.api.CampusPublishApi;

import javax.inject.Provider;

public final class PublicityRemoteSourceFactory implements dagger.internal.Factory<PublicityRemoteSource> {
    private final Provider<CampusPublishApi> provider;

    @Override
    public PublicityRemoteSource get() {
        return newInstance();
    }

    public PublicityRemoteSourceFactory(Provider<CampusPublishApi> provider) {
        this.provider = provider;
    }

    /**
     * Nothing is cached: every call asks the provider again and constructs a separate instance.
     */
    public PublicityRemoteSource newInstance() {
        return new PublicityRemoteSource(this.provider.get());
    }

    public static PublicityRemoteSourceFactory create(Provider<CampusPublishApi> provider) {
        return new PublicityRemoteSourceFactory(provider);
    }
}
