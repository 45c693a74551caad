/*
 * Dagger factory that, despite its name, supplies SearchHistoryStore rather than a service. It
 * fetches a SearchHistoryStoreImpl and passes it through AppModule.provideSearchHistoryStore,
 * rejecting a null result.
 */
package com.hikvision.minerva.b_ym_campus.di;

import com.hikvision.minerva.b_ym_campus.searchhistory.SearchHistoryStore;
import com.hikvision.minerva.b_ym_campus.searchhistory.SearchHistoryStoreImpl;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

// AppModule#provideSearchHistoryStore 的Dagger工厂
public final class CampusServiceFactory implements Factory<SearchHistoryStore> {
	private final AppModule module;
	private final Provider<SearchHistoryStoreImpl> provider;

	/**
	 * Fetches a fresh implementation from the provider on every call; this class keeps no
	 * instance.
	 */
	@Override
	public SearchHistoryStore get() {
		return getCampusService();
	}

	public CampusServiceFactory(AppModule module, Provider<SearchHistoryStoreImpl> provider) {
		this.module = module;
		this.provider = provider;
	}

	public SearchHistoryStore getCampusService() {
		return proxyProvideCampusService(module, provider.get());
	}

	public static CampusServiceFactory create(AppModule module, Provider<SearchHistoryStoreImpl> provider) {
		return new CampusServiceFactory(module, provider);
	}

	/**
	 * The module returns the implementation as is, so a null from the provider makes this check
	 * throw NullPointerException.
	 */
	public static SearchHistoryStore proxyProvideCampusService(AppModule instance, SearchHistoryStoreImpl dataSource) {
		return Preconditions.checkNotNull(instance.provideSearchHistoryStore(dataSource), "Cannot return null from a non-@Nullable @Provides method");
	}
}
