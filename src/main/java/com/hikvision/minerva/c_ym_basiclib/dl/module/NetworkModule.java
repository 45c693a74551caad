/*
 * Builds one Retrofit over one OkHttpClient. The two builder providers feed provideOkHttpClient,
 * whose client then goes to provideRetrofit together with the Retrofit builder. Because the class
 * is abstract, a concrete subclass is needed, and its protected create and get hooks can change
 * client setup, timeout or base URL without touching the @Provides methods.
 */
package com.hikvision.minerva.c_ym_basiclib.dl.module;

import com.hikvision.minerva.c_ym_basiclib.config.UrlConfig;
import com.hikvision.minerva.c_ym_basiclib.util.HttpClientFactory;
import com.hikvision.minerva.c_ym_basiclib.util.RetrofitFactory;

import dagger.Module;
import dagger.Provides;

import javax.inject.Singleton;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

/**
 * 该类为Dagger2注入模块的抽象类，负责创建默认的OkHttpClient和Retrofit
 */
@Module
public abstract class NetworkModule {

    @Provides
    @Singleton
    protected Retrofit.Builder provideRetrofitBuilder() {
        return new Retrofit.Builder();
    }

    @Provides
    @Singleton
    protected OkHttpClient.Builder provideOkHttpClientBuilder() {
        return new OkHttpClient.Builder();
    }

    @Provides
    @Singleton
    protected OkHttpClient provideOkHttpClient(OkHttpClient.Builder builder) {
        return createOkHttpClient(builder);
    }

    @Provides
    @Singleton
    protected Retrofit provideRetrofit(Retrofit.Builder builder, OkHttpClient okHttpClient) {
        return createRetrofit(builder, okHttpClient);
    }

    /**
     * Passes the builder and the value of getTimeoutSeconds to HttpClientFactory, so overriding
     * that hook alone changes the client's timeout.
     */
    protected OkHttpClient createOkHttpClient(OkHttpClient.Builder builder) {
        return HttpClientFactory.configureClient(builder, getTimeoutSeconds());
    }

    protected Retrofit createRetrofit(Retrofit.Builder builder, OkHttpClient okHttpClient) {
        return RetrofitFactory.buildRetrofit(builder, okHttpClient, getBaseUrl());
    }

    protected long getTimeoutSeconds() {
        // The default timeout is 10 seconds, passed as-is to HttpClientFactory.configureClient.
        return 10;
    }

    protected String getBaseUrl() {
        return UrlConfig.server("https://api.example/v1/minerva/");
    }

}
