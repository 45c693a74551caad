/*
 * Dagger Factory for BasicFunApi. Each get() takes a BasicFunApiImpl from the provider and passes
 * it through AppModule.provideCAdapter, which returns it as the interface. The result is checked
 * for null, and nothing is cached here.
 */
package com.hikvision.minerva.b_ym_basicfun.module;

import com.hikvision.minerva.b_ym_basicfun.api.BasicFunApi;
import com.hikvision.minerva.b_ym_basicfun.api.BasicFunApiImpl;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class CacheAdapterFactory implements Factory<BasicFunApi> {
  private final AppModule module;

  private final Provider<BasicFunApiImpl> provider;

  public CacheAdapterFactory(AppModule module, Provider<BasicFunApiImpl> provider) {
    this.module = module;
    this.provider = provider;
  }

  @Override
  public BasicFunApi get() {
    return provideInstance();
  }

  public BasicFunApi provideInstance() {
    return provideCAdapter(module, provider.get());
  }

  public static CacheAdapterFactory create(AppModule module,
      Provider<BasicFunApiImpl> provider) {
    return new CacheAdapterFactory(module, provider);
  }

  /**
   * Static entry point that needs no factory instance. A null result from the module throws
   * NullPointerException with the given message.
   */
  public static BasicFunApi provideCAdapter(AppModule instance,
      BasicFunApiImpl cadapterImpl) {
    return Preconditions.checkNotNull(instance.provideCAdapter(cadapterImpl), "Cannot return null from a non-@Nullable @Provides method");
  }
}
