/*
 * Wraps a FragmentModule as a Factory of Activity. Each get() asks the module, which asks its
 * Fragment. A null Activity becomes a NullPointerException with the shown message.
 */
package com.hikvision.minerva.c_ym_basiclib.dl.module;

import android.app.Activity;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class FragmentModuleFactory implements Factory<Activity> {
  private final FragmentModule module;

  public FragmentModuleFactory(FragmentModule module) {
    this.module = module;
  }

  @Override
  public Activity get() {
    return provideActivity(module);
  }

  public static FragmentModuleFactory create(FragmentModule module) {
    return new FragmentModuleFactory(module);
  }

  public static Activity provideActivity(FragmentModule instance) {
    // Example: a Fragment not yet attached gives null here, so this throws rather than returning
    // null.
    return Preconditions.checkNotNull(instance.provideActivity(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
