/*
 * Builds the request body that saves or publishes one urgent notice: its id, title, content, type,
 * end time, optional attached resource and target classes. Setters store values without checks and
 * getters return them unchanged; unset strings and the list read as null, and resourceSize reads
 * as 0.
 */
package com.hikvision.minerva.b_ym_campus.bean.req;

import com.hikvision.minerva.b_ym_campus.bean.PublishClass;
import com.hikvision.minerva.c_ym_basiclib.base.bean.BaseBean;
import java.util.List;

/**
 * 紧急通告保存/发布请求。
 */
public class UrgentNoticeReq implements BaseBean {

    private String noticeId;
    private String noticeTitle;
    private String noticeContent;
    private String noticeType;
    /**
     * The end time is text, and no parsing or format check happens here.
     */
    private String endTime;
    private String resourceUrl;
    private String resourceName;
    /**
     * Primitive long, so a notice without a resource still carries a size of 0.
     */
    private long resourceSize;
    /**
     * Holds PublishClass objects, the same type UrgentNoticeDetail returns, so a loaded detail's
     * list can be passed back unchanged; the list is stored by reference.
     */
    private List<PublishClass> classIdList;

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

    public String getNoticeContent() {
        return noticeContent;
    }

    public void setNoticeContent(String noticeContent) {
        this.noticeContent = noticeContent;
    }

    public String getNoticeType() {
        return noticeType;
    }

    public void setNoticeType(String noticeType) {
        this.noticeType = noticeType;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public String getResourceUrl() {
        return resourceUrl;
    }

    public void setResourceUrl(String resourceUrl) {
        this.resourceUrl = resourceUrl;
    }

    public String getResourceName() {
        return resourceName;
    }

    public void setResourceName(String resourceName) {
        this.resourceName = resourceName;
    }

    public long getResourceSize() {
        return resourceSize;
    }

    public void setResourceSize(long resourceSize) {
        this.resourceSize = resourceSize;
    }

    public List<PublishClass> getClassIdList() {
        return classIdList;
    }

    public void setClassIdList(List<PublishClass> classIdList) {
        this.classIdList = classIdList;
    }
}
