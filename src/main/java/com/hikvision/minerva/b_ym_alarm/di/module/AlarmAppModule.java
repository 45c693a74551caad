/*
 * Dagger module holding the BaseApp instance and binding the alarm repository, data source and use
 * case. provideAlarmService combines the use case and data source into the repository. The other
 * two methods expose the concrete implementations under their interface types, so consumers depend
 * only on AlarmUseCase and AlarmDataSource.
 */
package com.hikvision.minerva.b_ym_alarm.di.module;

import com.hikvision.minerva.b_ym_alarm.repository.AlarmRepository;
import com.hikvision.minerva.b_ym_alarm.repository.datasource.AlarmDataSource;
import com.hikvision.minerva.b_ym_alarm.repository.datasource.AlarmDataSourceImpl;
import com.hikvision.minerva.b_ym_alarm.repository.usecase.AlarmUseCase;
import com.hikvision.minerva.b_ym_alarm.repository.usecase.AlarmUseCaseImpl;
import com.hikvision.minerva.c_ym_basiclib.BaseApp;

import dagger.Module;
import dagger.Provides;

import javax.inject.Singleton;

@Module
public class AlarmAppModule {

    protected BaseApp app;

    public AlarmAppModule(BaseApp app) {
        this.app = app;
    }

    @Singleton
    @Provides
    protected BaseApp provideApp() {
        return app;
    }

    @Singleton
    @Provides
    protected AlarmRepository provideAlarmService(AlarmUseCase store, AlarmDataSource repository) {
        return new AlarmRepository(store, repository);
    }

    @Singleton
    @Provides
    protected AlarmDataSource provideAlarmRepository(AlarmDataSourceImpl repositoryImpl) {
        return repositoryImpl;
    }

    @Singleton
    @Provides
    protected AlarmUseCase provideStore(AlarmUseCaseImpl storeImpl) {
        return storeImpl;
    }
}
