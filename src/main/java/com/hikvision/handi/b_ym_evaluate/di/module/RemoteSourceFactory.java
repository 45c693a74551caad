/*
 * Dagger factory for the EvaluateSource binding. It fetches an EvaluateSourceImpl from apiProvider
 * and passes it through EvaluateAppModule.provideEvaluateSource, which returns it unchanged as the
 * interface. A null from the module throws NullPointerException in the static proxy.
 */
package com.hikvision.handi.b_ym_evaluate.di.module;

import com.hikvision.handi.b_ym_evaluate.source.EvaluateSource;
import com.hikvision.handi.b_ym_evaluate.source.EvaluateSourceImpl;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RemoteSourceFactory implements Factory<EvaluateSource> {

    private final EvaluateAppModule module;

    private final Provider<EvaluateSourceImpl> apiProvider;

    public RemoteSourceFactory(EvaluateAppModule module, Provider<EvaluateSourceImpl> apiProvider) {
        this.module = module;
        this.apiProvider = apiProvider;
    }

    @Override
    public EvaluateSource get() {
        return provideRemoteSource();
    }

    public EvaluateSource provideRemoteSource() {
        // Each call fetches again from apiProvider, so AppComponentImpl keeps one result by
        // wrapping this factory in DoubleCheck.
        return proxyProvideRemoteSource(module, apiProvider.get());
    }

    public static RemoteSourceFactory create(EvaluateAppModule module, Provider<EvaluateSourceImpl> apiProvider) {
        return new RemoteSourceFactory(module, apiProvider);
    }

    public static EvaluateSource proxyProvideRemoteSource(EvaluateAppModule instance, EvaluateSourceImpl source) {
        return Preconditions.checkNotNull(instance.provideEvaluateSource(source), "Cannot return null from a non-@Nullable @Provides method");
    }

}
