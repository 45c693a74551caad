/*
 * Dagger Factory for BasicRepository. Each get() first asks cProvider for a BasicFunApi, then
 * bProvider for a PushSearchRepository, and passes both to AppModule.provideRepository. Because
 * that method constructs a new repository every time, two get() calls give two separate
 * BasicRepository objects unless an outer wrapper caches the factory.
 */
package com.hikvision.minerva.b_ym_basicfun.module;

import com.hikvision.minerva.b_ym_basicfun.data.BasicRepository;
import com.hikvision.minerva.b_ym_basicfun.api.BasicFunApi;
import com.hikvision.minerva.b_ym_basicfun.pushsearch.PushSearchRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class CombinedAdapterFactory implements Factory<BasicRepository> {
  private final AppModule module;

  /**
   * Source of the BasicFunApi argument; it is read before bProvider on every call.
   */
  private final Provider<BasicFunApi> cProvider;

  private final Provider<PushSearchRepository> bProvider;

  public CombinedAdapterFactory(AppModule module, Provider<BasicFunApi> cProvider,
      Provider<PushSearchRepository> bProvider) {
    this.module = module;
    this.cProvider = cProvider;
    this.bProvider = bProvider;
  }

  @Override
  public BasicRepository get() {
    return provideInstance();
  }

  /**
   * Asks both providers again on each call, so whether the dependencies are shared depends on
   * those providers.
   */
  public  BasicRepository provideInstance() {
    return provideRepository(module, cProvider.get(), bProvider.get());
  }

  public static CombinedAdapterFactory create(AppModule module,
      Provider<BasicFunApi> cProvider, Provider<PushSearchRepository> bProvider) {
    return new CombinedAdapterFactory(module, cProvider, bProvider);
  }

  /**
   * Static form that takes ready dependencies. A null repository throws NullPointerException with
   * the message.
   */
  public static  BasicRepository provideRepository(AppModule instance,
      BasicFunApi cdapter, PushSearchRepository badapter) {
    return Preconditions.checkNotNull(instance.provideRepository(cdapter, badapter), "Cannot return null from a non-@Nullable @Provides method");
  }
}
