/*
 * Wires the application-wide object graph in dependency order. The network chain comes first
 * (OkHttp builder, client, Retrofit builder, Retrofit, FaceApi), then the remote and local data
 * sources, then FaceRepository, whose instance getFaceRepository returns. initialize creates each
 * provider once, and each factory takes the providers it needs as constructor arguments. Nearly
 * every provider is wrapped in DoubleCheck, so each object is built lazily on first get and then
 * reused for the component's lifetime. Builder requires a FaceModule but creates a default
 * FaceApiModule when none is given.
 */
package com.hikvision.minerva.b_ym_face.di.component;

import com.hikvision.minerva.b_ym_face.di.module.BaseAppFactory;
import com.hikvision.minerva.b_ym_face.di.module.FaceApiModule;
import com.hikvision.minerva.b_ym_face.di.module.FaceApiProvider;
import com.hikvision.minerva.b_ym_face.di.module.FaceLocalDataSourceProvider;
import com.hikvision.minerva.b_ym_face.di.module.FaceModule;
import com.hikvision.minerva.b_ym_face.di.module.FaceRemoteDataSourceProvider;
import com.hikvision.minerva.b_ym_face.di.module.FaceRepositoryProvider;
import com.hikvision.minerva.b_ym_face.data.FaceRepository;
import com.hikvision.minerva.b_ym_face.data.local.ObjectBoxSearchHistoryStoreFactory;
import com.hikvision.minerva.b_ym_face.data.local.SearchHistoryStore;
import com.hikvision.minerva.b_ym_face.data.remote.FaceApi;
import com.hikvision.minerva.b_ym_face.data.source.FaceDataSource;
import com.hikvision.minerva.b_ym_face.data.source.FaceRemoteDataSource;
import com.hikvision.minerva.b_ym_face.data.source.FaceRemoteDataSourceFactory;
import com.hikvision.minerva.c_ym_basiclib.BaseApp;
import com.hikvision.minerva.c_ym_basiclib.dl.module.OkHttpBuilderFactory;
import com.hikvision.minerva.c_ym_basiclib.dl.module.OkHttpClientFactory;
import com.hikvision.minerva.c_ym_basiclib.dl.module.RetrofitBuilderFactory;
import com.hikvision.minerva.c_ym_basiclib.dl.module.RetrofitProviderFactory;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

public final class DaggerAppComponent implements AppComponent {
  private Provider<BaseApp> baseAppProvider;

  private Provider<Retrofit.Builder> retrofitBuilderProvider;

  private Provider<OkHttpClient.Builder> okHttpClientBuilderProvider;

  private Provider<OkHttpClient> okHttpClientProvider;

  private Provider<Retrofit> retrofitProvider;

  private Provider<FaceApi> faceApiProvider;

  /**
   * This provider has no DoubleCheck wrapper. Only faceRemoteDataSourceProvider reads it, and that
   * wrapper is memoized, so within this graph its get runs at most once.
   */
  private Provider<FaceRemoteDataSource> faceRemoteDataSourceImplProvider;

  private Provider<FaceDataSource> faceRemoteDataSourceProvider;

  private Provider<SearchHistoryStore> faceLocalDataSourceProvider;

  private Provider<FaceRepository> faceRepositoryProvider;

  private DaggerAppComponent(FaceModule faceModuleParam, FaceApiModule faceApiModuleParam) {
    initialize(faceModuleParam, faceApiModuleParam);
  }

  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final FaceModule faceModuleParam, final FaceApiModule faceApiModuleParam) {
    this.baseAppProvider = DoubleCheck.provider(BaseAppFactory.create(faceModuleParam));
    this.retrofitBuilderProvider = DoubleCheck.provider(RetrofitBuilderFactory.create(faceApiModuleParam));
    this.okHttpClientBuilderProvider = DoubleCheck.provider(OkHttpBuilderFactory.create(faceApiModuleParam));
    // The order of assignment matters. okHttpClientProvider must follow
    // okHttpClientBuilderProvider, and retrofitProvider must follow both the client and Retrofit
    // builder providers. Any other order would pass still-null fields into the factories.
    this.okHttpClientProvider = DoubleCheck.provider(OkHttpClientFactory.create(faceApiModuleParam, okHttpClientBuilderProvider));
    this.retrofitProvider = DoubleCheck.provider(RetrofitProviderFactory.create(faceApiModuleParam, retrofitBuilderProvider, okHttpClientProvider));
    this.faceApiProvider = DoubleCheck.provider(FaceApiProvider.create(faceApiModuleParam, retrofitProvider));
    this.faceRemoteDataSourceImplProvider = FaceRemoteDataSourceFactory.newInstance(faceApiProvider);
    this.faceRemoteDataSourceProvider = DoubleCheck.provider(FaceRemoteDataSourceProvider.create(faceModuleParam, faceRemoteDataSourceImplProvider));
    // The implementation provider comes from ObjectBoxSearchHistoryStoreFactory.getInstance()
    // instead of a field, and FaceModule then narrows the store to the SearchHistoryStore
    // interface.
    this.faceLocalDataSourceProvider = DoubleCheck.provider(FaceLocalDataSourceProvider.create(faceModuleParam, ObjectBoxSearchHistoryStoreFactory.getInstance()));
    // This is created last because it needs both data-source providers. The first
    // getFaceRepository call builds both data sources through them, and later calls reuse the
    // result.
    this.faceRepositoryProvider = DoubleCheck.provider(FaceRepositoryProvider.create(faceModuleParam, faceRemoteDataSourceProvider, faceLocalDataSourceProvider));
  }

  @Override
  public FaceRepository getFaceRepository() {
    return faceRepositoryProvider.get();
  }

  public static final class Builder {
    private FaceModule faceModule;

    private FaceApiModule faceApiModule;

    private Builder() {
    }

    public Builder faceModule(FaceModule faceModule) {
      this.faceModule = Preconditions.checkNotNull(faceModule);
      return this;
    }

    public Builder faceApiModule(FaceApiModule faceApiModule) {
      this.faceApiModule = Preconditions.checkNotNull(faceApiModule);
      return this;
    }

    public AppComponent build() {
      if (faceModule == null) {
                throw new IllegalStateException(FaceModule.class.getCanonicalName() + " must be set");
            }
      if (faceApiModule == null) {
        // A missing FaceApiModule is replaced with a default instance, so FaceModule, which
        // carries the BaseApp, is the only input the caller must supply.
        this.faceApiModule = new FaceApiModule();
      }
      return new DaggerAppComponent(faceModule, faceApiModule);
    }
  }
}
