/*
 * Defines the search-history operations the repository needs, each keyed by an integer search
 * type. It extends RemoteSource, so a history store can be passed wherever CommonRepository
 * expects that type.
 */
package com.hikvision.minerva.b_ym_face.data.local;

import com.hikvision.minerva.b_ym_common.repository.remote.RemoteSource;
import com.hikvision.minerva.c_ym_basiclib.base.bean.entity.SearchHistoryEntity;

import java.util.List;

public interface SearchHistoryStore extends RemoteSource {

    /**
     * 保存一条搜索记录
     */
    void saveSearchHistory(SearchHistoryEntity historyEntity);

    /**
     * 获取当前类型最近的n条查询记录
     */
    List<SearchHistoryEntity> findRecentSearches(int offset, int count, int type);

    /**
     * 删除某搜索记录
     */
    void deleteSearchHistory(SearchHistoryEntity historyEntity);

    /**
     * 通过类型删除搜索记录
     */
    void deleteSearchHistoryByType(int type);
}
