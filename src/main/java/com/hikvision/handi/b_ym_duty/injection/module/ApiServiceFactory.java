/*
 * Dagger factory for DutyApi: on each get it asks the Retrofit provider for an instance and passes
 * it to ApiModule.provideApiService. It does no caching itself; in AppComponentImpl it is wrapped
 * in DoubleCheck, which does.
 */
package com.hikvision.handi.b_ym_duty.injection.module;

import com.hikvision.handi.b_ym_duty.datasource.remote.DutyApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class ApiServiceFactory implements Factory<DutyApi> {
  private final ApiModule module;

  private final Provider<Retrofit> retrofitProvider;

  public ApiServiceFactory(ApiModule module, Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public DutyApi get() {
    return provideApiService();
  }

  public DutyApi provideApiService() {
    return provideInstance(module, retrofitProvider.get());
  }

  public static ApiServiceFactory create(ApiModule module,
      Provider<Retrofit> retrofitProvider) {
    return new ApiServiceFactory(module, retrofitProvider);
  }

  public static DutyApi provideInstance(ApiModule module,
      Retrofit retrofit) {
    // A null result from the module method throws NullPointerException with this message.
    return Preconditions.checkNotNull(module.provideApiService(retrofit), "Cannot return null from a non-@Nullable @Provides method");
  }
}
