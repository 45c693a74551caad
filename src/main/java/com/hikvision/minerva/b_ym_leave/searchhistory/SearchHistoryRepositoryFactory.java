/*
 * Factory that returns a new SearchHistoryRepositoryImpl on each get. INSTANCE lets one factory
 * object be reused, but the repositories it makes are never shared.
 */
package com.hikvision.minerva.b_ym_leave.searchhistory;

import dagger.internal.Factory;

public final class SearchHistoryRepositoryFactory implements Factory<SearchHistoryRepositoryImpl> {
    private static final SearchHistoryRepositoryFactory INSTANCE = new SearchHistoryRepositoryFactory();

    public SearchHistoryRepositoryFactory() {
        super();
    }

    @Override
    public SearchHistoryRepositoryImpl get() {
        return createRepository();
    }

    public SearchHistoryRepositoryImpl createRepository() {
        return new SearchHistoryRepositoryImpl();
    }

    public static SearchHistoryRepositoryFactory getInstance() {
        return INSTANCE;
    }
}
