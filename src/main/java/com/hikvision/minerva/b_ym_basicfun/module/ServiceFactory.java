/*
 * Dagger Factory for ApiService. Each get() takes a Retrofit from retrofitProvider and calls
 * ServiceModule.provideService, which runs retrofit.create. Without outer caching, every call
 * returns a new ApiService proxy, and a null result throws NullPointerException.
 */
package com.hikvision.minerva.b_ym_basicfun.module;

import com.hikvision.minerva.b_ym_basicfun.data.api.ApiService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class ServiceFactory implements Factory<ApiService> {
  private final ServiceModule module;

  private final Provider<Retrofit> retrofitProvider;

  public ServiceFactory(ServiceModule module, Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public ApiService get() {
    return getService();
  }

  public ApiService getService() {
    return provideService(module, retrofitProvider.get());
  }

  public static ServiceFactory create(ServiceModule module, Provider<Retrofit> retrofitProvider) {
    return new ServiceFactory(module, retrofitProvider);
  }

  /**
   * Static and independent of any factory instance; the Retrofit passed in must already be
   * configured.
   */
  public static ApiService provideService(ServiceModule instance, Retrofit retrofit) {
    return Preconditions.checkNotNull(instance.provideService(retrofit), "Cannot return null from a non-@Nullable @Provides method");
  }
}
