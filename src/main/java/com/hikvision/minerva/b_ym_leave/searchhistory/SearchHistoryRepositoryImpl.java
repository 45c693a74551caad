/*
 * Stores search history in ObjectBox through DatabaseManager. Save, clear and delete run
 * asynchronously in a transaction via runInTxAsync and return before the change is committed.
 * loadSearchHistory queries synchronously on the calling thread, so a load made right after a save
 * may not see it yet. Saving is an upsert keyed on search type plus exact, case-sensitive content.
 */
package com.hikvision.minerva.b_ym_leave.searchhistory;

import com.hikvision.minerva.c_ym_basiclib.base.bean.entity.SearchHistoryEntity;
import com.hikvision.minerva.c_ym_basiclib.base.bean.entity.SearchHistoryEntityInfo;
import com.hikvision.minerva.c_ym_basiclib.repository.db.DatabaseManager;

import io.objectbox.query.Query;
import io.objectbox.query.QueryBuilder;

import java.util.List;

import javax.inject.Inject;

public class SearchHistoryRepositoryImpl implements SearchHistoryRepository {
    private io.objectbox.reactive.DataSubscriptionList boxHelper;

    @Inject
    public SearchHistoryRepositoryImpl() {
        boxHelper = new io.objectbox.reactive.DataSubscriptionList();
    }

    @Override
    public void saveSearchHistory(final SearchHistoryEntity searchHistory) {
        // Returns at once. upsertSearchHistory runs later inside a write transaction, and onSaved
        // receives the outcome.
        DatabaseManager.getBoxStore().runInTxAsync(() -> upsertSearchHistory(searchHistory), SearchHistoryRepositoryImpl::onSaved);
    }

    private static void upsertSearchHistory(final SearchHistoryEntity searchHistory) {
        Query<SearchHistoryEntity> query = DatabaseManager.getBox(SearchHistoryEntity.class)
                .query()
                .equal(SearchHistoryEntityInfo.searchTypeProperty, searchHistory.getSearchType())
                .and()
                .equal(SearchHistoryEntityInfo.searchContentProperty, searchHistory.getSearchContent(), QueryBuilder.StringOrder.CASE_SENSITIVE)
                .build();

        // Example: saving type 1 with content "abc" twice leaves one row, whose searchTime becomes
        // the time of the second save. Content "ABC" makes a separate row because the match is
        // CASE_SENSITIVE.
        if (query.count() <= 0) {
            DatabaseManager.getBox(SearchHistoryEntity.class).put(searchHistory);
        } else {
            // 如果已经存在的话，只需要将搜索时间更新成最新的即可
            SearchHistoryEntity existSearch = query.find().get(0);
            // Only the first match is refreshed. The count check guarantees that find returns at
            // least one row within this transaction.
            existSearch.setSearchTime(System.currentTimeMillis());

            DatabaseManager.getBox(SearchHistoryEntity.class).put(existSearch);
        }
    }

    @Override
    public List<SearchHistoryEntity> loadSearchHistory(int offset, int limit, int searchType) {
        // Sorted newest first by searchTime. find(0, limit) caps the result at limit rows, counted
        // from the newest.
        return DatabaseManager.getBox(SearchHistoryEntity.class)
                .query()
                .equal(SearchHistoryEntityInfo.searchTypeProperty, searchType)
                .orderDesc(SearchHistoryEntityInfo.searchTimeProperty)
                .build()
                .find(0, limit);
    }

    @Override
    public void clearSearchHistory(int searchType) {
        // Asynchronous, like save. All entries of the type are removed in one transaction after
        // this method returns.
        DatabaseManager.getBoxStore().runInTxAsync(() -> removeSearchHistoryOfType(searchType), SearchHistoryRepositoryImpl::onClearDone);
    }

    private static void removeSearchHistoryOfType(int searchType) {
        // All matching entities are loaded first, then removed in one call inside the same
        // transaction.
        List<SearchHistoryEntity> clearData = DatabaseManager.getBox(SearchHistoryEntity.class)
                .query()
                .equal(SearchHistoryEntityInfo.searchTypeProperty, searchType)
                .build()
                .find();

        DatabaseManager.getBox(SearchHistoryEntity.class).remove(clearData);
    }

    @Override
    public void deleteSearchHistory(final SearchHistoryEntity searchHistory) {
        DatabaseManager.getBoxStore().runInTxAsync(() -> removeSearchHistory(searchHistory), SearchHistoryRepositoryImpl::onDeleted);
    }

    private static void removeSearchHistory(final SearchHistoryEntity searchHistory) {
        // ObjectBox removes by the entity's id, so the object passed in must carry the id of a
        // stored row.
        DatabaseManager.getBox(SearchHistoryEntity.class).remove(searchHistory);
    }

    private static void onDeleted(Void result, Throwable error) {
    }

    private static void onClearDone(Void result, Throwable error) {
    }

    private static void onSaved(Void result, Throwable error) {
    }
}
