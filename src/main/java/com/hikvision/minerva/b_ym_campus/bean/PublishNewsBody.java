/*
 * The request payload for publishing or updating a news item. It carries the identity and text
 * fields, author, type, rotation, attachments and target classes. Every member is a plain accessor
 * with no validation.
 */
package com.hikvision.minerva.b_ym_campus.bean;

import com.hikvision.minerva.c_ym_basiclib.base.bean.BaseBean;

import java.util.List;

/**
 * 新闻发布/更新实体数据
 */
public class PublishNewsBody implements BaseBean {

    private String publicityId;//信息id
    private String publicityTitle;//信息发布标题
    private String publicityStatus;//信息状态
    private String publicityContent;//信息发布内容
    private String userId;//用户ID
    private String userName;//用户名
    private String createTime;//	创建时间
    /**
     * A primitive int, so an unset type sends 0. CampusPublicityDetail holds the same name as a
     * String.
     */
    private int publicityType;//	信息类型
    /**
     * Also a primitive, so it defaults to 0 when not set.
     */
    private int rotation;//	旋转值
    /**
     * Uses the same LstAccessoryBean element type as the notification row's attachment list. Null
     * unless set.
     */
    private List<LstAccessoryBean> lstAccessory;//	资源集合
    /**
     * Uses the same PublishClass type as CampusPublicityDetail.classIdList under a different field
     * name.
     */
    private List<PublishClass> lstClass;//	班级集合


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

    public int getRotation() {
        return rotation;
    }

    public void setRotation(int rotation) {
        this.rotation = rotation;
    }

    public List<LstAccessoryBean> getLstAccessory() {
        return lstAccessory;
    }

    public void setLstAccessory(List<LstAccessoryBean> lstAccessory) {
        this.lstAccessory = lstAccessory;
    }

    public List<PublishClass> getLstClass() {
        return lstClass;
    }

    public void setLstClass(List<PublishClass> lstClass) {
        this.lstClass = lstClass;
    }
}
