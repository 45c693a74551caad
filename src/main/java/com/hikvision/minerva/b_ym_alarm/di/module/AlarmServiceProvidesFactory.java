/*
 * Supplies AlarmRepository by fetching a use case and a data source from their providers and
 * passing both to AlarmAppModule.provideAlarmService. The use case is fetched before the data
 * source on each get(), and the module builds a new repository each time. The component wraps this
 * factory in DoubleCheck so that only the first repository is kept and shared.
 */
package com.hikvision.minerva.b_ym_alarm.di.module;

import com.hikvision.minerva.b_ym_alarm.repository.AlarmRepository;
import com.hikvision.minerva.b_ym_alarm.repository.datasource.AlarmDataSource;
import com.hikvision.minerva.b_ym_alarm.repository.usecase.AlarmUseCase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AlarmServiceProvidesFactory implements Factory<AlarmRepository> {
    private final AlarmAppModule module;
    private final Provider<AlarmUseCase> storeProvider;
    private final Provider<AlarmDataSource> repositoryProvider;

    @Override
    public AlarmRepository get() {
        return getService();
    }

    public AlarmServiceProvidesFactory(AlarmAppModule module, Provider<AlarmUseCase> storeProvider, Provider<AlarmDataSource> repositoryProvider) {
        this.module = module;
        this.storeProvider = storeProvider;
        this.repositoryProvider = repositoryProvider;
    }

    public AlarmRepository getService() {
        // Fetching the use case first means its dependencies, the API, Retrofit and OkHttp, are
        // resolved before the data source on the first request.
        return provideAlarmService(module, storeProvider.get(), repositoryProvider.get());
    }

    public static AlarmServiceProvidesFactory create(AlarmAppModule module, Provider<AlarmUseCase> storeProvider, Provider<AlarmDataSource> repositoryProvider) {
        return new AlarmServiceProvidesFactory(module, storeProvider, repositoryProvider);
    }

    public static AlarmRepository provideAlarmService(AlarmAppModule alarmAppModule, AlarmUseCase store, AlarmDataSource repository) {
        // Guards the module result: a null repository becomes a NullPointerException here rather
        // than a later failure in a presenter.
        return Preconditions.checkNotNull(alarmAppModule.provideAlarmService(store, repository), "Cannot return null from a non-@Nullable @Provides method");
    }
}
