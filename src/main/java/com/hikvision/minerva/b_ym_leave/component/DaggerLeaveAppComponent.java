/*
 * Assembles the leave module's object graph. From the two modules it wires providers for the app,
 * the HTTP client, Retrofit, the leave API, the remote and local data sources, and finally the
 * LeaveRepository that getLeaveModel returns. initialize creates each provider after the ones it
 * depends on, and DoubleCheck makes each wrapped provider hand out one instance per component. The
 * Builder requires a LeaveModule and falls back to a new ApiModule when none is given.
 */
package com.hikvision.minerva.b_ym_leave.component;

import com.hikvision.minerva.b_ym_leave.data.LeaveRepository;
import com.hikvision.minerva.b_ym_leave.data.api.LeaveApi;
import com.hikvision.minerva.b_ym_leave.searchhistory.SearchHistoryRepository;
import com.hikvision.minerva.b_ym_leave.searchhistory.SearchHistoryRepositoryFactory;
import com.hikvision.minerva.b_ym_leave.remote.LeaveDataSource;
import com.hikvision.minerva.b_ym_leave.remote.LeaveRemoteRepository;
import com.hikvision.minerva.b_ym_leave.remote.LeaveRemoteRepositoryFactory;
import com.hikvision.minerva.b_ym_leave.di.module.ApiModule;
import com.hikvision.minerva.b_ym_leave.di.module.ApiServiceFactory;
import com.hikvision.minerva.b_ym_leave.di.module.BaseAppFactory;
import com.hikvision.minerva.b_ym_leave.di.module.LeaveModule;
import com.hikvision.minerva.b_ym_leave.di.module.LeaveRepositoryFactory;
import com.hikvision.minerva.b_ym_leave.di.module.LocalSourceFactory;
import com.hikvision.minerva.b_ym_leave.di.module.RemoteSourceFactory;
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

public final class DaggerLeaveAppComponent implements LeaveAppComponent {
    private Provider<BaseApp> baseAppProvider;

    private Provider<OkHttpClient> okHttpProvider;

    private Provider<Retrofit.Builder> retrofitBuilderProvider;

    private Provider<OkHttpClient.Builder> okHttpBuilderProvider;

    private Provider<Retrofit> retrofitProvider;

    private Provider<LeaveApi> leaveApiProvider;

    private Provider<LeaveRemoteRepository> leaveRepositoryProvider;

    private Provider<LeaveDataSource> leaveRemoteSourceProvider;

    private Provider<SearchHistoryRepository> leaveLocalSourceProvider;

    /**
     * Top of the graph, and the only provider getLeaveModel reads.
     */
    private Provider<LeaveRepository> leaveModelProvider;

    private DaggerLeaveAppComponent(LeaveModule leaveModule, ApiModule networkModule) {
        initialize(leaveModule, networkModule);
    }

    public static Builder builder() {
        return new Builder();
    }

    @Override
    public LeaveRepository getLeaveModel() {
        // Returns the same LeaveRepository on every call, because its provider is wrapped in
        // DoubleCheck.
        return this.leaveModelProvider.get();
    }

    /**
     * Order matters: each factory captures providers that are already assigned. Moving a line
     * above one of its dependencies would pass a null provider.
     */
    private void initialize(LeaveModule leaveModuleParam, ApiModule networkModuleParam) {
        this.baseAppProvider = DoubleCheck.provider(BaseAppFactory.create(leaveModuleParam));
        this.retrofitBuilderProvider = DoubleCheck.provider(RetrofitBuilderFactory.create(networkModuleParam));
        this.okHttpBuilderProvider = DoubleCheck.provider(OkHttpBuilderFactory.create(networkModuleParam));
        // The client is built from the cached OkHttp builder.
        this.okHttpProvider = DoubleCheck.provider(OkHttpClientFactory.create(networkModuleParam, this.okHttpBuilderProvider));
        this.retrofitProvider = DoubleCheck.provider(RetrofitProviderFactory.create(networkModuleParam, this.retrofitBuilderProvider, this.okHttpProvider));
        this.leaveApiProvider = DoubleCheck.provider(ApiServiceFactory.create(networkModuleParam,  this.retrofitProvider));
        // Not wrapped in DoubleCheck, but it is read only through the cached remote source
        // provider below, which asks for it once.
        this.leaveRepositoryProvider = LeaveRemoteRepositoryFactory.create(this.leaveApiProvider);
        this.leaveRemoteSourceProvider = DoubleCheck.provider(RemoteSourceFactory.create(leaveModuleParam, this.leaveRepositoryProvider));
        // The local source takes the factory's shared instance rather than a provider field.
        this.leaveLocalSourceProvider = DoubleCheck.provider(LocalSourceFactory.create(leaveModuleParam, SearchHistoryRepositoryFactory.getInstance()));
        // The repository combines the cached remote and local sources.
        this.leaveModelProvider = DoubleCheck.provider(LeaveRepositoryFactory.create(leaveModuleParam, this.leaveRemoteSourceProvider, this.leaveLocalSourceProvider));
    }

    public static final class Builder {
        private LeaveModule leaveModule;

        private ApiModule networkModule;

        private Builder() {
        }

        public Builder leaveModule(LeaveModule leaveModule) {
            this.leaveModule = Preconditions.checkNotNull(leaveModule);
            return this;
        }

        public Builder networkModule(ApiModule networkModule) {
            this.networkModule = Preconditions.checkNotNull(networkModule);
            return this;
        }

        public LeaveAppComponent build() {
            // A missing LeaveModule fails with an IllegalStateException naming its type.
            if (this.leaveModule == null) {
                throw new IllegalStateException(LeaveModule.class.getCanonicalName() + " must be set");
            }
            // The network module is optional, and a default ApiModule is created here when none
            // was given.
            if (this.networkModule == null) {
                this.networkModule = new ApiModule();
            }
            return new DaggerLeaveAppComponent(leaveModule, networkModule);
        }
    }
}
