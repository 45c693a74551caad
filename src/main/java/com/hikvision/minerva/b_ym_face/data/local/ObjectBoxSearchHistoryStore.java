package com.hikvision.minerva.b_ym_face.data.local;

import com.hikvision.minerva.c_ym_basiclib.base.bean.entity.SearchHistoryEntity;
import com.hikvision.minerva.c_ym_basiclib.base.bean.entity.SearchHistoryEntityInfo;
import com.hikvision.minerva.c_ym_basiclib.repository.db.DatabaseManager;

import io.objectbox.query.Query;

import java.util.List;

import javax.inject.Inject;

/**
 * ObjectBox-backed history store. Writes go through getBoxStore().a() with a completion callback,
 * while findRecentSearches returns its list directly.
 */
public class ObjectBoxSearchHistoryStore implements SearchHistoryStore {
    private io.objectbox.c.b boxStore = new io.objectbox.c.b();

    @Inject
    public ObjectBoxSearchHistoryStore() {
    }

    @Override
    public void saveSearchHistory(SearchHistoryEntity entity) {
        DatabaseManager.getBoxStore().a(() -> upsertEntity(entity), ObjectBoxSearchHistoryStore::onUpsertDone);
    }

    private static void upsertEntity(SearchHistoryEntity entity) {
        // Looks for a stored row with the same search type and search content.
        Query query = DatabaseManager.getBox(SearchHistoryEntity.class)
                .e().a(SearchHistoryEntityInfo.searchTypeProperty, entity.getSearchType())
                .c().a(SearchHistoryEntityInfo.searchContentProperty, entity.getSearchContent())
                .b();
        if (query.d() <= 0) {
            DatabaseManager.getBox(SearchHistoryEntity.class).a(entity);
        } else {
            // A repeated search keeps its first stored row and only moves that row's search time
            // to now. The same type and content is therefore not stored twice through this method,
            // and the incoming entity's other values are dropped.
            SearchHistoryEntity historyEntity = (SearchHistoryEntity) query.c().get(0);
            historyEntity.setSearchTime(System.currentTimeMillis());
            DatabaseManager.getBox(SearchHistoryEntity.class).a(historyEntity);
        }

    }

    /**
     * Empty, so neither the result nor an error is passed on. Callers cannot tell whether the save
     * happened.
     */
    private static void onUpsertDone(Void result, Throwable error) {
    }


    @Override
    public List<SearchHistoryEntity> findRecentSearches(int offset, int count, int type) {
        return DatabaseManager.getBox(SearchHistoryEntity.class).e()
                .a(SearchHistoryEntityInfo.searchTypeProperty, type)
                .a(SearchHistoryEntityInfo.searchTimeProperty)
                .b().a(0L, count);
    }

    @Override
    public void deleteSearchHistoryByType(int type) {
        DatabaseManager.getBoxStore().a(() -> removeByType(type), ObjectBoxSearchHistoryStore::onDeleteByTypeDone);
    }

    private static void removeByType(int type) {
        // Loads every entry of the given type first, then removes them all in one call.
        List<SearchHistoryEntity> removeList = DatabaseManager.getBox(SearchHistoryEntity.class).e()
                .a(SearchHistoryEntityInfo.searchTypeProperty, type)
                .b().c();
        DatabaseManager.getBox(SearchHistoryEntity.class).a(removeList);
    }

    private static void onDeleteByTypeDone(Void result, Throwable error) {
    }

    @Override
    public void deleteSearchHistory(SearchHistoryEntity entity) {
        DatabaseManager.getBoxStore().a(() -> removeEntity(entity), ObjectBoxSearchHistoryStore::onRemoveDone);
    }

    private static void removeEntity(SearchHistoryEntity entity) {
        DatabaseManager.getBox(SearchHistoryEntity.class).b(entity);
    }

    private static void onRemoveDone(Void result, Throwable error) {
    }
}
