/*
 * One page of rows of type T together with its position in the whole list, and two checks derived
 * from that position.
 */
package com.hikvision.minerva.c_ym_basiclib.base.bean.response;

import java.util.List;

/**
 * One page of a list answer: page number (from 1), page size, total count and the page's rows.
 */
public class HikPageResponseBody<T> extends BaseResponseBody {
    private int pageNo;
    private int pageSize;
    private int total;
    private List<T> rows;

    public HikPageResponseBody() {
    }

    public int getPageNo() {
        return pageNo;
    }

    public void setPageNo(int pageNo) {
        this.pageNo = pageNo;
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public int getTotal() {
        return total;
    }

    public List<T> getRows() {
        return rows;
    }

    public void setRows(List<T> rows) {
        this.rows = rows;
    }

    public boolean isFirstPage() {
        // A page number of 0 or below also counts as the first page.
        return pageNo <= 1;
    }

    public boolean isLastPage() {
        // The long cast keeps pageNo * pageSize from overflowing int; page 3 of size 20 covers 60
        // rows, so a total of 55 or 60 makes it the last page and 61 does not.
        return (long) pageNo * pageSize >= total;
    }
}
