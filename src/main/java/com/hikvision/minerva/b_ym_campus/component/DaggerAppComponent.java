/*
 * Builds the app-wide object graph the way a Dagger component wires it. initialize chains
 * providers from the OkHttpClient and Retrofit builders to an OkHttpClient, a Retrofit, a
 * CampusPublishApi, a PublicityRemoteSource, a CampusService and a SearchHistoryStore, ending in
 * the CampusRepository that getCampusApi returns. Every provider except the PublicityRemoteSource
 * one is wrapped in DoubleCheck, so each such object is made on first use and reused for the life
 * of the component. Instances come only from AppComponentBuilder.
 */
package com.hikvision.minerva.b_ym_campus.component;

import com.hikvision.minerva.b_ym_campus.api.CampusRepository;
import com.hikvision.minerva.b_ym_campus.publicity.remote.CampusService;
import com.hikvision.minerva.b_ym_campus.publicity.remote.PublicityRemoteSource;
import com.hikvision.minerva.b_ym_campus.publicity.remote.PublicityRemoteSourceFactory;
import com.hikvision.minerva.b_ym_campus.searchhistory.SearchHistoryStore;
import com.hikvision.minerva.b_ym_campus.searchhistory.SearchHistoryStoreFactory;
import com.hikvision.minerva.b_ym_campus.api.CampusPublishApi;
import com.hikvision.minerva.b_ym_campus.di.ApiServiceFactory;
import com.hikvision.minerva.b_ym_campus.di.AppModule;
import com.hikvision.minerva.b_ym_campus.di.BaseAppFactory;
import com.hikvision.minerva.b_ym_campus.di.CampusDataSourceFactory;
import com.hikvision.minerva.b_ym_campus.di.CampusRepositoryFactory;
import com.hikvision.minerva.b_ym_campus.di.CampusServiceFactory;
import com.hikvision.minerva.b_ym_campus.di.ServiceModule;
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

  private Provider<CampusPublishApi> campusServiceProvider;

  private Provider<PublicityRemoteSource> campusRepository;

  private Provider<CampusService> campusPresenterProvider;

  private Provider<SearchHistoryStore> campusDataSourceProvider;

  private Provider<CampusRepository> campusApiProvider;

  private DaggerAppComponent(AppModule appModuleParam, ServiceModule networkModuleParam) {

    initialize(appModuleParam, networkModuleParam);
  }

  public static AppComponentBuilder builder() {
    return new AppComponentBuilder();
  }

  /**
   * Order matters: each factory captures the provider fields handed to it at the moment of the
   * call, so a provider must be assigned before any later line passes it on; swapping two steps
   * would pass a null field.
   */
  private void initialize(final AppModule appModuleParam, final ServiceModule networkModuleParam) {

    this.baseAppProvider = DoubleCheck.provider(BaseAppFactory.create(appModuleParam));

    this.retrofitBuilderProvider =
        DoubleCheck.provider(RetrofitBuilderFactory.create(networkModuleParam));

    this.okHttpClientBuilderProvider =
        DoubleCheck.provider(OkHttpBuilderFactory.create(networkModuleParam));

    this.okHttpClientProvider =
        DoubleCheck.provider(
            OkHttpClientFactory.create(
                networkModuleParam, okHttpClientBuilderProvider));

    this.retrofitProvider =
        DoubleCheck.provider(
            RetrofitProviderFactory.create(
                networkModuleParam, retrofitBuilderProvider, okHttpClientProvider));

    this.campusServiceProvider =
        DoubleCheck.provider(ApiServiceFactory.create(networkModuleParam, retrofitProvider));

    // Unlike the rest, this provider is not wrapped in DoubleCheck and so is not memoized here; it
    // is consumed by the CampusService provider on the next step, which is memoized.
    this.campusRepository =
        PublicityRemoteSourceFactory.create(
            campusServiceProvider);

    this.campusPresenterProvider =
        DoubleCheck.provider(
            CampusDataSourceFactory.create(
                appModuleParam, campusRepository));

    // The SearchHistoryStore input comes from SearchHistoryStoreFactory.getInstance() rather than
    // from a provider field built in this method; the store this step produces is cached by
    // DoubleCheck.
    this.campusDataSourceProvider =
        DoubleCheck.provider(CampusServiceFactory.create(appModuleParam,
            SearchHistoryStoreFactory.getInstance()));

    this.campusApiProvider =
        DoubleCheck.provider(
            CampusRepositoryFactory.create(
                appModuleParam, campusPresenterProvider, campusDataSourceProvider));
  }

  /**
   * Repeated calls return the same CampusRepository because DoubleCheck keeps the first object it
   * builds; the first call is the one that constructs it.
   */
  @Override
  public CampusRepository getCampusApi() {
    return campusApiProvider.get();
  }

  public static final class AppComponentBuilder {
    private AppModule appModule;

    private ServiceModule networkModule;

    private AppComponentBuilder() {}

    public AppComponentBuilder appModule(AppModule appModule) {
      this.appModule = Preconditions.checkNotNull(appModule);
      return this;
    }

    public AppComponentBuilder serviceModule(ServiceModule networkModule) {
      this.networkModule = Preconditions.checkNotNull(networkModule);
      return this;
    }

    /**
     * appModule has no default, so build throws IllegalStateException when it is missing, while a
     * missing ServiceModule is replaced by new ServiceModule(). Both setters reject null through
     * checkNotNull, so a module may be left unset but not set to null.
     */
    public AppComponent build() {
      if (appModule == null) {
        throw new IllegalStateException(AppModule.class.getCanonicalName() + " must be set");
      }
      if (networkModule == null) {
        this.networkModule = new ServiceModule();
      }
      return new DaggerAppComponent(appModule, networkModule);
    }
  }
}
