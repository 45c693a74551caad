/*
 * Dagger-generated singleton implementation of AppComponent. initialize wires a chain of providers
 * from the two modules: the OkHttp builder feeds the client, and the Retrofit builder plus client
 * feed Retrofit. Retrofit feeds ApiService, ApiService feeds BasicFunApiImpl, and that becomes the
 * BasicFunApi binding. The BasicFunApi and PushSearchRepository bindings are then combined into
 * the BasicRepository returned by getServiceComponent. All but one step is wrapped in DoubleCheck,
 * so each of those objects is created once per component instance, on first use.
 */
package com.hikvision.minerva.b_ym_basicfun.component;

import com.hikvision.minerva.b_ym_basicfun.data.BasicRepository;
import com.hikvision.minerva.b_ym_basicfun.api.BasicFunApi;
import com.hikvision.minerva.b_ym_basicfun.api.BasicFunApiImpl;
import com.hikvision.minerva.b_ym_basicfun.api.BasicFunApiImpl_Factory;
import com.hikvision.minerva.b_ym_basicfun.pushsearch.PushSearchRepository;
import com.hikvision.minerva.b_ym_basicfun.pushsearch.PushSearchRepositoryImpl_Factory;
import com.hikvision.minerva.b_ym_basicfun.data.api.ApiService;
import com.hikvision.minerva.b_ym_basicfun.module.AppModule;
import com.hikvision.minerva.b_ym_basicfun.module.BaseAppFactory;
import com.hikvision.minerva.b_ym_basicfun.module.BaseAdapterFactory;
import com.hikvision.minerva.b_ym_basicfun.module.CacheAdapterFactory;
import com.hikvision.minerva.b_ym_basicfun.module.CombinedAdapterFactory;
import com.hikvision.minerva.b_ym_basicfun.module.ServiceFactory;
import com.hikvision.minerva.b_ym_basicfun.module.ServiceModule;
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

  private Provider<OkHttpClient.Builder> okHttpBuilderProvider;

  private Provider<OkHttpClient> okHttpClientProvider;

  private Provider<Retrofit> retrofitProvider;

  private Provider<ApiService> apiServiceProvider;

  private Provider<BasicFunApiImpl> repositoryProvider;

  private Provider<BasicFunApi> presenterProvider;

  private Provider<PushSearchRepository> dataProvider;

  private Provider<BasicRepository> serviceComponentProvider;

  private DaggerAppComponent(AppModule appModuleParam, ServiceModule apiModuleParam) {
    initialize(appModuleParam, apiModuleParam);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Providers are assigned in dependency order. A factory receives the provider fields it needs,
   * so each of those fields must already be set when the next line runs.
   */
  private void initialize(final AppModule appModuleParam, final ServiceModule apiModuleParam) {

    this.baseAppProvider =
        DoubleCheck.provider(BaseAppFactory.create(appModuleParam));

    this.retrofitBuilderProvider =
        DoubleCheck.provider(RetrofitBuilderFactory.create(apiModuleParam));

    this.okHttpBuilderProvider =
        DoubleCheck.provider(OkHttpBuilderFactory.create(apiModuleParam));

    this.okHttpClientProvider =
        DoubleCheck.provider(
            OkHttpClientFactory.create(apiModuleParam, okHttpBuilderProvider));

    this.retrofitProvider =
        DoubleCheck.provider(
            RetrofitProviderFactory.create(
                apiModuleParam, retrofitBuilderProvider, okHttpClientProvider));

    this.apiServiceProvider =
        DoubleCheck.provider(
            ServiceFactory.create(apiModuleParam, retrofitProvider));

    // Not wrapped in DoubleCheck, so each get builds a new BasicFunApiImpl. presenterProvider
    // below is double-checked, however, so the BasicFunApi it yields is still created only once.
    this.repositoryProvider = BasicFunApiImpl_Factory.create(apiServiceProvider);

    this.presenterProvider =
        DoubleCheck.provider(
            CacheAdapterFactory.create(appModuleParam, repositoryProvider));

    // PushSearchRepositoryImpl_Factory.create takes no provider, so the push-search repository
    // needs no other binding from this graph.
    this.dataProvider =
        DoubleCheck.provider(
            BaseAdapterFactory.create(
                appModuleParam, PushSearchRepositoryImpl_Factory.create()));

    this.serviceComponentProvider =
        DoubleCheck.provider(
            CombinedAdapterFactory.create(
                appModuleParam, presenterProvider, dataProvider));
  }

  @Override
  public BasicRepository getServiceComponent() {
    // Because the provider is double-checked, every call on the same component returns the same
    // BasicRepository instance.
    return serviceComponentProvider.get();
  }

  public static final class Builder {
    private AppModule appModule;

    private ServiceModule apiModule;

    private Builder() {
    }

    public Builder appModule(AppModule appModule) {
      this.appModule = Preconditions.checkNotNull(appModule);
      return this;
    }

    /**
     * Optional; build supplies a default when it is not set.
     */
    public Builder serviceModule(ServiceModule apiModule) {
      this.apiModule = Preconditions.checkNotNull(apiModule);
      return this;
    }

    /**
     * AppModule is required and throws IllegalStateException when absent. A missing ServiceModule
     * is replaced by a new default one.
     */
    public AppComponent build() {
      if (appModule == null) {
        throw new IllegalStateException(AppModule.class.getCanonicalName() + " must be set");
      }
      if (apiModule == null) {
        this.apiModule = new ServiceModule();
      }
      return new DaggerAppComponent(appModule, apiModule);
    }
  }
}
