/*
 * Dagger factory for DutyDataManager: each get first reads the DutyRepository provider, then the
 * DutyLocalSource provider, and hands both to AppModule.provideRepository, which builds a new
 * DutyDataManager. Without a caching wrapper, every get would construct another manager.
 * AppComponentImpl wraps it in DoubleCheck, so only one is made per component instance.
 */
package com.hikvision.handi.b_ym_duty.injection.module;

import com.hikvision.handi.b_ym_duty.datasource.DutyDataManager;
import com.hikvision.handi.b_ym_duty.datasource.local.DutyLocalSource;
import com.hikvision.handi.b_ym_duty.repository.DutyRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RepositoryFactory implements Factory<DutyDataManager> {
  private final AppModule module;

  /**
   * Both providers are only stored by the constructor and nothing is requested until get runs, so
   * constructing the factory builds nothing in the graph.
   */
  private final Provider<DutyRepository> localDataSourceProvider;

  private final Provider<DutyLocalSource> remoteDataSourceProvider;

  public RepositoryFactory(AppModule module,
      Provider<DutyRepository> localDataSourceProvider,
      Provider<DutyLocalSource> remoteDataSourceProvider) {
    this.module = module;
    this.localDataSourceProvider = localDataSourceProvider;
    this.remoteDataSourceProvider = remoteDataSourceProvider;
  }

  @Override
  public DutyDataManager get() {
    return provideRepository();
  }

  public DutyDataManager provideRepository() {
    return provideInstance(module, localDataSourceProvider.get(), remoteDataSourceProvider.get());
  }

  public static RepositoryFactory create(AppModule module,
      Provider<DutyRepository> localDataSourceProvider,
      Provider<DutyLocalSource> remoteDataSourceProvider) {
    return new RepositoryFactory(module, localDataSourceProvider, remoteDataSourceProvider);
  }

  public static DutyDataManager provideInstance(AppModule module,
      DutyRepository localDataSource, DutyLocalSource remoteDataSource) {
    return Preconditions.checkNotNull(module.provideRepository(localDataSource, remoteDataSource), "Cannot return null from a non-@Nullable @Provides method");
  }
}
