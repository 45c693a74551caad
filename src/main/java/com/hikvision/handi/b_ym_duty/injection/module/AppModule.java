/*
 * Dagger module that holds the BaseApp and binds the duty data types as singletons. The concrete
 * DutyRepositoryImpl and DutyLocalStore are exposed through their interface types, and the two are
 * combined into a DutyDataManager.
 */
package com.hikvision.handi.b_ym_duty.injection.module;

import com.hikvision.handi.b_ym_duty.datasource.DutyDataManager;
import com.hikvision.handi.b_ym_duty.datasource.local.DutyLocalSource;
import com.hikvision.handi.b_ym_duty.datasource.local.DutyLocalStore;
import com.hikvision.handi.b_ym_duty.repository.DutyRepository;
import com.hikvision.handi.b_ym_duty.repository.DutyRepositoryImpl;
import com.hikvision.minerva.c_ym_basiclib.BaseApp;

import dagger.Module;
import dagger.Provides;

import javax.inject.Singleton;

@Module
public class AppModule {

    /**
     * Set once in the constructor and returned as is by provideBaseApp. A null value here makes
     * BaseAppFactory throw.
     */
    protected BaseApp app;

    public AppModule(BaseApp app) {
        this.app = app;
    }

    @Provides
    @Singleton
    protected BaseApp provideBaseApp() {
        return app;
    }

    // respository
    @Provides
    @Singleton
    protected DutyDataManager provideRepository(DutyRepository local, DutyLocalSource remote) {
        return new DutyDataManager(local, remote);
    }

    @Provides
    @Singleton
    protected DutyLocalSource provideRemoteDataSource(DutyLocalStore remoteDataSourceImpl) {
        return remoteDataSourceImpl;
    }

    @Provides
    @Singleton
    protected DutyRepository provideLocalDataSource(DutyRepositoryImpl localDataSourceImpl) {
        return localDataSourceImpl;
    }
}
