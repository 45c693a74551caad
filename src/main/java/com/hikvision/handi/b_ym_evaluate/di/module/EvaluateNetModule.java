/*
 * Adds the EvaluateApi binding to the inherited NetworkModule. Retrofit.create builds a dynamic
 * proxy implementing the interface, and its requests go out through the given Retrofit's client
 * and base URL.
 */
package com.hikvision.handi.b_ym_evaluate.di.module;

import com.hikvision.handi.b_ym_evaluate.api.EvaluateApi;
import com.hikvision.minerva.c_ym_basiclib.dl.module.NetworkModule;

import dagger.Module;
import dagger.Provides;

import javax.inject.Singleton;

import retrofit2.Retrofit;

@Module
public class EvaluateNetModule extends NetworkModule {

    @Singleton
    @Provides
    protected EvaluateApi provideApiService(Retrofit retrofit) {
        return retrofit.create(EvaluateApi.class);
    }

}
