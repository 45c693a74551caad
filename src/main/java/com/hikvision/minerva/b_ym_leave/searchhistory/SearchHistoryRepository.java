/*
 * Contract for search history kept apart by search type. It loads entries, clears every entry of
 * one type, and saves or deletes single entries.
 */
package com.hikvision.minerva.b_ym_leave.searchhistory;

import com.hikvision.minerva.b_ym_common.repository.remote.RemoteSource;
import com.hikvision.minerva.c_ym_basiclib.base.bean.entity.SearchHistoryEntity;

import java.util.List;

public interface SearchHistoryRepository extends RemoteSource {
    List<SearchHistoryEntity> loadSearchHistory(int offset, int limit, int searchType);

    void clearSearchHistory(int searchType);

    void saveSearchHistory(SearchHistoryEntity searchHistory);

    void deleteSearchHistory(SearchHistoryEntity searchHistory);
}
