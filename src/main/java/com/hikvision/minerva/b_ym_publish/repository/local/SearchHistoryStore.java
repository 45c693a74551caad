/*
 * Contract for keeping search history locally, grouped by an integer search type. It covers
 * saving, paged reading, clearing one type, and removing one record.
 */
package com.hikvision.minerva.b_ym_publish.repository.local;

import com.hikvision.minerva.b_ym_common.repository.remote.RemoteSource;
import com.hikvision.minerva.c_ym_basiclib.base.bean.entity.SearchHistoryEntity;

import java.util.List;

public interface SearchHistoryStore extends RemoteSource {

    /**
     * 本地保存搜索历史
     */
    void saveSearchHistory(SearchHistoryEntity entity);

    /**
     * 获取保存搜索历史
     *
     * @param size       返回条数上限
     * @param searchType 搜索类型
     */
    List<SearchHistoryEntity> getSearchHistory(int page, int size, int searchType);

    /**
     * 清除历史搜索记录
     *
     * @param searchType 搜索类型
     */
    void clearSearchHistory(int searchType);

    /**
     * 移出某一条搜索历史
     */
    void removeSearchHistory(SearchHistoryEntity entity);

}
