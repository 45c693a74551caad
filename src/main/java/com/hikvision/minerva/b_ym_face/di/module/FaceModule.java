/*
 * Holds the application object and binds the face data layer. The FaceRemoteDataSource is exposed
 * as FaceDataSource, the ObjectBoxSearchHistoryStore is exposed as SearchHistoryStore, and those
 * two interfaces are combined into one FaceRepository. The two interface bindings return their
 * argument unchanged.
 */
package com.hikvision.minerva.b_ym_face.di.module;

import com.hikvision.minerva.b_ym_face.data.FaceRepository;
import com.hikvision.minerva.b_ym_face.data.local.ObjectBoxSearchHistoryStore;
import com.hikvision.minerva.b_ym_face.data.local.SearchHistoryStore;
import com.hikvision.minerva.b_ym_face.data.source.FaceDataSource;
import com.hikvision.minerva.b_ym_face.data.source.FaceRemoteDataSource;
import com.hikvision.minerva.c_ym_basiclib.BaseApp;

import dagger.Module;
import dagger.Provides;

import javax.inject.Singleton;

@Module
public class FaceModule {
    /**
     * Stored as given, with no null check. A null app surfaces only when BaseAppFactory calls
     * provideBaseApp and rejects the result.
     */
    protected BaseApp app;

    public FaceModule(BaseApp app){
        this.app = app;
    }

    @Provides
    @Singleton
    protected BaseApp provideBaseApp(){
        return app;
    }

    @Provides
    @Singleton
    protected FaceRepository provideFaceRepository(FaceDataSource baseDataSource,
                                                    SearchHistoryStore localDataSource){
        return new FaceRepository(baseDataSource,localDataSource);
    }

    @Provides
    @Singleton
    protected FaceDataSource provideFaceRemoteDataSource(FaceRemoteDataSource remoteDataSource){
        return remoteDataSource;
    }

    @Provides
    @Singleton
    protected SearchHistoryStore provideFaceLocalDataSource(ObjectBoxSearchHistoryStore localDataSource){
       return localDataSource;
    }
}
