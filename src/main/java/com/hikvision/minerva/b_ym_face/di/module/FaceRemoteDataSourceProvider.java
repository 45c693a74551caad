/*
 * Exposes the FaceRemoteDataSource implementation under the FaceDataSource interface by routing it
 * through FaceModule.provideFaceRemoteDataSource, which returns its argument unchanged. Each get
 * fetches an implementation from the wrapped provider, hands it to the module and throws a
 * NullPointerException if the module returns null. In DaggerAppComponent this factory is wrapped
 * in DoubleCheck, so its unmemoized inner provider is asked only once.
 */
package com.hikvision.minerva.b_ym_face.di.module;

import com.hikvision.minerva.b_ym_face.data.source.FaceDataSource;
import com.hikvision.minerva.b_ym_face.data.source.FaceRemoteDataSource;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class FaceRemoteDataSourceProvider implements Factory<FaceDataSource> {
  private final FaceModule faceModule;

  private final Provider<FaceRemoteDataSource> remoteDataSourceImplProvider;

  public FaceRemoteDataSourceProvider(FaceModule faceModule,
      Provider<FaceRemoteDataSource> remoteDataSourceImplProvider) {
    this.faceModule = faceModule;
    this.remoteDataSourceImplProvider = remoteDataSourceImplProvider;
  }

  @Override
  public FaceDataSource get() {
    return provideFaceRemoteDataSource(faceModule, remoteDataSourceImplProvider.get());
  }

  public static FaceRemoteDataSourceProvider create(FaceModule faceModule,
      Provider<FaceRemoteDataSource> remoteDataSourceImplProvider) {
    return new FaceRemoteDataSourceProvider(faceModule, remoteDataSourceImplProvider);
  }

  public static FaceDataSource provideFaceRemoteDataSource(FaceModule instance,
      FaceRemoteDataSource remoteDataSourceImpl) {
    return Preconditions.checkNotNull(instance.provideFaceRemoteDataSource(remoteDataSourceImpl), "Cannot return null from a non-@Nullable @Provides method");
  }
}
