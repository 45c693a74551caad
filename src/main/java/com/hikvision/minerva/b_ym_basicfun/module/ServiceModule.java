/*
 * Dagger module that adds ApiService, built with Retrofit.create from the interface, on top of
 * whatever bindings it inherits from NetworkModule.
 */
package com.hikvision.minerva.b_ym_basicfun.module;

import com.hikvision.minerva.b_ym_basicfun.data.api.ApiService;
import com.hikvision.minerva.c_ym_basiclib.dl.module.NetworkModule;

import dagger.Module;
import dagger.Provides;

import javax.inject.Singleton;

import retrofit2.Retrofit;

@Module
public class ServiceModule extends NetworkModule {

    @Provides
    @Singleton
    protected ApiService provideService(Retrofit retrofit) {
        return retrofit.create(ApiService.class);
    }
}
