/*
 * Dagger module that adds the campus HTTP API binding on top of the inherited NetworkModule.
 */
package com.hikvision.minerva.b_ym_campus.di;

import com.hikvision.minerva.b_ym_campus.api.CampusPublishApi;
import com.hikvision.minerva.c_ym_basiclib.dl.module.NetworkModule;

import dagger.Module;
import dagger.Provides;

import javax.inject.Singleton;

import retrofit2.Retrofit;

/**
 * 功能作用：网络模块(retrofit用于网络请求)
 */
@Module
public class ServiceModule extends NetworkModule
{
     @Provides
     @Singleton
     protected CampusPublishApi provideCampusApi(Retrofit retrofit){
          return retrofit.create(CampusPublishApi.class);
     }
}
