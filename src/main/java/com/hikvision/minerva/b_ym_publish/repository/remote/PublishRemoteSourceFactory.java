/*
 * Dagger factory that builds PublishRemoteSourceImpl from a provider of PublishApi. create makes a
 * new factory each time.
 */
package com.hikvision.minerva.b_ym_publish.repository.remote;

import com.hikvision.minerva.b_ym_publish.repository.api.PublishApi;

import javax.inject.Provider;

public final class PublishRemoteSourceFactory implements dagger.internal.Factory<PublishRemoteSourceImpl> {
  private final Provider<PublishApi> apiProvider;

  public PublishRemoteSourceFactory(Provider<PublishApi> apiProvider) {
    this.apiProvider = apiProvider;
  }

  @Override
  public PublishRemoteSourceImpl get() {
    return newInstance();
  }

  public static PublishRemoteSourceFactory create(Provider<PublishApi> apiProvider) {
    return new PublishRemoteSourceFactory(apiProvider);
  }

  /**
   * Reads the provider on each call, so each new source gets whatever PublishApi instance the
   * provider yields at that moment.
   */
  public PublishRemoteSourceImpl newInstance() {
    return new PublishRemoteSourceImpl(apiProvider.get());
  }
}
