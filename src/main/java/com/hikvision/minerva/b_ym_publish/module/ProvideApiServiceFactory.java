/*
 * Wraps the network module's API-service method as a Provider. Each get asks the Retrofit provider
 * for an instance and passes it to the module, so repeated calls repeat that work unless the
 * caller memoizes, as the app component does with DoubleCheck.
 */
package com.hikvision.minerva.b_ym_publish.module;

import com.hikvision.minerva.b_ym_publish.repository.api.PublishApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class ProvideApiServiceFactory implements Factory<PublishApi> {
  private final PublishNetworkModule module;

  private final Provider<Retrofit> retrofitProvider;

  public ProvideApiServiceFactory(PublishNetworkModule module,
      Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public PublishApi get() {
    return provideApiService();
  }

  public PublishApi provideApiService() {
    return proxyProvideApiService(module, retrofitProvider.get());
  }

  public static ProvideApiServiceFactory create(PublishNetworkModule module,
      Provider<Retrofit> retrofitProvider) {
    return new ProvideApiServiceFactory(module, retrofitProvider);
  }

  /**
   * A null from the module becomes a NullPointerException with the given message.
   */
  public static PublishApi proxyProvideApiService(PublishNetworkModule instance,
      Retrofit retrofit) {
    return Preconditions.checkNotNull(instance.provideApiService(retrofit),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
