/*
 * Supplies AlarmDataSource by fetching an AlarmDataSourceImpl from its provider and passing it
 * through AlarmAppModule.provideAlarmRepository. Every get() fetches the implementation again.
 * Sharing depends on the DoubleCheck wrapper the component puts around this factory.
 */
package com.hikvision.minerva.b_ym_alarm.di.module;

import com.hikvision.minerva.b_ym_alarm.repository.datasource.AlarmDataSource;
import com.hikvision.minerva.b_ym_alarm.repository.datasource.AlarmDataSourceImpl;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AlarmRepositoryProvidesFactory implements Factory<AlarmDataSource> {
    private final AlarmAppModule module;
    private final Provider<AlarmDataSourceImpl> repositoryImplProvider;

    @Override
    public AlarmDataSource get() {
        return getRepository();
    }

    public AlarmRepositoryProvidesFactory(AlarmAppModule module, Provider<AlarmDataSourceImpl> repositoryImplProvider) {
        this.module = module;
        this.repositoryImplProvider = repositoryImplProvider;
    }

    public AlarmDataSource getRepository() {
        // The implementation provider is consulted on each call, so without caching upstream every
        // get() could yield a different data source.
        return provideRepository(module, repositoryImplProvider.get());
    }

    public static AlarmRepositoryProvidesFactory create(AlarmAppModule module, Provider<AlarmDataSourceImpl> repositoryImplProvider) {
        return new AlarmRepositoryProvidesFactory(module, repositoryImplProvider);
    }

    public static AlarmDataSource provideRepository(AlarmAppModule alarmAppModule, AlarmDataSourceImpl repositoryImpl) {
        // The module must not return null; if it does, a NullPointerException with this message is
        // thrown.
        return Preconditions.checkNotNull(alarmAppModule.provideAlarmRepository(repositoryImpl), "Cannot return null from a non-@Nullable @Provides method");
    }
}
