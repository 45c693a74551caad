/*
 * Implements AppComponent by wiring a chain of providers once in initialize. The chain runs from
 * the app through the Retrofit builder, the OkHttp builder and client, Retrofit and the
 * EvaluateApi service to the remote EvaluateSource, the LocalStore and finally
 * EvaluateRemoteModel. Most links are wrapped in DoubleCheck, so each object is created lazily on
 * first demand and then reused for the component's lifetime. Nothing is built until
 * getEvaluateRepository pulls the whole chain through evaluateProvider.
 */
package com.hikvision.handi.b_ym_evaluate.di.component;

import com.hikvision.handi.b_ym_evaluate.di.module.ApiFactory;
import com.hikvision.handi.b_ym_evaluate.di.module.AppProvideFactory;
import com.hikvision.handi.b_ym_evaluate.di.module.EvaluateAppModule;
import com.hikvision.handi.b_ym_evaluate.di.module.EvaluateNetModule;
import com.hikvision.handi.b_ym_evaluate.di.module.RemoteSourceFactory;
import com.hikvision.handi.b_ym_evaluate.di.module.RepositoryFactory;
import com.hikvision.handi.b_ym_evaluate.di.module.ServiceFactory;
import com.hikvision.handi.b_ym_evaluate.model.EvaluateRemoteModel;
import com.hikvision.handi.b_ym_evaluate.api.EvaluateApi;
import com.hikvision.handi.b_ym_evaluate.local.LocalStore;
import com.hikvision.handi.b_ym_evaluate.local.LocalStoreImpl_Factory;
import com.hikvision.handi.b_ym_evaluate.source.EvaluateSource;
import com.hikvision.handi.b_ym_evaluate.source.EvaluateSourceImpl;
import com.hikvision.handi.b_ym_evaluate.source.EvaluateSourceImpl_Factory;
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

    private Provider<OkHttpClient.Builder> okHttpBuilderProvider;

    private Provider<OkHttpClient> okHttpClientProvider;

    private Provider<Retrofit> retrofitProvider;

    private Provider<EvaluateApi> apiProvider;

    private Provider<EvaluateSourceImpl> repositoryProvider;

    private Provider<EvaluateSource> evaluateRepositoryProvider;

    private Provider<LocalStore> evaluateServiceProvider;

    private Provider<EvaluateRemoteModel> evaluateProvider;

    private AppComponentImpl(EvaluateAppModule appModuleParam,
                             EvaluateNetModule netModuleParam) {

        initialize(appModuleParam, netModuleParam);

    }

    public static Builder builder() {
        return new AppComponentImpl.Builder();
    }

    private void initialize(EvaluateAppModule appModuleParam, EvaluateNetModule netModuleParam) {
        this.baseAppProvider = DoubleCheck.provider(AppProvideFactory.create(appModuleParam));
        this.retrofitBuilderProvider = DoubleCheck.provider(RetrofitBuilderFactory.create(netModuleParam));
        this.okHttpBuilderProvider = DoubleCheck.provider(OkHttpBuilderFactory.create(netModuleParam));
        // Each provider is created after the providers passed to it, because the factories capture
        // those references. Moving a line above its inputs would hand a null provider to a
        // factory.
        this.okHttpClientProvider = DoubleCheck.provider(OkHttpClientFactory.create(netModuleParam, okHttpBuilderProvider));
        this.retrofitProvider = DoubleCheck.provider(RetrofitProviderFactory.create(netModuleParam, retrofitBuilderProvider, okHttpClientProvider));
        this.apiProvider = DoubleCheck.provider(ApiFactory.create(netModuleParam, retrofitProvider));
        // Not wrapped in DoubleCheck, so any caching is left to EvaluateSourceImpl_Factory. It is
        // read only through evaluateRepositoryProvider, which keeps the first result.
        this.repositoryProvider = EvaluateSourceImpl_Factory.create(apiProvider);
        this.evaluateRepositoryProvider = DoubleCheck.provider(RemoteSourceFactory.create(appModuleParam, repositoryProvider));
        // LocalStoreImpl_Factory.getInstance() supplies the LocalStoreImpl that the module's
        // method returns as the LocalStore.
        this.evaluateServiceProvider = DoubleCheck.provider(RepositoryFactory.create(appModuleParam, LocalStoreImpl_Factory.getInstance()));
        this.evaluateProvider = DoubleCheck.provider(ServiceFactory.create(appModuleParam, evaluateRepositoryProvider, evaluateServiceProvider));
    }


    @Override
    public EvaluateRemoteModel getEvaluateRepository() {
        // The first call builds the chain, and later calls return the same EvaluateRemoteModel.
        return evaluateProvider.get();
    }

    public static final class Builder {
        private EvaluateAppModule appModuleField;
        private EvaluateNetModule netModuleField;

        private Builder() {
        }

        public Builder appModule(EvaluateAppModule appModuleParam) {
            this.appModuleField = Preconditions.checkNotNull(appModuleParam);
            return this;
        }

        public Builder netModule(EvaluateNetModule netModuleParam) {
            this.netModuleField = Preconditions.checkNotNull(netModuleParam);
            return this;
        }

        public AppComponent build() {
            if (appModuleField == null) throw new IllegalStateException(EvaluateAppModule.class.getCanonicalName() + " must be set");
            // Only the network module is optional: when it is unset a default EvaluateNetModule is
            // created here, whereas a missing app module makes build throw IllegalStateException.
            if (netModuleField == null) {
                this.netModuleField = new EvaluateNetModule();
            }
            return new AppComponentImpl(appModuleField, netModuleField);
        }
    }

}
