/*
 * Holds the application object and declares the video bindings. BaseApp is the instance given to
 * the constructor, while VideoPlayBinding and VideoRemoteApi are their implementation classes
 * passed straight through. VideoRepository is built from those two bindings. The factory classes
 * in this package call these methods.
 */
package com.hikvision.minerva.b_ym_video.di.module;

import com.hikvision.minerva.b_ym_video.data.VideoRepository;
import com.hikvision.minerva.b_ym_video.injection.VideoPlayBinding;
import com.hikvision.minerva.b_ym_video.injection.VideoPlayImpl;
import com.hikvision.minerva.b_ym_video.repository.VideoRemoteApi;
import com.hikvision.minerva.b_ym_video.repository.VideoRemoteApiImpl;
import com.hikvision.minerva.c_ym_basiclib.BaseApp;

import dagger.Module;
import dagger.Provides;

import javax.inject.Singleton;

/**
  scope 要对应上component
 */
@Module
public class VideoModule {


    /**
     * Set only by the constructor and returned by provideBaseApp, so it must be non-null for that
     * binding's null check to pass.
     */
    protected BaseApp app;
    public VideoModule(BaseApp app) {
        this.app = app;
    }

    @Provides
    @Singleton
    protected BaseApp provideBaseApp(){
        return app;
    }

    @Provides
    @Singleton
    protected VideoPlayBinding provideLocalRepository(VideoPlayImpl impl){

        return impl;
    }

    @Provides
    @Singleton
    protected VideoRemoteApi provideCacheRepository(VideoRemoteApiImpl impl){

        return impl;
    }

    /**
     * Both arguments come from the bindings above, so the repository delegates to whatever
     * provideCacheRepository returned. Each call constructs a new VideoRepository.
     */
    @Provides
    @Singleton
    protected VideoRepository provideVideoRepository(VideoRemoteApi api, VideoPlayBinding videoPlayBinding){

        return new VideoRepository(api, videoPlayBinding);
    }



}
