/*
 * Supplies BaseApp by returning the object VideoModule was constructed with, through
 * provideBaseApp. If that app is null, the Preconditions check throws NullPointerException, so
 * VideoModule must be given a non-null BaseApp.
 */
package com.hikvision.minerva.b_ym_video.di.module;

import com.hikvision.minerva.c_ym_basiclib.BaseApp;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class BaseAppFactory implements Factory<BaseApp> {
    private final VideoModule module;

    public BaseAppFactory(VideoModule module) {
        this.module = module;
    }

    @Override
    public BaseApp get() {
        return provideInstance();
    }

    public BaseApp provideInstance() {
        return proxyProvideBaseApp(this.module);
    }

    public static BaseAppFactory create(VideoModule module) {
        return new BaseAppFactory(module);
    }

    public static BaseApp proxyProvideBaseApp(VideoModule instance) {
        return Preconditions.checkNotNull(instance.provideBaseApp(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
