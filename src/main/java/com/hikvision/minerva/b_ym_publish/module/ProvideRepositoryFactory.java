/*
 * Builds the repository binding from the two data sources. Each get pulls a remote source and then
 * a local source from their providers and passes both to the module, which constructs a new
 * PublishRepository. Nothing is cached here, so a single repository instance depends on the caller
 * wrapping this factory, as the app component does.
 */
package com.hikvision.minerva.b_ym_publish.module;

import com.hikvision.minerva.b_ym_publish.repository.PublishRepository;
import com.hikvision.minerva.b_ym_publish.repository.local.SearchHistoryStore;
import com.hikvision.minerva.b_ym_publish.repository.remote.PublishRemoteSource;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ProvideRepositoryFactory implements Factory<PublishRepository> {
  private final PublishAppModule module;

  private final Provider<PublishRemoteSource> remoteSourceProvider;

  private final Provider<SearchHistoryStore> localSourceProvider;

  public ProvideRepositoryFactory(PublishAppModule module,
      Provider<PublishRemoteSource> remoteSourceProvider,
      Provider<SearchHistoryStore> localSourceProvider) {
    this.module = module;
    this.remoteSourceProvider = remoteSourceProvider;
    this.localSourceProvider = localSourceProvider;
  }

  @Override
  public PublishRepository get() {
    return provideRepository();
  }

  /**
   * The remote source is requested before the local one, so in a fresh graph the network stack is
   * built first; a failure there stops the local store from being created.
   */
  public PublishRepository provideRepository() {
    return proxyProvideRepository(module, remoteSourceProvider.get(),
        localSourceProvider.get());
  }

  public static ProvideRepositoryFactory create(
      PublishAppModule module,
      Provider<PublishRemoteSource> remoteSourceProvider,
      Provider<SearchHistoryStore> localSourceProvider) {
    return new ProvideRepositoryFactory(module, remoteSourceProvider, localSourceProvider);
  }

  public static PublishRepository proxyProvideRepository(PublishAppModule instance,
      PublishRemoteSource remote, SearchHistoryStore local) {
    return Preconditions.checkNotNull(instance.provideRepository(remote, local),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
