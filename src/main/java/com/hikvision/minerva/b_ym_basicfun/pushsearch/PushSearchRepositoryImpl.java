/*
 * Stores and queries push records and search history in the local ObjectBox database reached
 * through DatabaseManager. Reads run synchronously on the calling thread and page their results by
 * multiplying a page index by the page size. Every write runs through runInTxAsync in a background
 * transaction whose completion callback has an empty body, so callers get no signal of success or
 * failure. Because writes are asynchronous, a read issued right after a write may not see it yet.
 */
package com.hikvision.minerva.b_ym_basicfun.pushsearch;

import com.hikvision.minerva.c_ym_basiclib.base.bean.entity.SearchHistoryEntity;
import com.hikvision.minerva.c_ym_basiclib.base.bean.entity.SearchHistoryEntityInfo;
import com.hikvision.minerva.c_ym_basiclib.push.bean.PushReceiveBody;
import com.hikvision.minerva.c_ym_basiclib.push.bean.PushReceiveBodyEntityInfo;
import com.hikvision.minerva.c_ym_basiclib.repository.db.DatabaseManager;

import io.objectbox.query.QueryBuilder;

import java.util.List;

import javax.inject.Inject;

/**
 * 推送语句查询的实现类
 */
public class PushSearchRepositoryImpl implements PushSearchRepository {

    /**
     * Holds no state; every method reaches the database through static DatabaseManager calls.
     */
    @Inject
    public PushSearchRepositoryImpl() {
    }

    /**
     * 获取所有的推送记录
     *
     * @param offset pageStart
     * @param limit 推送记录条数
     * @param tenantId 当前的租户id
     */
    @Override
    public List<PushReceiveBody> findPushes(int offset, int limit, String tenantId) {
        // Returns only pushes whose tenant matches exactly (case-sensitive), newest dateTime
        // first. The offset is a page index, so offset 2 with limit 20 skips 40 records and
        // returns up to the next 20.
        return DatabaseManager.getBox(PushReceiveBody.class).query()
                .equal(PushReceiveBodyEntityInfo.tenantIdProperty, tenantId, QueryBuilder.StringOrder.CASE_SENSITIVE)
                .orderDesc(PushReceiveBodyEntityInfo.dateTimeProperty)
                .build().find(offset * limit, limit);
    }

    /**
     * 插入推送记录
     */
    @Override
    public void replacePush(PushReceiveBody pushReceive) {
        // Returns before the write happens; replacePushRecord then runs inside one transaction, so
        // the removal and the re-insert are applied together.
        DatabaseManager.getBoxStore().runInTxAsync(
                () -> replacePushRecord(pushReceive),
                PushSearchRepositoryImpl::onSavePushDone
        );
    }

    //replace pushReceive
    private static void replacePushRecord(PushReceiveBody pushReceive) {
        // Deletes any stored record with this id before put writes the new one; both steps run in
        // the transaction started by replacePush.
        DatabaseManager.getBox(PushReceiveBody.class).remove(pushReceive.getId());
        DatabaseManager.getBox(PushReceiveBody.class).put(pushReceive);
    }

    /**
     * 插入本地的搜索历史记录
     */
    @Override
    public void insertHistory(SearchHistoryEntity entity) {
        DatabaseManager.getBoxStore().runInTxAsync(new Runnable() {
            @Override
            public void run() {
                // The duplicate check matches searchContent case-sensitively across all search
                // types, so text already saved under one type is not saved again under another.
                // Only a count of zero lets put store the entity.
                long repeat = DatabaseManager.getBox(SearchHistoryEntity.class).query()
                        .equal(SearchHistoryEntityInfo.searchContentProperty,
                                entity.getSearchContent(), QueryBuilder.StringOrder.CASE_SENSITIVE).build().count();
                //如果没有重复的数目
                if (repeat <= 0) {
                    DatabaseManager.getBox(SearchHistoryEntity.class).put(entity);
                }
            }
        }, PushSearchRepositoryImpl::onSaveHistoryDone);
    }

    /**
     * 加载本地的某种搜索类型的搜索历史
     *
     * @param offset 本地的pageStart
     * @param limit 每次查询的条数
     * @param searchType 某种搜索类型
     */
    @Override
    public List<SearchHistoryEntity> loadHistory(int offset, int limit, int searchType) {
        // Filters by searchType and sorts newest searchTime first. The offset is widened to long
        // before the multiply, so offset 3 with limit 10 skips 30 rows.
        return DatabaseManager.getBox(SearchHistoryEntity.class).query()
                .equal(SearchHistoryEntityInfo.searchTypeProperty, searchType)
                .orderDesc(SearchHistoryEntityInfo.searchTimeProperty)
                .build().find((long) offset * limit, limit);
    }

    /**
     * 删除某种搜索类型的搜搜记录
     */
    @Override
    public void deleteHistoryById(int searchType) {
        DatabaseManager.getBoxStore().runInTxAsync(
                () -> removeSearchHistoryItems(searchType),
                PushSearchRepositoryImpl::onClearDone);
    }

    //clear history
    private static void removeSearchHistoryItems(int searchType) {
        // Collects every history entry of the given searchType and removes them as one batch
        // within the transaction; an empty list removes nothing.
        List<SearchHistoryEntity> entities = DatabaseManager.getBox(SearchHistoryEntity.class)
                .query().equal(SearchHistoryEntityInfo.searchTypeProperty, searchType)
                .build().find();
        DatabaseManager.getBox(SearchHistoryEntity.class).remove(entities);
    }

    /**
     * 删除某个搜索记录
     */
    @Override
    public void deleteHistory(SearchHistoryEntity entity) {
        DatabaseManager.getBoxStore().runInTxAsync(
                () -> deleteSearchHistoryEntity(entity),
                PushSearchRepositoryImpl::onDeleteDone
        );
    }

    //delete entity
    private static void deleteSearchHistoryEntity(SearchHistoryEntity entity) {
        DatabaseManager.getBox(SearchHistoryEntity.class).remove(entity);
    }

    //delete done
    private static void onDeleteDone(Void result, Throwable error) {
    }

    //clear done
    private static void onClearDone(Void result, Throwable error) {
    }

    //save history done
    private static void onSaveHistoryDone(Void result, Throwable error) {
    }

    //save done
    private static void onSavePushDone(Void result, Throwable error) {
    }
}
