/*
 * Extends NetworkModule with the one binding this feature adds: a singleton DutyApi that Retrofit
 * creates from the DutyApi interface.
 */
package com.hikvision.handi.b_ym_duty.injection.module;

import com.hikvision.handi.b_ym_duty.datasource.remote.DutyApi;
import com.hikvision.minerva.c_ym_basiclib.dl.module.NetworkModule;

import dagger.Module;
import dagger.Provides;

import javax.inject.Singleton;

import retrofit2.Retrofit;

@Module
public class ApiModule extends NetworkModule {
    @Provides
    @Singleton
    protected DutyApi provideApiService(Retrofit retrofit) {
        return retrofit.create(DutyApi.class);
    }
}
