/*
 * Extends the shared NetworkModule with a Singleton binding that turns the inherited Retrofit into
 * an AlarmApi implementation using Retrofit.create.
 */
package com.hikvision.minerva.b_ym_alarm.di.module;

import com.hikvision.minerva.b_ym_alarm.repository.api.AlarmApi;
import com.hikvision.minerva.c_ym_basiclib.dl.module.NetworkModule;

import dagger.Module;
import dagger.Provides;

import javax.inject.Singleton;

import retrofit2.Retrofit;

@Module
public class AlarmNetModule extends NetworkModule {

    @Singleton
    @Provides
    protected AlarmApi provideAlarmApi(Retrofit retrofit) {
        return retrofit.create(AlarmApi.class);
    }
}
