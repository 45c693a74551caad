/*
 * Implements AppComponent by wiring a chain of providers once in initialize. HTTP client and
 * Retrofit setup from ApiModule feed the DutyApi service, which feeds the DutyRepository.
 * AppModule then combines that repository with the DutyLocalSource into a DutyDataManager. Most
 * links are wrapped in DoubleCheck, so each is built lazily on first request and then reused;
 * nothing is constructed until getRepository is first called. AppComponentBuilder requires an
 * AppModule and falls back to a default ApiModule.
 */
package com.hikvision.handi.b_ym_duty.injection.component;

import com.hikvision.handi.b_ym_duty.datasource.DutyDataManager;
import com.hikvision.handi.b_ym_duty.datasource.remote.DutyApi;
import com.hikvision.handi.b_ym_duty.datasource.local.DutyLocalSource;
import com.hikvision.handi.b_ym_duty.datasource.local.DutyLocalStoreFactory;
import com.hikvision.handi.b_ym_duty.repository.DutyRepository;
import com.hikvision.handi.b_ym_duty.repository.DutyRepositoryImpl;
import com.hikvision.handi.b_ym_duty.repository.DutyRepositoryImplFactory;
import com.hikvision.handi.b_ym_duty.injection.module.ApiModule;
import com.hikvision.handi.b_ym_duty.injection.module.ApiServiceFactory;
import com.hikvision.handi.b_ym_duty.injection.module.AppModule;
import com.hikvision.handi.b_ym_duty.injection.module.BaseAppFactory;
import com.hikvision.handi.b_ym_duty.injection.module.LocalDataSourceFactory;
import com.hikvision.handi.b_ym_duty.injection.module.RemoteDataSourceFactory;
import com.hikvision.handi.b_ym_duty.injection.module.RepositoryFactory;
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

public final class AppComponentImpl implements AppComponent {

  private Provider<BaseApp> baseAppProvider;

  private Provider<Retrofit.Builder> retrofitBuilderProvider;

  private Provider<okhttp3.OkHttpClient.Builder> okHttpClientBuilderProvider;

  private Provider<OkHttpClient> okHttpClientProvider;

  private Provider<Retrofit> retrofitProvider;

  private Provider<DutyApi> apiServiceProvider;

  private Provider<DutyRepositoryImpl> localDataSourceImplProvider;

  private Provider<DutyRepository> localDataSourceProvider;

  private Provider<DutyLocalSource> remoteDataSourceProvider;

  private Provider<DutyDataManager> repositoryProvider;

  private AppComponentImpl(AppModule appModuleParam, ApiModule apiModuleParam) {
    initialize(appModuleParam, apiModuleParam);
  }

  public static AppComponentBuilder builder() {
    return new AppComponentBuilder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final AppModule appModuleParam, final ApiModule apiModuleParam) {
    // Order matters: each provider is passed to the factories built after it. Moving a line above
    // the one that assigns its input would hand a null provider downstream.
    this.baseAppProvider = DoubleCheck.provider(BaseAppFactory.create(appModuleParam));
    this.retrofitBuilderProvider = DoubleCheck.provider(RetrofitBuilderFactory.create(apiModuleParam));
    this.okHttpClientBuilderProvider = DoubleCheck.provider(OkHttpBuilderFactory.create(apiModuleParam));
    this.okHttpClientProvider = DoubleCheck.provider(OkHttpClientFactory.create(apiModuleParam, okHttpClientBuilderProvider));
    this.retrofitProvider = DoubleCheck.provider(RetrofitProviderFactory.create(apiModuleParam, retrofitBuilderProvider, okHttpClientProvider));
    this.apiServiceProvider = DoubleCheck.provider(ApiServiceFactory.create(apiModuleParam, retrofitProvider));
    // Not wrapped in DoubleCheck here. Within this component only the memoized DutyRepository
    // provider on the next line reads it, so through that path it is requested once.
    this.localDataSourceImplProvider = DutyRepositoryImplFactory.newInstance(apiServiceProvider);
    this.localDataSourceProvider = DoubleCheck.provider(LocalDataSourceFactory.create(appModuleParam, localDataSourceImplProvider));
    // DutyLocalStoreFactory.getInstance() supplies the DutyLocalStore and takes no dependencies
    // from this component.
    this.remoteDataSourceProvider = DoubleCheck.provider(RemoteDataSourceFactory.create(appModuleParam, DutyLocalStoreFactory.getInstance()));
    // Top of the chain: its first get pulls the DutyRepository and DutyLocalSource providers,
    // which triggers all the network setup above.
    this.repositoryProvider = DoubleCheck.provider(RepositoryFactory.create(appModuleParam, localDataSourceProvider, remoteDataSourceProvider));
  }

  @Override
  public DutyDataManager getRepository() {
    // Returns the same DutyDataManager on every call for this component instance, because
    // repositoryProvider is memoized.
    return repositoryProvider.get();
  }

  public static final class AppComponentBuilder {
    private AppModule appModule;

    private ApiModule apiModule;

    private AppComponentBuilder() {
    }

    public AppComponentBuilder setAppModule(AppModule appModuleParam) {
      this.appModule = Preconditions.checkNotNull(appModuleParam);
      return this;
    }

    public AppComponentBuilder setApiModule(ApiModule apiModuleParam) {
      this.apiModule = Preconditions.checkNotNull(apiModuleParam);
      return this;
    }

    public AppComponent build() {
      if (appModule == null) throw new IllegalStateException(AppModule.class.getCanonicalName() + " must be set");
      // ApiModule is optional and a default instance is created when none was set, whereas a
      // missing AppModule throws IllegalStateException.
      if (apiModule == null) {
        this.apiModule = new ApiModule();
      }
      return new AppComponentImpl(appModule, apiModule);
    }
  }
}
