/*
 * Dagger-style factory that creates a new LeaveRemoteRepository on every get call. Each time, it
 * takes a LeaveApi from the provider. No instance is cached.
 */
package com.hikvision.minerva.b_ym_leave.remote;

import com.hikvision.minerva.b_ym_leave.data.api.LeaveApi;

import dagger.internal.Factory;

import javax.inject.Provider;

/*
 * @Content 构建LeaveRemoteRepository
 */
public final class LeaveRemoteRepositoryFactory implements Factory<LeaveRemoteRepository> {
    private final Provider<LeaveApi> dataSourceProvider;

    public LeaveRemoteRepositoryFactory(Provider<LeaveApi> dataSourceProvider) {
        super();
        this.dataSourceProvider = dataSourceProvider;
    }

    @Override
    public LeaveRemoteRepository get() {
        return createRepository();
    }

    public LeaveRemoteRepository createRepository() {
        return new LeaveRemoteRepository(dataSourceProvider.get());
    }

    /**
     * Static shorthand for the constructor, wrapping the given provider.
     */
    public static LeaveRemoteRepositoryFactory create(Provider<LeaveApi> dataSourceProvider) {
        return new LeaveRemoteRepositoryFactory(dataSourceProvider);
    }
}
