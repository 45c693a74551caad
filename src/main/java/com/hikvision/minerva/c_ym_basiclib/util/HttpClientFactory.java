package com.hikvision.minerva.c_ym_basiclib.util;

import android.util.Log;

import com.hikvision.minerva.c_ym_basiclib.repository.http.TokenInterceptor;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

/**
 * @description 为应用程序提供不同的OkHttpClient配置实例
 */
public class HttpClientFactory {

    private static void logHttpMessageBuilder(String message) {
        Log.d("pre", "log: " + message);
    }

    /**
     * 配置 OkHttp 客户端。
     *
     * @param httpClientBuilder OkHttpClient.Builder 实例，用于构建 OkHttp 客户端。
     * @param i                 连接、读取和写入超时时间（秒）。
     * @return 配置好的 OkHttp 客户端。
     */
    public static OkHttpClient configureClient(OkHttpClient.Builder httpClientBuilder, long i) {
        // 设置连接超时、读取超时和写入超时
        httpClientBuilder.connectTimeout(i, TimeUnit.SECONDS)
                .readTimeout(i, TimeUnit.SECONDS)
                .addInterceptor(new TokenInterceptor())
                .addInterceptor(new HttpLoggingInterceptor(HttpClientFactory::logHttpMessageBuilder).setLevel(HttpLoggingInterceptor.Level.BODY)) // 设置日志拦截器
                .writeTimeout(i, TimeUnit.SECONDS);
        // Interceptors already on the given builder stay and run before these two. Interceptors
        // run in the order added, so the logger sees the request after TokenInterceptor has
        // changed it. A timeout of 0 means no timeout in OkHttp.
        return httpClientBuilder.build();
    }

    /**
     * 创建并返回一个配置好的OkHttpClient实例。
     *
     * @return OkHttpClient实例
     * 通过设置十秒的连接超时、读取超时和写入超时，来配置一个OkHttpClient实例。
     * 注意，连接超时指的是与服务器连接的超时时限；读取超时指的是从服务器读取数据的超时时限；
     * 写入超时指的是向服务器写入数据的超时时限。
     */
    public static OkHttpClient createDefaultClient() {
        return createClient(10);
    }

    public static OkHttpClient createClient(long i) {
        OkHttpClient.Builder httpClientBuilder = new OkHttpClient.Builder();
        httpClientBuilder.connectTimeout(i, TimeUnit.SECONDS)
                .readTimeout(i, TimeUnit.SECONDS)
                .addInterceptor(new TokenInterceptor())
                .addInterceptor(new HttpLoggingInterceptor(HttpClientFactory::logHttpMessage).setLevel(HttpLoggingInterceptor.Level.BASIC)) // 设置日志拦截器
                .writeTimeout(i, TimeUnit.SECONDS);
        // Each call builds a new client with its own connection pool and dispatcher. Level BASIC
        // writes only request and response lines to logcat under the tag "pre".
        return httpClientBuilder.build();
    }

    private static void logHttpMessage(String message) {
        Log.d("pre", "log: " + message);
    }

}
