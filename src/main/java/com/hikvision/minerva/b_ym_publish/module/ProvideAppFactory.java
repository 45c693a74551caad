/*
 * Exposes the module's BaseApp through the Provider interface. Each get asks the module again, and
 * a null result throws NullPointerException instead of spreading through the graph.
 */
package com.hikvision.minerva.b_ym_publish.module;

import com.hikvision.minerva.c_ym_basiclib.BaseApp;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ProvideAppFactory implements Factory<BaseApp> {
  private final PublishAppModule module;

  public ProvideAppFactory(PublishAppModule module) {
    this.module = module;
  }

  @Override
  public BaseApp get() {
    return provideApp();
  }

  public BaseApp provideApp() {
    return proxyProvideApp(module);
  }

  public static ProvideAppFactory create(PublishAppModule module) {
    return new ProvideAppFactory(module);
  }

  /**
   * Static form that needs only the module, no factory instance.
   */
  public static BaseApp proxyProvideApp(PublishAppModule instance) {
    return Preconditions.checkNotNull(instance.provideApp(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
