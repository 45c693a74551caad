/*
 * Builds the alarm feature's application-wide object graph and exposes its AlarmRepository. The
 * builder takes a required AlarmAppModule and an optional AlarmNetModule. initialize then chains
 * providers so that the OkHttp client and Retrofit feed the AlarmApi, the API feeds the use case,
 * and the use case plus a data source feed the repository. Every link except the use case
 * implementation is wrapped in DoubleCheck, so its object is created on first request and then
 * shared for the life of this component instance.
 */
package com.hikvision.minerva.b_ym_alarm.di.component;

import com.hikvision.minerva.b_ym_alarm.di.module.AlarmApiProvidesFactory;
import com.hikvision.minerva.b_ym_alarm.di.module.AlarmAppModule;
import com.hikvision.minerva.b_ym_alarm.di.module.AlarmNetModule;
import com.hikvision.minerva.b_ym_alarm.di.module.AlarmRepositoryProvidesFactory;
import com.hikvision.minerva.b_ym_alarm.di.module.AlarmServiceProvidesFactory;
import com.hikvision.minerva.b_ym_alarm.di.module.AlarmStoreProvidesFactory;
import com.hikvision.minerva.b_ym_alarm.di.module.AppProvidesFactory;
import com.hikvision.minerva.b_ym_alarm.repository.AlarmRepository;
import com.hikvision.minerva.b_ym_alarm.repository.api.AlarmApi;
import com.hikvision.minerva.b_ym_alarm.repository.datasource.AlarmDataSource;
import com.hikvision.minerva.b_ym_alarm.repository.datasource.AlarmDataSourceFactory;
import com.hikvision.minerva.b_ym_alarm.repository.usecase.AlarmUseCase;
import com.hikvision.minerva.b_ym_alarm.repository.usecase.AlarmUseCaseFactory;
import com.hikvision.minerva.b_ym_alarm.repository.usecase.AlarmUseCaseImpl;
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

public final class DaggerAlarmAppComponent implements AlarmAppComponent {
    private Provider<BaseApp> appProvider;
    private Provider<Retrofit.Builder> retrofitBuilderProvider;
    private Provider<okhttp3.OkHttpClient.Builder> okHttpBuilderProvider;
    private Provider<OkHttpClient> okHttpClientProvider;
    private Provider<Retrofit> retrofitProvider;
    private Provider<AlarmApi> alarmApiProvider;
    /**
     * Used only by alarmStoreProvider, whose DoubleCheck wrapper means the use case is in practice
     * created once per component.
     */
    private Provider<AlarmUseCaseImpl> alarmStoreImplProvider;
    private Provider<AlarmUseCase> alarmStoreProvider;
    private Provider<AlarmDataSource> alarmRepositoryProvider;
    private Provider<AlarmRepository> alarmServiceProvider;

    private DaggerAlarmAppComponent(AlarmAppModule appModuleParam, AlarmNetModule netModuleParam) {
        initialize(appModuleParam, netModuleParam);
    }

    public static AppComponentBuilder builder() {
        return new AppComponentBuilder();
    }

    /**
     * Order matters here. Each factory captures the provider fields already assigned above it, so
     * moving a line above its dependency would store a null provider. That mistake only surfaces
     * as a failure when get() is first called.
     */
    private void initialize(final AlarmAppModule appModuleParam, final AlarmNetModule netModuleParam) {
        this.appProvider = DoubleCheck.provider(AppProvidesFactory.create(appModuleParam));
        this.retrofitBuilderProvider = DoubleCheck.provider(RetrofitBuilderFactory.create(netModuleParam));
        this.okHttpBuilderProvider = DoubleCheck.provider(OkHttpBuilderFactory.create(netModuleParam));
        // The client depends on the cached OkHttp builder, and both are cached, so one client
        // instance serves this component.
        this.okHttpClientProvider = DoubleCheck.provider(OkHttpClientFactory.create(netModuleParam, this.okHttpBuilderProvider));
        // Retrofit is assembled from the cached builder and client, so the API below always goes
        // through that single client.
        this.retrofitProvider = DoubleCheck.provider(RetrofitProviderFactory.create(netModuleParam, this.retrofitBuilderProvider, this.okHttpClientProvider));
        // The API proxy is cached too, so retrofit.create in the network module runs at most once
        // per component.
        this.alarmApiProvider = DoubleCheck.provider(AlarmApiProvidesFactory.create(netModuleParam, this.retrofitProvider));
        // unscoped: a new implementation is built on each request
        this.alarmStoreImplProvider = AlarmUseCaseFactory.create(alarmApiProvider);
        // Caching here turns the unscoped implementation above into one shared use case for every
        // repository request.
        this.alarmStoreProvider = DoubleCheck.provider(AlarmStoreProvidesFactory.create(appModuleParam, this.alarmStoreImplProvider));
        // The data source comes from its own factory without a cache, but the DoubleCheck here
        // keeps the first AlarmDataSource for the component's lifetime.
        this.alarmRepositoryProvider = DoubleCheck.provider(AlarmRepositoryProvidesFactory.create(appModuleParam, AlarmDataSourceFactory.create()));
        // Top of the chain. The first request for the repository pulls in the use case, data
        // source, API, Retrofit and OkHttp in turn.
        this.alarmServiceProvider = DoubleCheck.provider(AlarmServiceProvidesFactory.create(appModuleParam, alarmStoreProvider, alarmRepositoryProvider));
    }

    @Override
    public AlarmRepository alarmService() {
        // Returns the same AlarmRepository on every call to this instance. A second component
        // built through the builder has its own providers and therefore its own repository.
        return alarmServiceProvider.get();
    }

    public static final class AppComponentBuilder {
        private AlarmAppModule appModule;
        private AlarmNetModule netModule;

        private AppComponentBuilder() {
        }

        /**
         * Null is rejected here with a NullPointerException. The module carries the BaseApp and
         * the repository bindings.
         */
        public AppComponentBuilder setAppModule(AlarmAppModule appModule) {
            this.appModule = Preconditions.checkNotNull(appModule);
            return this;
        }

        public AppComponentBuilder setNetModule(AlarmNetModule netModule) {
            this.netModule = Preconditions.checkNotNull(netModule);
            return this;
        }

        public AlarmAppComponent build() {
            // The app module is mandatory because it holds the BaseApp given to its constructor
            // and has no default.
            if (this.appModule == null) {
                throw new IllegalStateException(AlarmAppModule.class.getCanonicalName() + " must be set");
            }
            // the network module can be created without arguments
            if (this.netModule == null) {
                this.netModule = new AlarmNetModule();
            }
            return new DaggerAlarmAppComponent(this.appModule, this.netModule);
        }
    }
}
