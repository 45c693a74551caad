/*
 * Dagger factory for DutyRepository: each get reads one DutyRepositoryImpl from its provider and
 * passes it through AppModule.provideLocalDataSource, which returns it under the interface type.
 * The factory keeps no instance; AppComponentImpl wraps it in DoubleCheck, so the implementation
 * provider is read only on the first request.
 */
package com.hikvision.handi.b_ym_duty.injection.module;

import com.hikvision.handi.b_ym_duty.repository.DutyRepository;
import com.hikvision.handi.b_ym_duty.repository.DutyRepositoryImpl;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class LocalDataSourceFactory implements Factory<DutyRepository> {
  private final AppModule module;

  private final Provider<DutyRepositoryImpl> localDataSourceImplProvider;

  public LocalDataSourceFactory(AppModule module,
      Provider<DutyRepositoryImpl> localDataSourceImplProvider) {
    this.module = module;
    this.localDataSourceImplProvider = localDataSourceImplProvider;
  }

  @Override
  public DutyRepository get() {
    return provideLocalDataSource();
  }

  public DutyRepository provideLocalDataSource() {
    return provideInstance(module, localDataSourceImplProvider.get());
  }

  public static LocalDataSourceFactory create(AppModule module,
      Provider<DutyRepositoryImpl> localDataSourceImplProvider) {
    return new LocalDataSourceFactory(module, localDataSourceImplProvider);
  }

  public static DutyRepository provideInstance(AppModule module,
      DutyRepositoryImpl localDataSourceImpl) {
    // A null implementation from the provider ends here as a NullPointerException with this
    // message.
    return Preconditions.checkNotNull(module.provideLocalDataSource(localDataSourceImpl), "Cannot return null from a non-@Nullable @Provides method");
  }
}
