/*
 * Dagger factory that supplies CampusRepository. get() fetches a CampusService and a
 * SearchHistoryStore from two providers, in that order. It then passes both to
 * AppModule.provideCampusRepository. The factory itself stores only the module and the providers,
 * so no repository is cached here.
 */
package com.hikvision.minerva.b_ym_campus.di;

import com.hikvision.minerva.b_ym_campus.api.CampusRepository;
import com.hikvision.minerva.b_ym_campus.publicity.remote.CampusService;
import com.hikvision.minerva.b_ym_campus.searchhistory.SearchHistoryStore;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

// AppModule#provideCampusRepository 的Dagger工厂
public final class CampusRepositoryFactory implements Factory<CampusRepository> {
	private final AppModule module;
	/**
	 * Supplies the first constructor argument of the repository.
	 */
	private final Provider<CampusService> serviceProvider;
	/**
	 * Supplies the SearchHistoryStore, the second repository argument.
	 */
	private final Provider<SearchHistoryStore> serviceProviderDataSource;

	@Override
	public CampusRepository get() {
		return getCampusRepository();
	}

	public CampusRepositoryFactory(AppModule module,
								   Provider<CampusService> serviceProvider,
								   Provider<SearchHistoryStore> serviceProviderDataSource) {
		this.module = module;
		this.serviceProvider = serviceProvider;
		this.serviceProviderDataSource = serviceProviderDataSource;
	}

	/**
	 * The order of the provider calls matches the parameter order of provideCampusRepository.
	 */
	public CampusRepository getCampusRepository() {
		return proxyProvideCampusRepository(module, serviceProvider.get(), serviceProviderDataSource.get());
	}

	public static CampusRepositoryFactory create(AppModule module,
												 Provider<CampusService> serviceProvider,
												 Provider<SearchHistoryStore> serviceProviderDataSource) {
		return new CampusRepositoryFactory(module, serviceProvider, serviceProviderDataSource);
	}

	/**
	 * Throws NullPointerException with the message if the module ever returns null.
	 */
	public static CampusRepository proxyProvideCampusRepository(AppModule instance, CampusService service, SearchHistoryStore dataSource) {
		return Preconditions.checkNotNull(instance.provideCampusRepository(service, dataSource), "Cannot return null from a non-@Nullable @Provides method");
	}
}
