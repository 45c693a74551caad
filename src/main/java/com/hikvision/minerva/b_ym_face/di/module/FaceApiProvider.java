/*
 * Bridges the Retrofit provider to FaceApiModule.provideFaceApi. Each get pulls a Retrofit, asks
 * the module for a FaceApi and rejects a null result with a NullPointerException.
 * DaggerAppComponent obtains instances through create and wraps them in DoubleCheck, so the
 * Retrofit lookup and API creation happen once per component.
 */
package com.hikvision.minerva.b_ym_face.di.module;

import com.hikvision.minerva.b_ym_face.data.remote.FaceApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class FaceApiProvider implements Factory<FaceApi> {
  private final FaceApiModule faceApiModule;

  private final Provider<Retrofit> retrofitProvider;

  public FaceApiProvider(FaceApiModule faceApiModule, Provider<Retrofit> retrofitProvider) {
    this.faceApiModule = faceApiModule;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public FaceApi get() {
    // The Retrofit provider is resolved on every call, because caching belongs to the DoubleCheck
    // wrapper, not to this class.
    return provideFaceApi(faceApiModule, retrofitProvider.get());
  }

  public static FaceApiProvider create(FaceApiModule faceApiModule,
      Provider<Retrofit> retrofitProvider) {
    return new FaceApiProvider(faceApiModule, retrofitProvider);
  }

  public static FaceApi provideFaceApi(FaceApiModule instance, Retrofit retrofit) {
    return Preconditions.checkNotNull(instance.provideFaceApi(retrofit), "Cannot return null from a non-@Nullable @Provides method");
  }
}
