/*
 * One row of a paged notification list. It carries the notice text, author, status, times and
 * attachments, plus a UI selection flag. Most members are plain field accessors with no checks or
 * conversions.
 */
package com.hikvision.minerva.b_ym_campus.bean;

import com.hikvision.minerva.c_ym_basiclib.base.bean.BaseBean;
import com.hikvision.minerva.c_ym_basiclib.base.bean.response.BasePageResponseBodyRow;

import java.util.List;

/**
 * 信息发布数据类
 */
public class CampusNotificationBodyRow extends BasePageResponseBodyRow implements BaseBean {



    /**
     * The server identifier of the notice, stored as a string.
     */
    private String publicityId;
    private String publicityTitle;
    private String publicityStatus;
    private String publicityContent;
    private String userId;
    private String userName;
    private String createTime;
    /**
     * A primitive int, so an unset value reads as 0. In CampusPublicityDetail the same name is a
     * String.
     */
    private int publicityType;
    /**
     * Both time fields are kept as raw strings; no parsing or format check happens in this class.
     */
    private String publishTime;
    /**
     * A public mutable flag with no accessor. It starts false on each new row and is changed
     * directly by callers tracking selection.
     */
    public boolean isSelected = false;

    /**
     * Null until set. Callers must check for null before iterating, because the getter returns the
     * field as it stands.
     */
    private List<LstAccessoryBean> lstAccessory;

    public String getPublicityId() {
        return publicityId;
    }

    public void setPublicityId(String publicityId) {
        this.publicityId = publicityId;
    }

    public String getPublicityTitle() {
        return publicityTitle;
    }

    public void setPublicityTitle(String publicityTitle) {
        this.publicityTitle = publicityTitle;
    }

    public String getPublicityStatus() {
        return publicityStatus;
    }

    public void setPublicityStatus(String publicityStatus) {
        this.publicityStatus = publicityStatus;
    }

    public String getPublicityContent() {
        return publicityContent;
    }

    public void setPublicityContent(String publicityContent) {
        this.publicityContent = publicityContent;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public int getPublicityType() {
        return publicityType;
    }

    public void setPublicityType(int publicityType) {
        this.publicityType = publicityType;
    }

    public String getPublishTime() {
        return publishTime;
    }

    public void setPublishTime(String publishTime) {
        this.publishTime = publishTime;
    }

    /**
     * Returns the stored list itself, so changes to the returned list change this row.
     */
    public List<LstAccessoryBean> getLstAccessory() {
        return lstAccessory;
    }

    public void setLstAccessory(List<LstAccessoryBean> lstAccessory) {
        this.lstAccessory = lstAccessory;
    }
}
