/*
 * Page number and page size of a paged request; both have setters, so one body can be reused for
 * the next page by changing pageNo.
 */
package com.hikvision.minerva.c_ym_basiclib.base.bean.request;

/**
 * A paged request: page number (from 1) and page size.
 */
public class BasePageRequestBody extends BaseRequestBody {
    private int pageNo;
    /**
     * The one-argument constructor keeps this default of 20 rows per page.
     */
    private int pageSize = 20;

    public BasePageRequestBody(int pageNo) {
        this.pageNo = pageNo;
    }

    public BasePageRequestBody(int pageNo, int pageSize) {
        this.pageNo = pageNo;
        this.pageSize = pageSize;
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
}
