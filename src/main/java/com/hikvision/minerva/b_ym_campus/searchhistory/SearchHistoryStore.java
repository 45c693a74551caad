/*
 * Declares search-history storage keyed by an int searchType: save an entry, read one page of a
 * type, clear a type, or remove one entry.
 */
package com.hikvision.minerva.b_ym_campus.searchhistory;

import com.hikvision.minerva.b_ym_common.repository.remote.RemoteSource;
import com.hikvision.minerva.c_ym_basiclib.base.bean.entity.SearchHistoryEntity;

import java.util.List;

public interface SearchHistoryStore extends RemoteSource {
    /**
     * 保存历史
     * @param entity
     */
    void saveHistory(SearchHistoryEntity entity);

    /**查询搜索历史
     * @param searchType
     */
    List<SearchHistoryEntity> queryHistory(int page, int pageSize, int searchType);

    /**按照searchType清除
     * @param searchType
     */
    void clearHistoryByType(int searchType);

    /**
     * 删除一条
     * @param entity
     */
    void removeHistory(SearchHistoryEntity entity);

}
