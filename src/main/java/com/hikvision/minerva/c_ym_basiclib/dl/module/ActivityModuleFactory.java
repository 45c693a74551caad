/*
 * Wraps an ActivityModule as a Factory of Activity. Both get() and the static provideActivity call
 * the module's provider. A null result is turned into a NullPointerException carrying the shown
 * message.
 */
package com.hikvision.minerva.c_ym_basiclib.dl.module;

import android.app.Activity;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ActivityModuleFactory implements Factory<Activity> {
  private final ActivityModule module;

  public ActivityModuleFactory(ActivityModule module) {
    this.module = module;
  }

  @Override
  public Activity get() {
    // The module is called on every get(); this class keeps no instance of its own.
    return provideActivity(module);
  }

  public static ActivityModuleFactory create(ActivityModule module) {
    return new ActivityModuleFactory(module);
  }

  public static Activity provideActivity(ActivityModule instance) {
    return Preconditions.checkNotNull(instance.provideActivity(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
