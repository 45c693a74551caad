/*
 * Retrofit interface with one POST call for login authorization, returning the raw response body.
 */
package com.hikvision.minerva.c_ym_basiclib.repository.http;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.POST;

public interface LoginService {

    @POST("minerva/basic/homepage/actions/authLoginUser")
    Call<ResponseBody> authLogin();
}
