/*
 * Supplies the BaseApp held by AlarmAppModule. Every get() returns the module's stored app, and a
 * null app fails with a NullPointerException in provideApp.
 */
package com.hikvision.minerva.b_ym_alarm.di.module;

import com.hikvision.minerva.c_ym_basiclib.BaseApp;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AppProvidesFactory implements Factory<BaseApp> {
    private final AlarmAppModule module;

    @Override
    public BaseApp get() {
        return getProvidedApp();
    }

    public AppProvidesFactory(AlarmAppModule module) {
        this.module = module;
    }

    public BaseApp getProvidedApp() {
        return provideApp(module);
    }

    public static AppProvidesFactory create(AlarmAppModule module) {
        return new AppProvidesFactory(module);
    }

    public static BaseApp provideApp(AlarmAppModule alarmAppModule) {
        return Preconditions.checkNotNull(alarmAppModule.provideApp(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
