/*
 * Supplies the BaseApp held by a FaceModule. Each get delegates to the module's provideBaseApp and
 * throws a NullPointerException if it returns null, for example when the module was constructed
 * with a null app.
 */
package com.hikvision.minerva.b_ym_face.di.module;

import com.hikvision.minerva.c_ym_basiclib.BaseApp;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class BaseAppFactory implements Factory<BaseApp> {
  private final FaceModule faceModule;

  public BaseAppFactory(FaceModule faceModule) {
    this.faceModule = faceModule;
  }

  @Override
  public BaseApp get() {
    return provideBaseApp(faceModule);
  }

  public static BaseAppFactory create(FaceModule faceModule) {
    return new BaseAppFactory(faceModule);
  }

  public static BaseApp provideBaseApp(FaceModule instance) {
    return Preconditions.checkNotNull(instance.provideBaseApp(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
