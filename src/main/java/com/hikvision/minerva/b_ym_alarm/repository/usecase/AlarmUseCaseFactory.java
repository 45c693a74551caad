/*
 * Dagger-style factory that builds an AlarmUseCaseImpl around the AlarmApi taken from its
 * provider.
 */
package com.hikvision.minerva.b_ym_alarm.repository.usecase;

import com.hikvision.minerva.b_ym_alarm.repository.api.AlarmApi;

import javax.inject.Provider;

/**
 * factory 工厂模式
 */
public final class AlarmUseCaseFactory implements dagger.internal.Factory<AlarmUseCaseImpl> {
    private final Provider<AlarmApi> provider;

    public AlarmUseCaseFactory(Provider<AlarmApi> provider) {
        this.provider = provider;
    }

    @Override
    public AlarmUseCaseImpl get() {
        return newInstance();
    }

    public AlarmUseCaseImpl newInstance() {
        // Queries the provider on every call, so whether instances share one AlarmApi depends on
        // the provider; each call also creates a new AlarmUseCaseImpl.
        return new AlarmUseCaseImpl(provider.get());
    }

    public static AlarmUseCaseFactory create(Provider<AlarmApi> provider) {
        return new AlarmUseCaseFactory(provider);
    }
}
