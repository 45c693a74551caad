/*
 * Dagger factory for EvaluateSourceImpl. It holds a provider for EvaluateApi and builds a new
 * source on each get() call.
 */
package com.hikvision.handi.b_ym_evaluate.source;

import com.hikvision.handi.b_ym_evaluate.api.EvaluateApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class EvaluateSourceImpl_Factory implements Factory<EvaluateSourceImpl> {
    private final Provider<EvaluateApi> apiProvider;

    public EvaluateSourceImpl_Factory(Provider<EvaluateApi> apiProvider) {
        this.apiProvider = apiProvider;
    }

    @Override
    public EvaluateSourceImpl get() {
        return newInstance();
    }

    public EvaluateSourceImpl newInstance() {
        // The API is fetched from the provider on every call, so whether sources share one
        // EvaluateApi depends on that provider's scope.
        return new EvaluateSourceImpl(apiProvider.get());
    }

    public static EvaluateSourceImpl_Factory create(Provider<EvaluateApi> apiProvider) {
        return new EvaluateSourceImpl_Factory(apiProvider);
    }
}
