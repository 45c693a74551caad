/*
 * Builds the FaceRepository by resolving both data-source providers and passing the results to
 * FaceModule.provideFaceRepository, which constructs the repository from them. Java evaluates the
 * arguments left to right, so each get resolves the remote FaceDataSource before the
 * SearchHistoryStore. A failure while building the remote source therefore stops the call before
 * the local store is touched. A null repository from the module becomes a NullPointerException.
 * DaggerAppComponent wraps this factory in DoubleCheck, which keeps the repository a single shared
 * instance.
 */
package com.hikvision.minerva.b_ym_face.di.module;

import com.hikvision.minerva.b_ym_face.data.FaceRepository;
import com.hikvision.minerva.b_ym_face.data.local.SearchHistoryStore;
import com.hikvision.minerva.b_ym_face.data.source.FaceDataSource;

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
public final class FaceRepositoryProvider implements Factory<FaceRepository> {
  private final FaceModule faceModule;

  private final Provider<FaceDataSource> baseDataSourceProvider;

  private final Provider<SearchHistoryStore> localDataSourceProvider;

  public FaceRepositoryProvider(FaceModule faceModule,
      Provider<FaceDataSource> baseDataSourceProvider,
      Provider<SearchHistoryStore> localDataSourceProvider) {
    this.faceModule = faceModule;
    this.baseDataSourceProvider = baseDataSourceProvider;
    this.localDataSourceProvider = localDataSourceProvider;
  }

  @Override
  public FaceRepository get() {
    return provideFaceRepository(faceModule, baseDataSourceProvider.get(), localDataSourceProvider.get());
  }

  public static FaceRepositoryProvider create(FaceModule faceModule,
      Provider<FaceDataSource> baseDataSourceProvider,
      Provider<SearchHistoryStore> localDataSourceProvider) {
    return new FaceRepositoryProvider(faceModule, baseDataSourceProvider, localDataSourceProvider);
  }

  public static FaceRepository provideFaceRepository(FaceModule instance,
      FaceDataSource baseDataSource, SearchHistoryStore localDataSource) {
    return Preconditions.checkNotNull(instance.provideFaceRepository(baseDataSource, localDataSource), "Cannot return null from a non-@Nullable @Provides method");
  }
}
