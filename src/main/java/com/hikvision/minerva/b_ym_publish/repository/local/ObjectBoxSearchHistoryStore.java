package com.hikvision.minerva.b_ym_publish.repository.local;

import com.hikvision.minerva.c_ym_basiclib.base.bean.entity.SearchHistoryEntity;
import com.hikvision.minerva.c_ym_basiclib.base.bean.entity.SearchHistoryEntityInfo;
import com.hikvision.minerva.c_ym_basiclib.repository.db.DatabaseManager;

import java.util.List;

import javax.inject.Inject;

/**
 * Writes are passed to the box store together with an error callback. getSearchHistory instead
 * queries directly and returns its list to the caller.
 */
public class ObjectBoxSearchHistoryStore implements SearchHistoryStore {
    private io.objectbox.c.b box;

    @Inject
    public ObjectBoxSearchHistoryStore() {
        box = new io.objectbox.c.b();
    }

    @Override
    public void saveSearchHistory(SearchHistoryEntity entity) {
        DatabaseManager.getBoxStore().a(new Runnable() {
            @Override
            public void run() {
                // A record counts as existing only when both search type and content match. The
                // same content under another type is stored as a separate record.
                long id = DatabaseManager.getBox(SearchHistoryEntity.class)
                        .e()
                        .a(SearchHistoryEntityInfo.searchTypeProperty,
                                (long) entity.getSearchType())
                        .c()
                        .a(SearchHistoryEntityInfo.searchContentProperty,
                                entity.getSearchContent())
                        .b()
                        .d();

                // 只保存尚未存在的搜索记录
                if (id <= 0) {
                    // An existing match is left as it is, so its stored searchTime is not
                    // refreshed by a repeated search.
                    DatabaseManager.getBox(SearchHistoryEntity.class).a(entity);
                }

            }
        }, (v, e) -> onSaveError(v, e));

    }

    @Override
    public List<SearchHistoryEntity> getSearchHistory(int page, int size, int type) {
        // Only records of the requested type are considered, and size caps the count as the
        // interface states.
        return DatabaseManager.getBox(SearchHistoryEntity.class).e()
                .a(SearchHistoryEntityInfo.searchTypeProperty, (long) type)
                .a(SearchHistoryEntityInfo.searchTimeProperty)
                .b()
                .a(0L, size);
    }

    @Override
    public void clearSearchHistory(int searchType) {
        // Deletion is passed to the box store together with the clear error callback.
        DatabaseManager.getBoxStore().a(() -> deleteHistoryByType(searchType),
                (v, e) -> onClearError(v, e));
    }

    /**
     * Collects every record of the given type first, then passes the whole list back to the box in
     * one call.
     */
    private static void deleteHistoryByType(int searchType) {
        List<SearchHistoryEntity> all = DatabaseManager.getBox(SearchHistoryEntity.class)
                .e()
                .a(SearchHistoryEntityInfo.searchTypeProperty, (long) searchType)
                .b()
                .c();
        DatabaseManager.getBox(SearchHistoryEntity.class).a(all);
    }

    @Override
    public void removeSearchHistory(SearchHistoryEntity entity) {
        // Removal is passed to the box store together with its own error callback.
        DatabaseManager.getBoxStore().a(() -> removeEntity(entity)
                , (v, e) -> onRemoveError(v, e));
    }

    private static void removeEntity(SearchHistoryEntity entity) {
        DatabaseManager.getBox(SearchHistoryEntity.class).b(entity);
    }

    private static void onSaveError(Void v, Throwable e) {

    }

    private static void onClearError(Void v, Throwable e) {

    }

    private static void onRemoveError(Void v, Throwable e) {

    }

}
