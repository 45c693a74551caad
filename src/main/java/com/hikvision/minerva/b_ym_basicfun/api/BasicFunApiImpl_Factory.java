/*
 * Builds BasicFunApiImpl objects for Dagger, taking an ApiService from the held Provider each time
 * one is made.
 */
package com.hikvision.minerva.b_ym_basicfun.api;

import com.hikvision.minerva.b_ym_basicfun.data.api.ApiService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class BasicFunApiImpl_Factory implements Factory<BasicFunApiImpl> {
  private final Provider<ApiService> serviceProvider;

  @Override
  public BasicFunApiImpl get() {
    return newInstance();
  }

  public BasicFunApiImpl_Factory(Provider<ApiService> serviceProvider) {
    this.serviceProvider = serviceProvider;
  }

  public BasicFunApiImpl newInstance() {
    // Each call constructs a new BasicFunApiImpl and asks the provider for an ApiService again, so
    // this factory caches nothing.
    return new BasicFunApiImpl(serviceProvider.get());
  }

  public static BasicFunApiImpl_Factory create(Provider<ApiService> serviceProvider) {
    return new BasicFunApiImpl_Factory(serviceProvider);
  }
}
