/*
 * Dagger Factory that returns the BaseApp held by an AppModule. get() goes through getApp to
 * provideApp, which throws NullPointerException when the module was built with a null app.
 */
package com.hikvision.minerva.b_ym_basicfun.module;

import com.hikvision.minerva.c_ym_basiclib.BaseApp;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class BaseAppFactory implements Factory<BaseApp> {
  private final AppModule module;

  public BaseAppFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public BaseApp get() {
    return getApp();
  }

  public  BaseApp getApp() {
    return provideApp(module);
  }

public static BaseAppFactory create(AppModule module) {
    return new BaseAppFactory(module);
  }

  public static  BaseApp provideApp(AppModule instance) {
    return Preconditions.checkNotNull(instance.provideBaseApp(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
