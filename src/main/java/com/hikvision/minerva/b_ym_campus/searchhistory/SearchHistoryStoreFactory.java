/*
 * Supplies SearchHistoryStoreImpl to Dagger through one shared factory, and each get() builds a
 * new store instead of reusing one.
 */
package com.hikvision.minerva.b_ym_campus.searchhistory;

import dagger.internal.Factory;

public final class SearchHistoryStoreFactory implements Factory<SearchHistoryStoreImpl> {
    private static final SearchHistoryStoreFactory INSTANCE = new SearchHistoryStoreFactory();

    public SearchHistoryStoreImpl get() {
        return newInstance();
    }

    public SearchHistoryStoreImpl newInstance() {
        return new SearchHistoryStoreImpl();
    }

    public static SearchHistoryStoreFactory getInstance() {
        return INSTANCE;
    }
}
