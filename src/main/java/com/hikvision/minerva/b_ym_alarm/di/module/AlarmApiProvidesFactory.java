/*
 * Supplies AlarmApi instances by asking AlarmNetModule to create one from the Retrofit held by the
 * given provider. Each get() on its own creates a new API object, because Retrofit is fetched and
 * the module called every time; the component adds caching by wrapping this factory in
 * DoubleCheck.
 */
package com.hikvision.minerva.b_ym_alarm.di.module;

import com.hikvision.minerva.b_ym_alarm.repository.api.AlarmApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class AlarmApiProvidesFactory implements Factory<AlarmApi> {
    private final AlarmNetModule netModule;
    private final Provider<Retrofit> retrofitProvider;

    @Override
    public AlarmApi get() {
        return getAlarmApi();
    }

    public AlarmApiProvidesFactory(AlarmNetModule netModule, Provider<Retrofit> retrofitProvider) {
        this.netModule = netModule;
        this.retrofitProvider = retrofitProvider;
    }

    public AlarmApi getAlarmApi() {
        // Retrofit is resolved from its provider on every call, so it is only built once the API
        // is first requested.
        return provideAlarmApi(netModule, retrofitProvider.get());
    }

    public static AlarmApiProvidesFactory create(AlarmNetModule netModule, Provider<Retrofit> retrofitProvider) {
        return new AlarmApiProvidesFactory(netModule, retrofitProvider);
    }

    public static AlarmApi provideAlarmApi(AlarmNetModule alarmNetModule, Retrofit retrofit) {
        // A null from the module ends in NullPointerException with this message, so callers of
        // get() never see a null API.
        return Preconditions.checkNotNull(alarmNetModule.provideAlarmApi(retrofit), "Cannot return null from a non-@Nullable @Provides method");
    }
}
