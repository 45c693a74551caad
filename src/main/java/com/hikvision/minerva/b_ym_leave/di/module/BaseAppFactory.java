/*
 * Hands out the BaseApp held by LeaveModule through Dagger's Factory interface. It keeps no state
 * beyond the module, so every get() returns the module's current field, and a null field makes
 * Preconditions.checkNotNull throw a NullPointerException.
 */
package com.hikvision.minerva.b_ym_leave.di.module;

import com.hikvision.minerva.c_ym_basiclib.BaseApp;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class BaseAppFactory implements Factory<BaseApp> {
  private final LeaveModule module;

  public BaseAppFactory(LeaveModule module) {
    this.module = module;
  }

  @Override
  public BaseApp get() {
    return createBaseApp();
  }

  public BaseApp createBaseApp() {
    return proxyBaseApp(module);
  }

  public static BaseAppFactory create(LeaveModule module) {
    return new BaseAppFactory(module);
  }

  public static BaseApp proxyBaseApp(LeaveModule instance) {
    return Preconditions.checkNotNull(
        instance.provideBaseApp(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
