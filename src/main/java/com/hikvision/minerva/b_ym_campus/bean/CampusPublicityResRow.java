/*
 * One row of a paged publicity resource list. It holds the item's id, title, type, publisher,
 * status, times, display state and resource address, plus a UI selection flag. The members are
 * plain accessors with no conversion; PAGE_SIZE is the one shared constant.
 */
package com.hikvision.minerva.b_ym_campus.bean;

import com.hikvision.minerva.c_ym_basiclib.base.bean.BaseBean;
import com.hikvision.minerva.c_ym_basiclib.base.bean.response.BasePageResponseBodyRow;

public class CampusPublicityResRow extends BasePageResponseBodyRow implements BaseBean {

    /**
     * A static constant shared by every user of this class, so changing it changes the page size
     * everywhere it is read. It is not stored per row.
     */
    public static final int PAGE_SIZE = 20;
    private String publicityId; //	信息ID编号
    private String publicityTitle; //	信息名称
    /**
     * Kept as a String, unlike the int publicityType in CampusNotificationBodyRow.
     */
    private String publicityType; //	信息类型
    private String publisherName; //	发布人姓名
    private String publicityStatus; //	信息状态
    private String createTime; //	创建时间
    private String publishTime; //	发布时间
    private String displayState; //	采集资源发布状态
    /**
     * A raw address string; it is not checked or resolved here.
     */
    private String resourceUrl; //	宣传信息资源地址
    /**
     * Public and mutable with no accessor. It starts false for each new row and callers flip it
     * directly to track selection.
     */
    public boolean isSelected = false;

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

    public String getPublicityType() {
        return publicityType;
    }

    public void setPublicityType(String publicityType) {
        this.publicityType = publicityType;
    }

    public String getPublisherName() {
        return publisherName;
    }

    public void setPublisherName(String publisherName) {
        this.publisherName = publisherName;
    }

    public String getPublicityStatus() {
        return publicityStatus;
    }

    public void setPublicityStatus(String publicityStatus) {
        this.publicityStatus = publicityStatus;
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
