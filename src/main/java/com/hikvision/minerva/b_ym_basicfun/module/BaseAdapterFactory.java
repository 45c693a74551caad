/*
 * Dagger Factory for PushSearchRepository. Each get() takes a PushSearchRepositoryImpl from the
 * injected provider and passes it through AppModule.provideBAdapter, which returns it as the
 * interface. This class caches nothing, so any reuse depends on the provider it wraps or on an
 * outer caching wrapper.
 */
package com.hikvision.minerva.b_ym_basicfun.module;

import com.hikvision.minerva.b_ym_basicfun.pushsearch.PushSearchRepository;
import com.hikvision.minerva.b_ym_basicfun.pushsearch.PushSearchRepositoryImpl;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class BaseAdapterFactory implements Factory<PushSearchRepository> {
  private final AppModule module;

  private final Provider<PushSearchRepositoryImpl> provider;

  public BaseAdapterFactory(AppModule module, Provider<PushSearchRepositoryImpl> provider) {
    this.module = module;
    this.provider = provider;
  }

  @Override
  public PushSearchRepository get() {
    return provideInstance();
  }

  public PushSearchRepository provideInstance() {
    return provideBAdapter(module, provider.get());
  }

  public static BaseAdapterFactory create(AppModule module,
      Provider<PushSearchRepositoryImpl> provider) {
    return new BaseAdapterFactory(module, provider);
  }

  /**
   * Static, so a caller with a module and an impl in hand can skip creating a factory. A null
   * result throws NullPointerException with the message.
   */
  public static PushSearchRepository provideBAdapter(AppModule instance,
      PushSearchRepositoryImpl badapterImpl) {
    return Preconditions.checkNotNull(instance.provideBAdapter(badapterImpl), "Cannot return null from a non-@Nullable @Provides method");
  }
}
