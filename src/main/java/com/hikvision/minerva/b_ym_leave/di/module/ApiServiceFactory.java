/*
 * Supplies LeaveApi through Dagger's Factory interface. get() takes a Retrofit from the provider
 * and passes it to ApiModule.provideLeaveApi, and a null result makes Preconditions.checkNotNull
 * throw a NullPointerException. Nothing is cached here, so each get() builds a new proxy, and any
 * single-instance behaviour must come from whatever wraps this factory.
 */
package com.hikvision.minerva.b_ym_leave.di.module;

import com.hikvision.minerva.b_ym_leave.data.api.LeaveApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class ApiServiceFactory implements Factory<LeaveApi> {
  private final ApiModule module;

  private final Provider<Retrofit> retrofitProvider;

  public ApiServiceFactory(ApiModule module, Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public LeaveApi get() {
    return createLeaveApi();
  }

  public LeaveApi createLeaveApi() {
    return proxyLeaveApi(module, retrofitProvider.get());
  }

  public static ApiServiceFactory create(ApiModule module, Provider<Retrofit> retrofitProvider) {
    return new ApiServiceFactory(module, retrofitProvider);
  }

  public static LeaveApi proxyLeaveApi(ApiModule instance, Retrofit retrofit) {
    return Preconditions.checkNotNull(
        instance.provideLeaveApi(retrofit),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
