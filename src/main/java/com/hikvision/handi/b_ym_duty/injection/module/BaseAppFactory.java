/*
 * Dagger factory that returns the BaseApp held by an AppModule, with no caching of its own. The
 * get, provideBaseApp and static provideInstance methods all lead to the same module call.
 */
package com.hikvision.handi.b_ym_duty.injection.module;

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
    return provideBaseApp();
  }

  public BaseApp provideBaseApp() {
    return provideInstance(module);
  }

  public static BaseAppFactory create(AppModule module) {
    return new BaseAppFactory(module);
  }

  public static BaseApp provideInstance(AppModule module) {
    // Throws NullPointerException if the module was constructed with a null app.
    return Preconditions.checkNotNull(module.provideBaseApp(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
