/*
 * Turns the concrete ObjectBox-backed history store into the SearchHistoryStore binding. get takes
 * a store from the supplied provider, and the module returns it under the interface type. A null
 * from the module is rejected with NullPointerException.
 */
package com.hikvision.minerva.b_ym_publish.module;

import com.hikvision.minerva.b_ym_publish.repository.local.ObjectBoxSearchHistoryStore;
import com.hikvision.minerva.b_ym_publish.repository.local.SearchHistoryStore;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ProvideLocalSourceFactory implements Factory<SearchHistoryStore> {
  private final PublishAppModule module;

  /**
   * Supplies the concrete store. In the app component this is the store factory created inline,
   * and it is queried on each get of this factory.
   */
  private final Provider<ObjectBoxSearchHistoryStore> localSourceProvider;

  public ProvideLocalSourceFactory(
      PublishAppModule module, Provider<ObjectBoxSearchHistoryStore> localSourceProvider) {
    this.module = module;
    this.localSourceProvider = localSourceProvider;
  }

  @Override
  public SearchHistoryStore get() {
    return provideLocalSource();
  }

  public SearchHistoryStore provideLocalSource() {
    return proxyProvideLocalSource(module, localSourceProvider.get());
  }

  public static ProvideLocalSourceFactory create(
      PublishAppModule module, Provider<ObjectBoxSearchHistoryStore> localSourceProvider) {
    return new ProvideLocalSourceFactory(module, localSourceProvider);
  }

  public static SearchHistoryStore proxyProvideLocalSource(
      PublishAppModule instance, ObjectBoxSearchHistoryStore local) {
    return Preconditions.checkNotNull(
        instance.provideLocalSource(local),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
