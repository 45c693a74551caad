/*
 * Exposes SearchHistoryRepositoryImpl under the SearchHistoryRepository interface for Dagger.
 * get() takes an implementation from the provider and passes it through
 * LeaveModule.provideLocalSource, which returns its argument unchanged. Preconditions.checkNotNull
 * then checks the result, so a null from the provider ends in a NullPointerException. No caching
 * happens here, and whether each call yields the same object depends on the provider.
 */
package com.hikvision.minerva.b_ym_leave.di.module;

import com.hikvision.minerva.b_ym_leave.searchhistory.SearchHistoryRepository;
import com.hikvision.minerva.b_ym_leave.searchhistory.SearchHistoryRepositoryImpl;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class LocalSourceFactory implements Factory<SearchHistoryRepository> {
  private final LeaveModule module;

  private final Provider<SearchHistoryRepositoryImpl> localSourceProvider;

  public LocalSourceFactory(
      LeaveModule module, Provider<SearchHistoryRepositoryImpl> localSourceProvider) {
    this.module = module;
    this.localSourceProvider = localSourceProvider;
  }

  @Override
  public SearchHistoryRepository get() {
    return createLocalSource();
  }

  public SearchHistoryRepository createLocalSource() {
    return proxyLocalSource(module, localSourceProvider.get());
  }

  public static LocalSourceFactory create(
      LeaveModule module, Provider<SearchHistoryRepositoryImpl> localSourceProvider) {
    return new LocalSourceFactory(module, localSourceProvider);
  }

  /**
   * Also callable without a provider when the caller already has the implementation; the same null
   * check applies.
   */
  public static SearchHistoryRepository proxyLocalSource(
      LeaveModule instance, SearchHistoryRepositoryImpl localSource) {
    return Preconditions.checkNotNull(
        instance.provideLocalSource(localSource),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
