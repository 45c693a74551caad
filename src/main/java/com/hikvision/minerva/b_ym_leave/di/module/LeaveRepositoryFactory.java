/*
 * Builds LeaveRepository for Dagger. It pulls a LeaveDataSource and then a SearchHistoryRepository
 * from their providers and passes both to LeaveModule.provideLeaveRepository. The result goes
 * through Preconditions.checkNotNull, which throws a NullPointerException with the given message
 * if it is null. The factory caches nothing, so each get() asks both providers again, and the
 * module then constructs a new repository.
 */
package com.hikvision.minerva.b_ym_leave.di.module;

import com.hikvision.minerva.b_ym_leave.data.LeaveRepository;
import com.hikvision.minerva.b_ym_leave.remote.LeaveDataSource;
import com.hikvision.minerva.b_ym_leave.searchhistory.SearchHistoryRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class LeaveRepositoryFactory implements Factory<LeaveRepository> {
  private final LeaveModule module;

  private final Provider<LeaveDataSource> remoteSourceProvider;

  private final Provider<SearchHistoryRepository> localSourceProvider;

  public LeaveRepositoryFactory(
      LeaveModule module,
      Provider<LeaveDataSource> remoteSourceProvider,
      Provider<SearchHistoryRepository> localSourceProvider) {
    this.module = module;
    this.remoteSourceProvider = remoteSourceProvider;
    this.localSourceProvider = localSourceProvider;
  }

  @Override
  public LeaveRepository get() {
    return createLeaveRepository();
  }

  public LeaveRepository createLeaveRepository() {
    return proxyLeaveRepository(module, remoteSourceProvider.get(), localSourceProvider.get());
  }

  public static LeaveRepositoryFactory create(
      LeaveModule module,
      Provider<LeaveDataSource> remoteSourceProvider,
      Provider<SearchHistoryRepository> localSourceProvider) {
    return new LeaveRepositoryFactory(module, remoteSourceProvider, localSourceProvider);
  }

  public static LeaveRepository proxyLeaveRepository(
      LeaveModule instance, LeaveDataSource remoteSource, SearchHistoryRepository localSource) {
    return Preconditions.checkNotNull(
        instance.provideLeaveRepository(remoteSource, localSource),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
