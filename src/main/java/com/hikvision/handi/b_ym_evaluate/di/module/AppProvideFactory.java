/*
 * Dagger factory that returns the BaseApp held by EvaluateAppModule. get goes through provideApp
 * to the static proxy, which rejects a null app with NullPointerException, so a module built with
 * a null app fails on first use.
 */
package com.hikvision.handi.b_ym_evaluate.di.module;

import com.hikvision.minerva.c_ym_basiclib.BaseApp;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AppProvideFactory implements Factory<BaseApp> {

    private final EvaluateAppModule module;

    public AppProvideFactory(EvaluateAppModule module) {
        this.module = module;
    }

    @Override
    public BaseApp get() {
        return provideApp();
    }

    public BaseApp provideApp() {
        return proxyProvideApp(module);
    }

    public static AppProvideFactory create(EvaluateAppModule module) {
        return new AppProvideFactory(module);
    }


    public static BaseApp proxyProvideApp(EvaluateAppModule instance) {
        return Preconditions.checkNotNull(instance.provideApp(), "Cannot return null from a non-@Nullable @Provides method");
    }

}
