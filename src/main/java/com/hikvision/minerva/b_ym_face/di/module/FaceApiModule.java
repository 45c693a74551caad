/*
 * Adds the FaceApi binding on top of NetworkModule's networking bindings. provideFaceApi asks the
 * shared Retrofit to create the FaceApi implementation, and @Singleton keeps it to one instance
 * per component.
 */
package com.hikvision.minerva.b_ym_face.di.module;

import com.hikvision.minerva.b_ym_face.data.remote.FaceApi;
import com.hikvision.minerva.c_ym_basiclib.dl.module.NetworkModule;

import dagger.Module;
import dagger.Provides;

import javax.inject.Singleton;

import retrofit2.Retrofit;

@Module
public class FaceApiModule extends NetworkModule {

    @Provides
    @Singleton
    protected FaceApi provideFaceApi(Retrofit retrofit){
        return retrofit.create(FaceApi.class);
    }

}
