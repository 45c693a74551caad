package com.hikvision.minerva.c_ym_basiclib.util;

import com.hikvision.minerva.c_ym_basiclib.config.UrlConfig;
import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Description: 提供Retrofit.Builder一些常用的默认配置
 */
public class RetrofitFactory {

    /**
     * Adds Gson conversion and RxJava2 call adaptation to a builder and client supplied by the
     * caller. baseUrl must end in "/", or Retrofit rejects it.
     */
    public static Retrofit buildRetrofit(Retrofit.Builder builder, OkHttpClient client, String baseUrl) {
        return builder.baseUrl(baseUrl)
                .client(client)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
    }

    public static Retrofit createRetrofit(String baseUrl) {
        return new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(HttpClientFactory.createDefaultClient())
                // Callbacks of enqueued calls run on the main thread, as Retrofit does on Android;
                // said here so it also holds where Retrofit does not detect Android (a JVM host).
                .callbackExecutor(command -> new android.os.Handler(android.os.Looper.getMainLooper()).post(command))
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
    }

    public static Retrofit createDefaultRetrofit() {
        return createRetrofit(UrlConfig.server("https://api.example/v1/minerva/"));
    }

    /**
     * Builds a new Retrofit on every call, so keep the returned service instead of calling this
     * repeatedly.
     */
    public static <T> T createService(Class<T> serviceClass) {
        return createDefaultRetrofit().create(serviceClass);
    }
}
