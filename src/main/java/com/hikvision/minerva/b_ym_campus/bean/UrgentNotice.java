/*
 * Carries one row of a paged urgent notice list: id, title, type, status, publisher, creation and
 * publish times, display state and a resource link. Every field is a string stored and returned as
 * is, with no parsing or checks, so unset values read as null; the selection flag sits beside them
 * for list use.
 */
package com.hikvision.minerva.b_ym_campus.bean;

import com.hikvision.minerva.c_ym_basiclib.base.bean.BaseBean;
import com.hikvision.minerva.c_ym_basiclib.base.bean.response.BasePageResponseBodyRow;

/**
 * 紧急通告列表行。
 */
public class UrgentNotice extends BasePageResponseBodyRow implements BaseBean {

    /** list selection state of the adapter, not sent or read as JSON */
    public transient boolean isSelected;
    private String noticeId;
    private String noticeTitle;
    private String noticeType;
    /**
     * noticeStatus and displayState are separate strings, and no code here derives one from the
     * other.
     */
    private String noticeStatus;
    private String publisherName;
    /**
     * Both times are kept as received text, and nothing checks that the creation time comes before
     * the publish time.
     */
    private String createTime;
    private String publishTime;
    private String displayState;
    /**
     * Plain text only; nothing here checks that it is present or well formed.
     */
    private String resourceUrl;

    public String getNoticeId() {
        return noticeId;
    }

    public void setNoticeId(String noticeId) {
        this.noticeId = noticeId;
    }

    public String getNoticeTitle() {
        return noticeTitle;
    }

    public void setNoticeTitle(String noticeTitle) {
        this.noticeTitle = noticeTitle;
    }

    public String getNoticeType() {
        return noticeType;
    }

    public void setNoticeType(String noticeType) {
        this.noticeType = noticeType;
    }

    public String getNoticeStatus() {
        return noticeStatus;
    }

    public void setNoticeStatus(String noticeStatus) {
        this.noticeStatus = noticeStatus;
    }

    public String getPublisherName() {
        return publisherName;
    }

    public void setPublisherName(String publisherName) {
        this.publisherName = publisherName;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getPublishTime() {
        return publishTime;
    }

    public void setPublishTime(String publishTime) {
        this.publishTime = publishTime;
    }

    public String getDisplayState() {
        return displayState;
    }

    public void setDisplayState(String displayState) {
        this.displayState = displayState;
    }

    public String getResourceUrl() {
        return resourceUrl;
    }

    public void setResourceUrl(String resourceUrl) {
        this.resourceUrl = resourceUrl;
    }
}
