/*
 * Dagger factory for EvaluateRemoteModel. On each get it draws the EvaluateSource from
 * remoteProvider and the LocalStore from repositoryProvider, then lets
 * EvaluateAppModule.provideEvaluateRepository build a model from them. That module method
 * constructs a new object on every call, so the one shared instance comes only from the
 * DoubleCheck wrapper in AppComponentImpl.
 */
package com.hikvision.handi.b_ym_evaluate.di.module;

import com.hikvision.handi.b_ym_evaluate.model.EvaluateRemoteModel;
import com.hikvision.handi.b_ym_evaluate.local.LocalStore;
import com.hikvision.handi.b_ym_evaluate.source.EvaluateSource;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ServiceFactory implements Factory<EvaluateRemoteModel> {

    private final EvaluateAppModule module;

    private final Provider<EvaluateSource> remoteProvider;

    private final Provider<LocalStore> repositoryProvider;

    public ServiceFactory(EvaluateAppModule module, Provider<EvaluateSource> remoteProvider, Provider<LocalStore> repositoryProvider) {
        this.module = module;
        this.remoteProvider = remoteProvider;
        this.repositoryProvider = repositoryProvider;
    }

    @Override
    public EvaluateRemoteModel get() {
        return provideEvaluateRepository();
    }

    public EvaluateRemoteModel provideEvaluateRepository() {
        // Remote first, then local, the order the module method's parameters expect; the two
        // providers have different types, so swapping them would not compile.
        return proxyProvideEvaluateRepository(module, remoteProvider.get(), repositoryProvider.get());
    }

    public static ServiceFactory create(EvaluateAppModule module, Provider<EvaluateSource> remoteProvider, Provider<LocalStore> repositoryProvider) {
        return new ServiceFactory(module, remoteProvider, repositoryProvider);
    }

    public static EvaluateRemoteModel proxyProvideEvaluateRepository(EvaluateAppModule instance, EvaluateSource remote, LocalStore local) {
        return Preconditions.checkNotNull(instance.provideEvaluateRepository(remote, local), "Cannot return null from a non-@Nullable @Provides method");
    }
}
