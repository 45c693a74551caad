/*
 * Holds the full record of one urgent notice: the list-row values plus content, end time, the
 * attached resource's name and size, and the classes it targets. It is a plain holder with a
 * getter and setter per field and no checks. Strings and the list are null until set, and
 * resourceSize is 0. Unlike the list row, it does not extend the page row base type and has no
 * selection flag.
 */
package com.hikvision.minerva.b_ym_campus.bean;

import com.hikvision.minerva.c_ym_basiclib.base.bean.BaseBean;
import java.util.List;

/**
 * 紧急通告详情。
 */
public class UrgentNoticeDetail implements BaseBean {

    private String noticeId;
    private String noticeTitle;
    private String noticeContent;
    private String noticeType;
    private String noticeStatus;
    /**
     * endTime, createTime and publishTime are all kept as text; nothing here parses them or checks
     * that endTime comes later.
     */
    private String endTime;
    private String createTime;
    private String publishTime;
    private String publisherName;
    private String displayState;
    private String resourceUrl;
    private String resourceName;
    /**
     * Primitive long, so a missing size reads as 0, the same as for an empty attachment.
     */
    private long resourceSize;
    /**
     * Despite the name, this holds whole PublishClass objects, not ids. The list is stored and
     * returned by reference, not copied.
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

    public String getNoticeStatus() {
        return noticeStatus;
    }

    public void setNoticeStatus(String noticeStatus) {
        this.noticeStatus = noticeStatus;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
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

    public String getPublisherName() {
        return publisherName;
    }

    public void setPublisherName(String publisherName) {
        this.publisherName = publisherName;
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

    /**
     * Returns the stored list itself, so changes made through it change this detail.
     */
    public List<PublishClass> getClassIdList() {
        return classIdList;
    }

    public void setClassIdList(List<PublishClass> classIdList) {
        this.classIdList = classIdList;
    }
}
