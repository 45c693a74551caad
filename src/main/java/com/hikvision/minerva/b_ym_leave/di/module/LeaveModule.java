/*
 * Binds the leave feature's dependencies for Dagger. It exposes the app object given at
 * construction, offers the remote and local implementations under their interface types, and
 * builds a LeaveRepository from those two interfaces. Every method is @Singleton, so a component
 * with that scope keeps one result per binding.
 */
package com.hikvision.minerva.b_ym_leave.di.module;

import com.hikvision.minerva.b_ym_leave.data.LeaveRepository;
import com.hikvision.minerva.b_ym_leave.remote.LeaveRemoteRepository;
import com.hikvision.minerva.b_ym_leave.remote.LeaveDataSource;
import com.hikvision.minerva.b_ym_leave.searchhistory.SearchHistoryRepository;
import com.hikvision.minerva.b_ym_leave.searchhistory.SearchHistoryRepositoryImpl;
import com.hikvision.minerva.c_ym_basiclib.BaseApp;

import dagger.Module;
import dagger.Provides;

import javax.inject.Singleton;

/**
 * Description : 请假模块
 */

@Module
public class LeaveModule {

    protected BaseApp mBaseApp;

    public LeaveModule(BaseApp baseApp) {
        mBaseApp = baseApp;
    }

    @Provides
    @Singleton
    protected BaseApp provideBaseApp() {
        return mBaseApp;
    }

    @Provides
    @Singleton
    protected LeaveDataSource provideRemoteSource(LeaveRemoteRepository remoteSource) {
        return remoteSource;
    }

    @Provides
    @Singleton
    protected SearchHistoryRepository provideLocalSource(SearchHistoryRepositoryImpl localSource) {
        return localSource;
    }

    @Provides
    @Singleton
    protected LeaveRepository provideLeaveRepository(LeaveDataSource remoteSource, SearchHistoryRepository localSource) {
        return new LeaveRepository(remoteSource, localSource);
    }
}
