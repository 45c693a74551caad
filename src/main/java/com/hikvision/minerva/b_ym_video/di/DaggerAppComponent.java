/*
 * Implements AppComponent by wiring the video network stack and repository as a chain of
 * providers. initialize builds the chain once: OkHttp builder and client, Retrofit builder and
 * Retrofit, VideoApi, then the remote source. After that come the cache and local sources and
 * finally VideoRepository. Every provider field except remoteSource is wrapped in DoubleCheck, so
 * each of those objects is made on its first get and reused for this component instance. The
 * Builder requires a VideoModule and uses a new ApiModule when none is given.
 */
package com.hikvision.minerva.b_ym_video.di;

import com.hikvision.minerva.b_ym_video.data.VideoRepository;
import com.hikvision.minerva.b_ym_video.data.api.VideoApi;
import com.hikvision.minerva.b_ym_video.injection.VideoPlayBinding;
import com.hikvision.minerva.b_ym_video.injection.VideoPlayImplFactory;
import com.hikvision.minerva.b_ym_video.repository.VideoRemoteApi;
import com.hikvision.minerva.b_ym_video.repository.VideoRemoteApiImpl;
import com.hikvision.minerva.b_ym_video.repository.VideoRemoteApiImplFactory;
import com.hikvision.minerva.b_ym_video.di.module.ApiFactory;
import com.hikvision.minerva.b_ym_video.di.module.ApiModule;
import com.hikvision.minerva.b_ym_video.di.module.BaseAppFactory;
import com.hikvision.minerva.b_ym_video.di.module.CacheRepositoryFactory;
import com.hikvision.minerva.b_ym_video.di.module.LocalRepositoryFactory;
import com.hikvision.minerva.b_ym_video.di.module.VideoModule;
import com.hikvision.minerva.b_ym_video.di.module.VideoRepositoryFactory;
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

@SuppressWarnings("all")
public final class DaggerAppComponent implements AppComponent {
    private Provider<BaseApp> baseApp;

    private Provider<Retrofit.Builder> retrofitBuilder;

    private Provider<OkHttpClient.Builder> okHttpClientBuilder;

    private Provider<OkHttpClient> okHttpClient;

    private Provider<Retrofit> retrofit;

    private Provider<VideoApi> apiService;

    /**
     * Not wrapped in DoubleCheck, so nothing at this level caches what it returns.
     */
    private Provider<VideoRemoteApiImpl> remoteSource;

    private Provider<VideoRemoteApi> repository;

    private Provider<VideoPlayBinding> cacheSource;

    private Provider<VideoRepository> model;

    private DaggerAppComponent(VideoModule module, ApiModule networkModule) {
        initialize(module, networkModule);
    }

    public static Builder builder() {
        return new Builder();
    }

    /**
     * The assignments run in dependency order because later factories receive earlier fields as
     * arguments; moving one below its user would pass that factory a field that is still null.
     */
    @SuppressWarnings("unchecked")
    private void initialize(final VideoModule module, final ApiModule networkModule) {
        this.baseApp = DoubleCheck.provider(BaseAppFactory.create(module));
        this.retrofitBuilder = DoubleCheck.provider(RetrofitBuilderFactory.create(networkModule));
        this.okHttpClientBuilder = DoubleCheck.provider(OkHttpBuilderFactory.create(networkModule));
        // The client is built from the builder provider above, so both share one cached builder.
        this.okHttpClient =
                DoubleCheck.provider(
                        OkHttpClientFactory.create(
                                networkModule, okHttpClientBuilder));
        // Retrofit takes both the cached Retrofit builder and the cached client.
        this.retrofit =
                DoubleCheck.provider(
                        RetrofitProviderFactory.create(
                                networkModule, retrofitBuilder, okHttpClient));
        this.apiService =
                DoubleCheck.provider(ApiFactory.create(networkModule, retrofit));
        this.remoteSource =
                VideoRemoteApiImplFactory.create(apiService);
        this.repository =
                DoubleCheck.provider(CacheRepositoryFactory.create(module, remoteSource));
        // The local source is built around VideoPlayImplFactory.create() rather than a stored
        // provider.
        this.cacheSource =
                DoubleCheck.provider(
                        LocalRepositoryFactory.create(
                                module, VideoPlayImplFactory.create()));
        // Combines the cached remote-backed repository with the local cacheSource into the single
        // VideoRepository.
        this.model =
                DoubleCheck.provider(
                        VideoRepositoryFactory.create(
                                module, this.repository, cacheSource));
    }

    @Override
    public VideoRepository getModel() {
        // The first call builds the whole chain; later calls return the same VideoRepository.
        return model.get();
    }

    public static final class Builder {
        private VideoModule module;
        private ApiModule networkModule;

        private Builder() {
        }

        public Builder module(VideoModule module) {
            // checkNotNull throws on null, so passing null cannot clear a module set earlier.
            this.module = Preconditions.checkNotNull(module);
            return this;
        }

        public Builder networkModule(ApiModule networkModule) {
            this.networkModule = Preconditions.checkNotNull(networkModule);
            return this;
        }

        public AppComponent build() {
            // VideoModule has no default, so build fails without it.
            if (module == null) {
                throw new IllegalStateException(VideoModule.class.getCanonicalName() + " must be set");
            }
            if (networkModule == null) {
                // ApiModule is optional and defaults to a new instance.
                this.networkModule = new ApiModule();
            }
            return new DaggerAppComponent(module, networkModule);
        }
    }
}
