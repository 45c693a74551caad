/*
 * Keeps search history in ObjectBox, one row per search type and exact search text. Saving
 * upserts: a repeat search only moves its time forward. Reads run on the caller's thread and
 * return newest first, while each write is queued as its own asynchronous transaction. A save
 * followed at once by a read may therefore not yet show the new row.
 */
package com.hikvision.minerva.b_ym_face.data.local;

import com.hikvision.minerva.c_ym_basiclib.base.bean.entity.SearchHistoryEntity;
import com.hikvision.minerva.c_ym_basiclib.base.bean.entity.SearchHistoryEntityInfo;
import com.hikvision.minerva.c_ym_basiclib.repository.db.DatabaseManager;

import io.objectbox.query.Query;
import io.objectbox.query.QueryBuilder;

import java.util.List;

import javax.inject.Inject;

/**
 * ObjectBox-backed history store. Writes go through getBoxStore().runInTxAsync() with a completion
 * callback, while findRecentSearches returns its list directly.
 */
public class ObjectBoxSearchHistoryStore implements SearchHistoryStore {
    private io.objectbox.reactive.DataSubscriptionList boxStore = new io.objectbox.reactive.DataSubscriptionList();

    @Inject
    public ObjectBoxSearchHistoryStore() {
    }

    @Override
    public void saveSearchHistory(SearchHistoryEntity entity) {
        DatabaseManager.getBoxStore().runInTxAsync(() -> upsertEntity(entity), ObjectBoxSearchHistoryStore::onUpsertDone);
    }

    /**
     * Runs inside the write transaction, so the lookup and the put see one consistent state.
     * Matching is on type plus case-sensitive text, so "abc" and "ABC" under type 1 become two
     * rows, while saving "abc" twice keeps one row whose searchTime is reset to now. On a match,
     * the stored row is written back, not the passed entity, so other fields of the new entity are
     * dropped.
     */
    private static void upsertEntity(SearchHistoryEntity entity) {
        Query query = DatabaseManager.getBox(SearchHistoryEntity.class)
                .query().equal(SearchHistoryEntityInfo.searchTypeProperty, entity.getSearchType())
                .and().equal(SearchHistoryEntityInfo.searchContentProperty, entity.getSearchContent(), QueryBuilder.StringOrder.CASE_SENSITIVE)
                .build();
        if (query.count() <= 0) {
            DatabaseManager.getBox(SearchHistoryEntity.class).put(entity);
        } else {
            SearchHistoryEntity historyEntity = (SearchHistoryEntity) query.find().get(0);
            historyEntity.setSearchTime(System.currentTimeMillis());
            DatabaseManager.getBox(SearchHistoryEntity.class).put(historyEntity);
        }

    }

    private static void onUpsertDone(Void result, Throwable error) {
    }


    @Override
    public List<SearchHistoryEntity> findRecentSearches(int offset, int count, int type) {
        // Sorted by searchTime descending, so the newest search comes first. find(0L, count) takes
        // at most count rows from the start of that order, and an empty list is returned when the
        // type has no rows.
        return DatabaseManager.getBox(SearchHistoryEntity.class).query()
                .equal(SearchHistoryEntityInfo.searchTypeProperty, type)
                .orderDesc(SearchHistoryEntityInfo.searchTimeProperty)
                .build().find(0L, count);
    }

    @Override
    public void deleteSearchHistoryByType(int type) {
        DatabaseManager.getBoxStore().runInTxAsync(() -> removeByType(type), ObjectBoxSearchHistoryStore::onDeleteByTypeDone);
    }

    private static void removeByType(int type) {
        // Loads every row of the type and removes them in the same transaction; a type with no
        // rows leads to removing an empty list.
        List<SearchHistoryEntity> removeList = DatabaseManager.getBox(SearchHistoryEntity.class).query()
                .equal(SearchHistoryEntityInfo.searchTypeProperty, type)
                .build().find();
        DatabaseManager.getBox(SearchHistoryEntity.class).remove(removeList);
    }

    private static void onDeleteByTypeDone(Void result, Throwable error) {
    }

    @Override
    public void deleteSearchHistory(SearchHistoryEntity entity) {
        DatabaseManager.getBoxStore().runInTxAsync(() -> removeEntity(entity), ObjectBoxSearchHistoryStore::onRemoveDone);
    }

    private static void removeEntity(SearchHistoryEntity entity) {
        // ObjectBox removes by the entity's id, so the passed object must be one read from the
        // box, such as a row returned by findRecentSearches.
        DatabaseManager.getBox(SearchHistoryEntity.class).remove(entity);
    }

    private static void onRemoveDone(Void result, Throwable error) {
    }
}
