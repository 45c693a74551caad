/*
 * Turns an ObjectBoxSearchHistoryStore into the SearchHistoryStore binding by passing it through
 * FaceModule.provideFaceLocalDataSource, which returns it unchanged. Each get first asks the
 * implementation provider for a store, then lets the module narrow it, and throws a
 * NullPointerException if the result is null. DaggerAppComponent creates this factory with
 * ObjectBoxSearchHistoryStoreFactory.getInstance() as the implementation provider and wraps it in
 * DoubleCheck, so the store is fetched once per component.
 */
package com.hikvision.minerva.b_ym_face.di.module;

import com.hikvision.minerva.b_ym_face.data.local.ObjectBoxSearchHistoryStore;
import com.hikvision.minerva.b_ym_face.data.local.SearchHistoryStore;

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
public final class FaceLocalDataSourceProvider implements Factory<SearchHistoryStore> {
  private final FaceModule faceModule;

  private final Provider<ObjectBoxSearchHistoryStore> localDataSourceImplProvider;

  public FaceLocalDataSourceProvider(FaceModule faceModule,
      Provider<ObjectBoxSearchHistoryStore> localDataSourceImplProvider) {
    this.faceModule = faceModule;
    this.localDataSourceImplProvider = localDataSourceImplProvider;
  }

  @Override
  public SearchHistoryStore get() {
    return provideFaceLocalDataSource(faceModule, localDataSourceImplProvider.get());
  }

  public static FaceLocalDataSourceProvider create(FaceModule faceModule,
      Provider<ObjectBoxSearchHistoryStore> localDataSourceImplProvider) {
    return new FaceLocalDataSourceProvider(faceModule, localDataSourceImplProvider);
  }

  public static SearchHistoryStore provideFaceLocalDataSource(FaceModule instance,
      ObjectBoxSearchHistoryStore localDataSourceImpl) {
    return Preconditions.checkNotNull(instance.provideFaceLocalDataSource(localDataSourceImpl), "Cannot return null from a non-@Nullable @Provides method");
  }
}
