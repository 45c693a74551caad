/*
 * Assembles the Retrofit from two upstream providers, one for a Retrofit.Builder and one for an
 * OkHttpClient. NetworkModule.provideRetrofit combines them with its base URL. A null result
 * becomes a NullPointerException with the shown message.
 */
package com.hikvision.minerva.c_ym_basiclib.dl.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

public final class RetrofitProviderFactory implements Factory<Retrofit> {
  private final NetworkModule module;

  private final Provider<Retrofit.Builder> builderProvider;

  private final Provider<OkHttpClient> clientProvider;

  public RetrofitProviderFactory(NetworkModule module,
      Provider<Retrofit.Builder> builderProvider, Provider<OkHttpClient> clientProvider) {
    this.module = module;
    this.builderProvider = builderProvider;
    this.clientProvider = clientProvider;
  }

  @Override
  public Retrofit get() {
    // Each call runs in this order: the builder provider, then the client provider, then the
    // module. The client provider can itself pull an OkHttpClient.Builder, so one get() may reach
    // the whole network chain.
    return provideRetrofit(module, builderProvider.get(), clientProvider.get());
  }

  public static RetrofitProviderFactory create(NetworkModule module,
      Provider<Retrofit.Builder> builderProvider, Provider<OkHttpClient> clientProvider) {
    return new RetrofitProviderFactory(module, builderProvider, clientProvider);
  }

  /**
   * Static form for callers that already hold both arguments; it skips the providers but keeps the
   * null check.
   */
  public static Retrofit provideRetrofit(NetworkModule instance,
      Retrofit.Builder builder, OkHttpClient client) {
    return Preconditions.checkNotNull(instance.provideRetrofit(builder, client), "Cannot return null from a non-@Nullable @Provides method");
  }
}
