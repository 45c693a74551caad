/*
 * Collects the fields of a publish request: a publicity's ID, title, content and type, a notice
 * ID, a rotation value, accessories and target classes. It holds data only, with a getter and
 * setter for each field.
 */
package com.hikvision.minerva.b_ym_campus.bean.req;

import com.hikvision.minerva.b_ym_campus.bean.LstAccessoryBean;
import com.hikvision.minerva.b_ym_campus.bean.PublishClass;
import com.hikvision.minerva.c_ym_basiclib.base.bean.BaseBean;

import java.util.List;

/**
 * 发布请求
 */
public class PublishReq implements BaseBean {

    private String publicityId;
    private String publicityTitle; //公告标题
    private String publicityContent; //公告内容

    private String publicityType; //公告类型
    private String noticeId; //通知ID

    /**
     * A primitive int, so it reads 0 when never set, whereas every other field reads null. The
     * unit of the value is not fixed here.
     */
    private int rotation; //旋转

    /**
     * Accessories held as LstAccessoryBean objects; the field is null until set, not an empty
     * list.
     */
    private List<LstAccessoryBean> lstAccessory;
    /**
     * Uses the same element type, PublishClass, as CampusPublicityReq's classIdList.
     */
    private List<PublishClass> lstClass; //班级列表

    public String getPublicityTitle() {
        return publicityTitle;
    }

    public void setPublicityTitle(String publicityTitle) {
        this.publicityTitle = publicityTitle;
    }

    public String getPublicityContent() {
        return publicityContent;
    }

    public void setPublicityContent(String publicityContent) {
        this.publicityContent = publicityContent;
    }

    public String getPublicityType() {
        return publicityType;
    }

    public void setPublicityType(String publicityType) {
        this.publicityType = publicityType;
    }

    public int getRotation() {
        return rotation;
    }

    public void setRotation(int rotation) {
        this.rotation = rotation;
    }

    public String getNoticeId() {
        return noticeId;
    }

    public void setNoticeId(String noticeId) {
        this.noticeId = noticeId;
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

    public String getPublicityId() {
        return publicityId;
    }

    public void setPublicityId(String publicityId) {
        this.publicityId = publicityId;
    }
}
