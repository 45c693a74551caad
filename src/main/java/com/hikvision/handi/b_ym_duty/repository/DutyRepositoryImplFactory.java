/*
 * Dagger factory that builds a new DutyRepositoryImpl on every get or create call.
 */
package com.hikvision.handi.b_ym_duty.repository;

import com.hikvision.handi.b_ym_duty.datasource.remote.DutyApi;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * 数据仓库实现类工厂
 */

public final class DutyRepositoryImplFactory implements Factory<DutyRepositoryImpl> {
    private final Provider<DutyApi> apiProvider;

    public DutyRepositoryImplFactory(Provider<DutyApi> apiProvider) {
        this.apiProvider = apiProvider;
    }

    @Override
    public DutyRepositoryImpl get() {
        return create();
    }

    public DutyRepositoryImpl create() {
        // apiProvider is queried on each creation, so whether repositories share one DutyApi
        // depends on that provider's scope.
        return new DutyRepositoryImpl(apiProvider.get());
    }

    /**
     * Same as calling the constructor directly.
     */
    public static DutyRepositoryImplFactory newInstance(Provider<DutyApi> apiProvider) {
        return new DutyRepositoryImplFactory(apiProvider);
    }
}
