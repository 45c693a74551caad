/*
 * Stores search history in ObjectBox through DatabaseManager. Save, clear and remove each run in
 * an asynchronous transaction and return at once, so a read right after them may not yet see the
 * change. Reads run synchronously on the caller's thread. Records are split by search type, and a
 * save is skipped when the same type and content already exist.
 */
package com.hikvision.minerva.b_ym_publish.repository.local;

import com.hikvision.minerva.c_ym_basiclib.base.bean.entity.SearchHistoryEntity;
import com.hikvision.minerva.c_ym_basiclib.base.bean.entity.SearchHistoryEntityInfo;
import com.hikvision.minerva.c_ym_basiclib.repository.db.DatabaseManager;

import java.util.List;

import io.objectbox.query.QueryBuilder;

import javax.inject.Inject;

public class ObjectBoxSearchHistoryStore implements SearchHistoryStore {
    private io.objectbox.reactive.DataSubscriptionList box;

    @Inject
    public ObjectBoxSearchHistoryStore() {
        box = new io.objectbox.reactive.DataSubscriptionList();
    }

    @Override
    public void saveSearchHistory(SearchHistoryEntity entity) {
        // The lookup and the put share one transaction, so the duplicate check and the insert
        // happen together.
        DatabaseManager.getBoxStore().runInTxAsync(new Runnable() {
            @Override
            public void run() {
                // Matches on type and exact content. For example, "Math" and "math" count as
                // different entries because the match is case-sensitive.
                long id = DatabaseManager.getBox(SearchHistoryEntity.class)
                        .query()
                        .equal(SearchHistoryEntityInfo.searchTypeProperty,
                                (long) entity.getSearchType())
                        .and()
                        .equal(SearchHistoryEntityInfo.searchContentProperty,
                                entity.getSearchContent(), QueryBuilder.StringOrder.CASE_SENSITIVE)
                        .build()
                        .findFirstId();

                // 只保存尚未存在的搜索记录
                if (id <= 0) {
                    DatabaseManager.getBox(SearchHistoryEntity.class).put(entity);
                }

            }
        }, (v, e) -> onSaveError(v, e));

    }

    @Override
    public List<SearchHistoryEntity> getSearchHistory(int page, int size, int type) {
        // Returns one page ordered by search time. The offset is page * size computed as a long,
        // so page is zero-based: page 2 with size 10 skips 20 records and returns records 21 to
        // 30.
        return DatabaseManager.getBox(SearchHistoryEntity.class).query()
                .equal(SearchHistoryEntityInfo.searchTypeProperty, (long) type)
                .order(SearchHistoryEntityInfo.searchTimeProperty)
                .build()
                .find((long) page * size, size);
    }

    @Override
    public void clearSearchHistory(int searchType) {
        // Deletion is queued, so the method returns before the records of this type are gone.
        DatabaseManager.getBoxStore().runInTxAsync(() -> deleteHistoryByType(searchType),
                (v, e) -> onClearError(v, e));
    }

    /**
     * Loads every record of the type and removes them in one call inside the caller's transaction.
     * An empty result removes nothing.
     */
    private static void deleteHistoryByType(int searchType) {
        List<SearchHistoryEntity> all = DatabaseManager.getBox(SearchHistoryEntity.class)
                .query()
                .equal(SearchHistoryEntityInfo.searchTypeProperty, (long) searchType)
                .build()
                .find();
        DatabaseManager.getBox(SearchHistoryEntity.class).remove(all);
    }

    @Override
    public void removeSearchHistory(SearchHistoryEntity entity) {
        // Removes the given entity, identified by its id, in a queued transaction.
        DatabaseManager.getBoxStore().runInTxAsync(() -> removeEntity(entity)
                , (v, e) -> onRemoveError(v, e));
    }

    private static void removeEntity(SearchHistoryEntity entity) {
        DatabaseManager.getBox(SearchHistoryEntity.class).remove(entity);
    }

    /**
     * Called when the save transaction finishes, with e holding any error.
     */
    private static void onSaveError(Void v, Throwable e) {

    }

    /**
     * Called when the clear transaction finishes, with e holding any error.
     */
    private static void onClearError(Void v, Throwable e) {

    }

    /**
     * Called when the remove transaction finishes, with e holding any error.
     */
    private static void onRemoveError(Void v, Throwable e) {

    }

}
