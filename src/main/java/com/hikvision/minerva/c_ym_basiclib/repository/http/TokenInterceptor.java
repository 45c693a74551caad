/*
 * OkHttp interceptor that attaches the saved HTTPS token as a bearer Authorization header when one
 * exists, and forwards the request unchanged otherwise.
 */
package com.hikvision.minerva.c_ym_basiclib.repository.http;

import com.hikvision.minerva.c_ym_basiclib.repository.prefs.SharedPrefs;
import com.hikvision.minerva.c_ym_basiclib.util.StringUtils;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 往请求消息的header添加http token
 *
 * */
public class TokenInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {

        // Read on every request, so a token saved or cleared later applies without rebuilding the
        // client.
        String httpsToken = (String) SharedPrefs.getAccountValue("HTTPS_TOKEN_V1.2.0", "");

        Request originalRequest = chain.request();
        if (!StringUtils.isNotEmpty(httpsToken)) {
            return chain.proceed(originalRequest);
        }

        // addHeader appends, so an Authorization header already on the request would stay as well.
        Request request = originalRequest.newBuilder()
                .addHeader("Authorization", "bearer " + httpsToken)
                .build();

        return chain.proceed(request);
    }
}
