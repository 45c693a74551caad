/*
 * Builds FaceRemoteDataSource for Dagger from a FaceApi provider. Because create() calls
 * apiProvider.get() each time, every data source receives whatever FaceApi the provider yields at
 * that moment.
 */
package com.hikvision.minerva.b_ym_face.data.source;

import com.hikvision.minerva.b_ym_face.data.remote.FaceApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FaceRemoteDataSourceFactory implements Factory<FaceRemoteDataSource> {
  private final Provider<FaceApi> apiProvider;

  public FaceRemoteDataSourceFactory(Provider<FaceApi> apiProvider) {
    this.apiProvider = apiProvider;
  }

  @Override
  public FaceRemoteDataSource get() {
    return create();
  }

  public FaceRemoteDataSource create() {
    // The provider is read here, not in the constructor, so it is not consulted until a data
    // source is requested.
    return new FaceRemoteDataSource(apiProvider.get());
  }

  public static FaceRemoteDataSourceFactory newInstance(Provider<FaceApi> apiProvider) {
    return new FaceRemoteDataSourceFactory(apiProvider);
  }
}
