/*
 * Extends the shared network module with the publish API. Retrofit.create turns the PublishApi
 * interface into a working implementation backed by the injected Retrofit instance, cached as a
 * singleton.
 */
package com.hikvision.minerva.b_ym_publish.module;

import com.hikvision.minerva.b_ym_publish.repository.api.PublishApi;
import com.hikvision.minerva.c_ym_basiclib.dl.module.NetworkModule;

import dagger.Module;
import dagger.Provides;

import javax.inject.Singleton;

import retrofit2.Retrofit;

@Module
public class PublishNetworkModule extends NetworkModule {
  @Provides
  @Singleton
  protected PublishApi provideApiService(Retrofit retrofit) {
    return retrofit.create(PublishApi.class);
  }
}
