/*
 * Binds VideoApi by letting Retrofit build an implementation of the interface. @Singleton limits
 * this to one client per component scope.
 */
package com.hikvision.minerva.b_ym_video.di.module;

import com.hikvision.minerva.b_ym_video.data.api.VideoApi;
import com.hikvision.minerva.c_ym_basiclib.dl.module.NetworkModule;

import dagger.Module;
import dagger.Provides;

import javax.inject.Singleton;

import retrofit2.Retrofit;

/**
 *  请求接口
 */
@Module
public class ApiModule extends NetworkModule{


    @Provides
    @Singleton
    protected VideoApi provideApi(Retrofit retrofit){

        return retrofit.create(VideoApi.class);
    }

}
