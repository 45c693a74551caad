/*
 * Dagger factory for DutyLocalSource: each get takes a DutyLocalStore from its provider and
 * returns it through AppModule.provideRemoteDataSource, typed as the interface. It holds no
 * instance itself. Caching comes from the DoubleCheck wrapper in AppComponentImpl, where the
 * provider passed in is DutyLocalStoreFactory.getInstance().
 */
package com.hikvision.handi.b_ym_duty.injection.module;

import com.hikvision.handi.b_ym_duty.datasource.local.DutyLocalSource;
import com.hikvision.handi.b_ym_duty.datasource.local.DutyLocalStore;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RemoteDataSourceFactory implements Factory<DutyLocalSource> {
    private final AppModule module;

    /**
     * Read lazily, only when get or provideRemoteDataSource runs, not at construction.
     */
    private final Provider<DutyLocalStore> remoteDataSourceImplProvider;

    public RemoteDataSourceFactory(AppModule module,
                                   Provider<DutyLocalStore> remoteDataSourceImplProvider) {
        this.module = module;
        this.remoteDataSourceImplProvider = remoteDataSourceImplProvider;
    }

    @Override
    public DutyLocalSource get() {
        return provideRemoteDataSource();
    }

    public DutyLocalSource provideRemoteDataSource() {
        return provideInstance(module, remoteDataSourceImplProvider.get());
    }

    public static RemoteDataSourceFactory create(AppModule module,
                                                 Provider<DutyLocalStore> remoteDataSourceImplProvider) {
        return new RemoteDataSourceFactory(module, remoteDataSourceImplProvider);
    }

    public static DutyLocalSource provideInstance(AppModule module,
                                                    DutyLocalStore remoteDataSourceImpl) {
        // Fails with NullPointerException and this message if the store passed in is null.
        return Preconditions.checkNotNull(module.provideRemoteDataSource(remoteDataSourceImpl), "Cannot return null from a non-@Nullable @Provides method");
    }
}
