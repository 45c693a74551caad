/*
 * Holds the query for one page of urgent notices: page number and size, plus optional status,
 * title and publisher filters.
 */
package com.hikvision.minerva.b_ym_campus.bean.req;

import com.hikvision.minerva.c_ym_basiclib.base.bean.BaseBean;

/**
 * 紧急通告分页查询条件（@QueryMap）。
 */
public class UrgentNoticePageReq implements BaseBean {

    /**
     * Primitives, so both start at 0 when never set and have no null value to mean "absent".
     */
    private int pageNo;
    private int pageSize;
    /**
     * The string filters stay null until set, and no check or trimming is done here.
     */
    private String publicityStatus;
    private String noticeTitle;
    private String publisherName;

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

    public String getPublicityStatus() {
        return publicityStatus;
    }

    public void setPublicityStatus(String publicityStatus) {
        this.publicityStatus = publicityStatus;
    }

    public String getNoticeTitle() {
        return noticeTitle;
    }

    public void setNoticeTitle(String noticeTitle) {
        this.noticeTitle = noticeTitle;
    }

    public String getPublisherName() {
        return publisherName;
    }

    public void setPublisherName(String publisherName) {
        this.publisherName = publisherName;
    }
}
