/*
 * Plain ObjectBox entity, as its @Entity and @Id annotations show: id is the box's long key, and
 * the public no-argument constructor plus a setter for every field let the library create an
 * object and fill it.
 */
package com.hikvision.minerva.c_ym_basiclib.base.bean.entity;

import io.objectbox.annotation.Entity;
import io.objectbox.annotation.Id;

/**
 * One saved search query: searchType tells which search screen it belongs to, searchTime orders
 * the history. Stored through SearchHistoryEntityInfo/SearchHistoryEntityCursor.
 */
@Entity
public class SearchHistoryEntity {
    /**
     * ObjectBox treats an id of 0 as a new object and assigns the key when it is put.
     */
    @Id
    private long id;
    private String bid;
    private int searchType;
    private String searchContent;
    private long searchTime;

    public SearchHistoryEntity() {
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getBid() {
        return bid;
    }

    public void setBid(String bid) {
        this.bid = bid;
    }

    public int getSearchType() {
        return searchType;
    }

    public void setSearchType(int searchType) {
        this.searchType = searchType;
    }

    public String getSearchContent() {
        return searchContent;
    }

    public void setSearchContent(String searchContent) {
        this.searchContent = searchContent;
    }

    public long getSearchTime() {
        return searchTime;
    }

    public void setSearchTime(long searchTime) {
        this.searchTime = searchTime;
    }
}
