/*
 * Wraps NetworkModule's OkHttpClient.Builder provider as a Factory. Each get() asks the module for
 * a builder and throws a NullPointerException with the shown message if it returns null.
 */
package com.hikvision.minerva.c_ym_basiclib.dl.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import okhttp3.OkHttpClient;

public final class OkHttpBuilderFactory implements Factory<OkHttpClient.Builder> {
  private final NetworkModule module;

  public OkHttpBuilderFactory(NetworkModule module) {
    this.module = module;
  }

  @Override
  public OkHttpClient.Builder get() {
    // Nothing is cached here, so each call yields whatever the module returns; the module's
    // default creates a fresh builder every time.
    return provideOkHttpClientBuilder(module);
  }

  public static OkHttpBuilderFactory create(NetworkModule module) {
    return new OkHttpBuilderFactory(module);
  }

  public static OkHttpClient.Builder provideOkHttpClientBuilder(NetworkModule instance) {
    return Preconditions.checkNotNull(instance.provideOkHttpClientBuilder(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
