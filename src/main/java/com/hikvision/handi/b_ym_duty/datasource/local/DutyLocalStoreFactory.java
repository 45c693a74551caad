/*
 * Dagger factory shared through one static instance; get and create each return a fresh
 * DutyLocalStore, so the factory is shared but the stores are not.
 */
package com.hikvision.handi.b_ym_duty.datasource.local;

import dagger.internal.Factory;

/**
 * 本地数据源实现类工厂
 */

public final class DutyLocalStoreFactory implements Factory<DutyLocalStore> {
    private static final DutyLocalStoreFactory INSTANCE = new DutyLocalStoreFactory();

    @Override
    public DutyLocalStore get() {
        return create();
    }

    public DutyLocalStore create() {
        return new DutyLocalStore();
    }

    public static DutyLocalStoreFactory getInstance() {
        return INSTANCE;
    }
}
