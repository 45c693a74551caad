/*
 * Dagger factory for LocalStoreImpl. It keeps one shared static factory instance, but each get()
 * call builds a new LocalStoreImpl, because the constructor needs nothing injected.
 */
package com.hikvision.handi.b_ym_evaluate.local;

import dagger.internal.Factory;

public final class LocalStoreImpl_Factory implements Factory<LocalStoreImpl> {

    private static final LocalStoreImpl_Factory instance = new LocalStoreImpl_Factory();

    @Override
    public LocalStoreImpl get() {
        return newInstance();
    }

    public LocalStoreImpl newInstance() {
        return new LocalStoreImpl();
    }

    public static LocalStoreImpl_Factory getInstance() {
        return instance;
    }

}
