/*
 * Dagger factory for the LocalStore binding. It takes a LocalStoreImpl from serviceProvider and
 * returns it through EvaluateAppModule.provideEvaluateService as the interface. Each get asks the
 * provider and the module again, so AppComponentImpl wraps this factory in DoubleCheck to keep one
 * LocalStore. A null from the module throws NullPointerException in the static proxy.
 */
package com.hikvision.handi.b_ym_evaluate.di.module;

import com.hikvision.handi.b_ym_evaluate.local.LocalStore;
import com.hikvision.handi.b_ym_evaluate.local.LocalStoreImpl;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RepositoryFactory implements Factory<LocalStore> {

    private final EvaluateAppModule module;

    private final Provider<LocalStoreImpl> serviceProvider;

    public RepositoryFactory(EvaluateAppModule module, Provider<LocalStoreImpl> serviceProvider) {
        this.module = module;
        this.serviceProvider = serviceProvider;
    }

    @Override
    public LocalStore get() {
        return provideEvaluateService();
    }

    public LocalStore provideEvaluateService() {
        return proxyProvideEvaluateService(module, serviceProvider.get());
    }

    public static RepositoryFactory create(EvaluateAppModule module, Provider<LocalStoreImpl> serviceProvider) {
        return new RepositoryFactory(module, serviceProvider);
    }

    public static LocalStore proxyProvideEvaluateService(EvaluateAppModule instance, LocalStoreImpl store) {
        return Preconditions.checkNotNull(instance.provideEvaluateService(store), "Cannot return null from a non-@Nullable @Provides method");
    }
}
