package com.hikvision.minerva.c_ym_basiclib.base.search.data;

import com.hikvision.minerva.c_ym_basiclib.base.bean.entity.SearchHistoryEntity;

import java.util.List;

/**
 * Local search history: save one query, load a page of one search type (newest first), remove one
 * entry or all entries of a search type.
 */
public interface SearchHistoryDao {

    void insertHistory(SearchHistoryEntity history);

    /** Removes every entry of the given search type. */
    void deleteHistoryById(int searchType);

    void deleteHistory(SearchHistoryEntity history);

    List<SearchHistoryEntity> loadHistory(int offset, int limit, int searchType);
}
