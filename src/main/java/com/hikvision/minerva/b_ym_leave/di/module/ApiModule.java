/*
 * Adds a singleton LeaveApi binding to NetworkModule, built by Retrofit.create from whatever
 * Retrofit instance the dependency graph supplies.
 */
package com.hikvision.minerva.b_ym_leave.di.module;

import com.hikvision.minerva.b_ym_leave.data.api.LeaveApi;
import com.hikvision.minerva.c_ym_basiclib.dl.module.NetworkModule;

import dagger.Module;
import dagger.Provides;

import javax.inject.Singleton;

import retrofit2.Retrofit;

@Module
public class ApiModule extends NetworkModule {

    @Provides
    @Singleton
    protected LeaveApi provideLeaveApi(Retrofit retrofit) {
        return retrofit.create(LeaveApi.class);
    }
}
