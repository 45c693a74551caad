/*
 * Produces the OkHttpClient by pulling a builder from the injected provider and passing it to
 * NetworkModule.provideOkHttpClient. A null client is rejected with a NullPointerException.
 */
package com.hikvision.minerva.c_ym_basiclib.dl.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

public final class OkHttpClientFactory implements Factory<OkHttpClient> {
  private final NetworkModule module;

  private final Provider<OkHttpClient.Builder> builderProvider;

  public OkHttpClientFactory(NetworkModule module, Provider<OkHttpClient.Builder> builderProvider) {
    this.module = module;
    this.builderProvider = builderProvider;
  }

  @Override
  public OkHttpClient get() {
    // The builder is fetched on each get() before the module runs, so the client is built from
    // whatever builder that provider hands out at that moment.
    return provideOkHttpClient(module, builderProvider.get());
  }

  public static OkHttpClientFactory create(NetworkModule module,
      Provider<OkHttpClient.Builder> builderProvider) {
    return new OkHttpClientFactory(module, builderProvider);
  }

  /**
   * Static form for callers that already hold a builder; it skips the provider but keeps the null
   * check.
   */
  public static OkHttpClient provideOkHttpClient(NetworkModule instance,
      OkHttpClient.Builder builder) {
    return Preconditions.checkNotNull(instance.provideOkHttpClient(builder), "Cannot return null from a non-@Nullable @Provides method");
  }
}
