/*
 * Dagger factory that supplies CampusPublishApi by calling ServiceModule.provideCampusApi. It
 * takes the Retrofit argument from the injected provider.
 */
package com.hikvision.minerva.b_ym_campus.di;

import com.hikvision.minerva.b_ym_campus.api.CampusPublishApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

// ServiceModule#provideCampusApi 的Dagger工厂
public final class ApiServiceFactory implements Factory<CampusPublishApi> {
	private final ServiceModule module;
	private final Provider<Retrofit> provider;

	/**
	 * Delegates to getCampusApi. The factory holds no cached value, so every call fetches a
	 * Retrofit and calls the module again.
	 */
	@Override
	public CampusPublishApi get() {
		return getCampusApi();
	}

	public ApiServiceFactory(ServiceModule module, Provider<Retrofit> provider) {
		this.module = module;
		this.provider = provider;
	}

	public CampusPublishApi getCampusApi() {
		return proxyProvideCampusApi(module, provider.get());
	}

	public static ApiServiceFactory create(ServiceModule module, Provider<Retrofit> provider) {
		return new ApiServiceFactory(module, provider);
	}

	/**
	 * A null result from the module throws NullPointerException with the given message instead of
	 * being returned.
	 */
	public static CampusPublishApi proxyProvideCampusApi(ServiceModule instance, Retrofit retrofit) {
		return Preconditions.checkNotNull(instance.provideCampusApi(retrofit), "Cannot return null from a non-@Nullable @Provides method");
	}
}
