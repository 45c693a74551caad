/*
 * Turns the concrete remote source into the PublishRemoteSource binding. get obtains a
 * PublishRemoteSourceImpl from its provider, and the module hands it back under the interface
 * type, failing with NullPointerException on null. The provider it receives in the app component
 * is not memoized, so every call of get here builds a new implementation object.
 */
package com.hikvision.minerva.b_ym_publish.module;

import com.hikvision.minerva.b_ym_publish.repository.remote.PublishRemoteSource;
import com.hikvision.minerva.b_ym_publish.repository.remote.PublishRemoteSourceImpl;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ProvideRemoteSourceFactory implements Factory<PublishRemoteSource> {
  private final PublishAppModule module;

  private final Provider<PublishRemoteSourceImpl> remoteDataSourceProvider;

  public ProvideRemoteSourceFactory(PublishAppModule module,
      Provider<PublishRemoteSourceImpl> remoteDataSourceProvider) {
    this.module = module;
    this.remoteDataSourceProvider = remoteDataSourceProvider;
  }

  @Override
  public PublishRemoteSource get() {
    return provideRemoteSource();
  }

  public PublishRemoteSource provideRemoteSource() {
    return proxyProvideRemoteSource(module, remoteDataSourceProvider.get());
  }

  public static ProvideRemoteSourceFactory create(
      PublishAppModule module,
      Provider<PublishRemoteSourceImpl> remoteDataSourceProvider) {
    return new ProvideRemoteSourceFactory(module, remoteDataSourceProvider);
  }

  /**
   * Static entry that runs the module method and the null check without a factory instance.
   */
  public static PublishRemoteSource proxyProvideRemoteSource(PublishAppModule instance,
      PublishRemoteSourceImpl remote) {
    return Preconditions.checkNotNull(instance.provideRemoteSource(remote),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
