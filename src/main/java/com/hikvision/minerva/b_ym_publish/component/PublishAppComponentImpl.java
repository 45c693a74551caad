/*
 * Assembles the publish feature's object graph once per component. initialize chains providers
 * from the application object through the OkHttp and Retrofit setup to the API service, then the
 * remote and local sources, and finally the repository. Providers are only linked here; objects
 * are made on the first get, and the DoubleCheck wrappers then return that same instance on later
 * calls. getRepository is the single way out of the graph, and Builder supplies the two modules.
 */
package com.hikvision.minerva.b_ym_publish.component;

import com.hikvision.minerva.b_ym_publish.repository.PublishRepository;
import com.hikvision.minerva.b_ym_publish.repository.api.PublishApi;
import com.hikvision.minerva.b_ym_publish.repository.local.SearchHistoryStore;
import com.hikvision.minerva.b_ym_publish.repository.local.SearchHistoryStoreFactory;
import com.hikvision.minerva.b_ym_publish.repository.remote.PublishRemoteSource;
import com.hikvision.minerva.b_ym_publish.repository.remote.PublishRemoteSourceFactory;
import com.hikvision.minerva.b_ym_publish.repository.remote.PublishRemoteSourceImpl;
import com.hikvision.minerva.b_ym_publish.module.ProvideApiServiceFactory;
import com.hikvision.minerva.b_ym_publish.module.ProvideAppFactory;
import com.hikvision.minerva.b_ym_publish.module.ProvideLocalSourceFactory;
import com.hikvision.minerva.b_ym_publish.module.ProvideRemoteSourceFactory;
import com.hikvision.minerva.b_ym_publish.module.ProvideRepositoryFactory;
import com.hikvision.minerva.b_ym_publish.module.PublishAppModule;
import com.hikvision.minerva.b_ym_publish.module.PublishNetworkModule;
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

public final class PublishAppComponentImpl implements PublishAppComponent {
  private Provider<BaseApp> appProvider;

  private Provider<Retrofit.Builder> retrofitBuilderProvider;

  private Provider<OkHttpClient.Builder> okHttpBuilderProvider;

  private Provider<OkHttpClient> okHttpClientProvider;

  private Provider<Retrofit> retrofitProvider;

  private Provider<PublishApi> apiServiceProvider;

  private Provider<PublishRemoteSourceImpl> remoteDataSourceProvider;

  private Provider<PublishRemoteSource> remoteSourceProvider;

  private Provider<SearchHistoryStore> localSourceProvider;

  private Provider<PublishRepository> repositoryProvider;

  private PublishAppComponentImpl(PublishAppModule publishAppModuleParam,
      PublishNetworkModule publishNetworkModuleParam) {

    initialize(publishAppModuleParam, publishNetworkModuleParam);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Assignment order follows the dependencies: a provider handed to a factory must already be set,
   * or the factory would capture null and fail on its first get. For example, okHttpClientProvider
   * needs okHttpBuilderProvider, and retrofitProvider needs both the Retrofit builder provider and
   * the client provider.
   */
  private void initialize(final PublishAppModule publishAppModuleParam,
      final PublishNetworkModule publishNetworkModuleParam) {
    this.appProvider =
        DoubleCheck.provider(ProvideAppFactory.create(publishAppModuleParam));
    this.retrofitBuilderProvider =
        DoubleCheck.provider(RetrofitBuilderFactory.create(publishNetworkModuleParam));
    this.okHttpBuilderProvider =
        DoubleCheck.provider(OkHttpBuilderFactory.create(publishNetworkModuleParam));
    this.okHttpClientProvider =
        DoubleCheck.provider(OkHttpClientFactory.create(publishNetworkModuleParam, okHttpBuilderProvider));
    this.retrofitProvider =
        DoubleCheck.provider(RetrofitProviderFactory.create(publishNetworkModuleParam, retrofitBuilderProvider, okHttpClientProvider));
    this.apiServiceProvider =
        DoubleCheck.provider(ProvideApiServiceFactory.create(publishNetworkModuleParam, retrofitProvider));
    // Left unwrapped, so each get constructs a new PublishRemoteSourceImpl. Its only consumer
    // below is memoized, so within this component it is asked once.
    this.remoteDataSourceProvider = PublishRemoteSourceFactory.create(apiServiceProvider);
    this.remoteSourceProvider =
        DoubleCheck.provider(ProvideRemoteSourceFactory.create(publishAppModuleParam, remoteDataSourceProvider));
    // The store factory is created inline rather than kept in a field, since nothing else reads
    // it; the memoized wrapper yields one store per component.
    this.localSourceProvider =
        DoubleCheck.provider(ProvideLocalSourceFactory.create(publishAppModuleParam, SearchHistoryStoreFactory.create()));
    this.repositoryProvider =
        DoubleCheck.provider(ProvideRepositoryFactory.create(publishAppModuleParam, remoteSourceProvider, localSourceProvider));
  }

  /**
   * The first call triggers the whole chain, network clients included; later calls return the same
   * repository.
   */
  @Override
  public PublishRepository getRepository() {
    return repositoryProvider.get();
  }

  public static final class Builder {
    private PublishAppModule appModule;

    private PublishNetworkModule networkModule;

    private Builder() {
    }

    public Builder setAppModule(PublishAppModule appModuleParam) {
      this.appModule = Preconditions.checkNotNull(appModuleParam);
      return this;
    }

    public Builder setNetworkModule(
        PublishNetworkModule networkModuleParam) {
      this.networkModule = Preconditions.checkNotNull(networkModuleParam);
      return this;
    }

    /**
     * The network module gets a default because it has a no-argument constructor. The app module
     * needs a BaseApp, so it must be set or IllegalStateException is thrown.
     */
    public PublishAppComponent build() {
      if (appModule == null) throw new IllegalStateException(PublishAppModule.class.getCanonicalName() + " must be set");
      if (networkModule == null) {
        this.networkModule = new PublishNetworkModule();
      }
      return new PublishAppComponentImpl(appModule, networkModule);
    }
  }
}
