/*
 * Declares a Retrofit service for raw HTTP calls in which each method takes a complete URL through
 * @Url, overriding the base URL, and returns an unparsed Call<ResponseBody> for the caller to
 * execute and read.
 */
package com.hikvision.minerva.b_ym_basicfun.api;

import java.util.Map;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.PATCH;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;

public interface HttpApi {

    @GET
    Call<ResponseBody> get(@Url String absoluteUrl);

    /**
     * Each map entry is appended as a query parameter, with its value converted to a string.
     */
    @GET
    Call<ResponseBody> getWithQuery(@Url String absoluteUrl,
                                    @QueryMap Map<String, Object> queryMap);

    /**
     * The RequestBody is sent as built, including its own content type.
     */
    @POST
    Call<ResponseBody> postWithBody(@Url String absoluteUrl, @Body RequestBody body);

    @POST
    Call<ResponseBody> post(@Url String absoluteUrl);

    @PUT
    Call<ResponseBody> putWithBody(@Url String absoluteUrl, @Body RequestBody body);

    @PATCH
    Call<ResponseBody> patch(@Url String absoluteUrl);

    @PATCH
    Call<ResponseBody> patchWithBody(@Url String absoluteUrl, @Body RequestBody body);

    @PUT
    Call<ResponseBody> put(@Url String absoluteUrl);

    /**
     * This DELETE sends no body.
     */
    @DELETE
    Call<ResponseBody> delete(@Url String absoluteUrl);
}
