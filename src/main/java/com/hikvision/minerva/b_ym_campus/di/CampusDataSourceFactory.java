/*
 * Dagger factory that supplies CampusService. It fetches a PublicityRemoteSource from its provider
 * and passes it through AppModule.provideCampusDataSource. A null result is rejected.
 */
package com.hikvision.minerva.b_ym_campus.di;

import com.hikvision.minerva.b_ym_campus.publicity.remote.CampusService;
import com.hikvision.minerva.b_ym_campus.publicity.remote.PublicityRemoteSource;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

// AppModule#provideCampusDataSource 的Dagger工厂
public final class CampusDataSourceFactory implements Factory<CampusService> {
	private final AppModule module;
	private final Provider<PublicityRemoteSource> provider;

	/**
	 * Nothing is cached here: each call fetches the source again and calls the module again.
	 */
	@Override
	public CampusService get() {
		return getCampusDataSource();
	}

	public CampusDataSourceFactory(AppModule module, Provider<PublicityRemoteSource> provider) {
		this.module = module;
		this.provider = provider;
	}

	public CampusService getCampusDataSource() {
		return proxyProvideCampusDataSource(module, provider.get());
	}

	public static CampusDataSourceFactory create(AppModule module, Provider<PublicityRemoteSource> provider) {
		return new CampusDataSourceFactory(module, provider);
	}

	/**
	 * The module returns its argument unchanged, so a null source from the provider makes this
	 * check throw NullPointerException.
	 */
	public static CampusService proxyProvideCampusDataSource(AppModule instance, PublicityRemoteSource source) {
		return Preconditions.checkNotNull(instance.provideCampusDataSource(source), "Cannot return null from a non-@Nullable @Provides method");
	}
}
