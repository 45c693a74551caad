/*
 * Dagger factory that supplies BaseApp by delegating to AppModule.provideBaseApp and rejecting a
 * null result.
 */
package com.hikvision.minerva.b_ym_campus.di;

import com.hikvision.minerva.c_ym_basiclib.BaseApp;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

// AppModule#provideBaseApp 的Dagger工厂
public final class BaseAppFactory implements Factory<BaseApp> {
	private final AppModule module;

	/**
	 * Goes through getBaseApp and proxyProvideBaseApp, calling the module again on each call.
	 */
	@Override
	public BaseApp get() {
		return getBaseApp();
	}

	public BaseAppFactory(AppModule module) {
		this.module = module;
	}

	public BaseApp getBaseApp() {
		return proxyProvideBaseApp(module);
	}

	public static BaseAppFactory create(AppModule module) {
		return new BaseAppFactory(module);
	}

	/**
	 * Throws NullPointerException with the message if the module's BaseApp is null, for example
	 * when AppModule was built with null.
	 */
	public static BaseApp proxyProvideBaseApp(AppModule instance) {
		return Preconditions.checkNotNull(instance.provideBaseApp(), "Cannot return null from a non-@Nullable @Provides method");
	}
}
