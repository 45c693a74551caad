/*
 * Stores search history in the ObjectBox box for SearchHistoryEntity, which it reaches through
 * DatabaseManager. Saving, clearing by type and removing one entry each run in runInTxAsync, so
 * they return at once and take effect later in a background write transaction. Their completion
 * callbacks take no action. queryHistory reads on the calling thread instead, so a read made right
 * after a save may not see it yet. It returns the newest searchTime first and counts pages from
 * zero: page 1 with pageSize 10 skips 10 rows and returns up to 10.
 */
package com.hikvision.minerva.b_ym_campus.searchhistory;

import com.hikvision.minerva.c_ym_basiclib.base.bean.entity.SearchHistoryEntity;
import com.hikvision.minerva.c_ym_basiclib.base.bean.entity.SearchHistoryEntityInfo;
import com.hikvision.minerva.c_ym_basiclib.repository.db.DatabaseManager;

import java.util.List;

import io.objectbox.query.QueryBuilder;

import javax.inject.Inject;

public class SearchHistoryStoreImpl implements SearchHistoryStore{

    @Inject
    public SearchHistoryStoreImpl() {
    }

    /**
     * 保存历史
     *
     * @param entity1
     */
    @Override
    public void saveHistory(SearchHistoryEntity entity1) {
        // The duplicate check and the put share one transaction, so a pair of type and content
        // that is already stored is not inserted again. The match is case-sensitive, so "Math" and
        // "math" become two entries, and an existing match is left unchanged.
        DatabaseManager.getBoxStore().runInTxAsync(() -> {
            if(DatabaseManager.getBox(SearchHistoryEntity.class).query().equal(SearchHistoryEntityInfo.searchTypeProperty, entity1.getSearchType())
                    .and().equal(SearchHistoryEntityInfo.searchContentProperty, entity1.getSearchContent(), QueryBuilder.StringOrder.CASE_SENSITIVE).build()
                    .count() <= 0){
                DatabaseManager.getBox(SearchHistoryEntity.class).put(entity1);
            }
        }, (v, e) -> onSaveResult(v, e));
    }

    private static void onSaveResult(Void v, Throwable e) {
    }

    /**
     * 按照searchType查询
     *
     * @param page
     * @param pageSize
     * @param type
     */
    @Override
    public List<SearchHistoryEntity> queryHistory(int page, int pageSize, int type) {
        // Rows are filtered by type and ordered by searchTimeProperty. The final call receives
        // page * pageSize as offset and pageSize as limit.
        return DatabaseManager.getBox(SearchHistoryEntity.class).query().equal(SearchHistoryEntityInfo.searchTypeProperty, type)
                .orderDesc(SearchHistoryEntityInfo.searchTimeProperty)
                .build().find((long) page * pageSize, pageSize);
    }

    /**
     * 清除历史
     *
     * @param searchType 查询类型
     */
    @Override
    public void clearHistoryByType(int searchType) {
        // Clearing one type leaves the rows of every other searchType in place.
        DatabaseManager.getBoxStore().runInTxAsync(()->deleteHistoryByType(searchType), (v, e)-> onClearResult(v ,e));
    }

    /**
     * Runs inside the async transaction, so finding the rows of the type and removing them happen
     * together; when no row matches, it removes an empty list.
     */
    private static void deleteHistoryByType(int searchType) {
        List<SearchHistoryEntity> historyList = DatabaseManager.getBox(SearchHistoryEntity.class)
                .query().equal(SearchHistoryEntityInfo.searchTypeProperty, searchType)
                .build().find();

        DatabaseManager.getBox(SearchHistoryEntity.class).remove(historyList);

    }

    private static void onClearResult(Void v, Throwable e) {
    }

    private static void onDeleteResult(Void v, Throwable e) {
    }

    /**
     * 删除一条
     *
     * @param entity
     */
    @Override
    public void removeHistory(SearchHistoryEntity entity) {
        DatabaseManager.getBoxStore().runInTxAsync(()->deleteHistory(entity), (v,e)-> onDeleteResult(v, e) );
    }

    private static void deleteHistory(SearchHistoryEntity entity) {
        // Box.remove on an entity deletes the stored row that has that entity's id.
        DatabaseManager.getBox(SearchHistoryEntity.class).remove(entity);
    }
}
