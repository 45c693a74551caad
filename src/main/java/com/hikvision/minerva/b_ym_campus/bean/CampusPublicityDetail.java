/*
 * The full record of one on-screen publicity item: title, content, resources, carousel and timing
 * settings, target classes, validity dates and publisher. Every member is a plain getter or setter
 * with no validation, defaulting or conversion. Any field never set stays null, including the
 * boxed numbers and the lists.
 */
package com.hikvision.minerva.b_ym_campus.bean;

import com.hikvision.minerva.c_ym_basiclib.base.bean.BaseBean;

import java.util.List;

/**
 * @description: 校区在屏宣传详情
 */
public class CampusPublicityDetail implements BaseBean {

    private String publicityId;//信息id
    private String publicityTitle;//信息发布标题
    private String publicityContent;//信息发布内容
    /**
     * Null unless set; the getter returns this same list, not a copy.
     */
    private List<CampusPublicityResource> resourceList;//	资源列表
    /**
     * A boxed Integer, so it can be null. Unboxing a null here into an int throws
     * NullPointerException.
     */
    private Integer carouselSpacing;//	轮播间隔时长
    /**
     * Read together with timingDisplayList. This class does not check that the two agree.
     */
    private String timingDisplayType;//	定时展示规则
    private List<TimingDisplay> timingDisplayList;//	定时展示时间
    /**
     * Boxed like carouselSpacing; null and 0 are separate states, and callers must handle both.
     */
    private Integer duration;//	播放时长
    /**
     * Holds PublishClass objects, not bare ids. PublishNewsBody uses the same element type under
     * the name lstClass.
     */
    private List<PublishClass> classIdList;//	课室集合
    /**
     * A String here, whereas CampusNotificationBodyRow and PublishNewsBody store publicityType as
     * an int. Converting between them needs an explicit parse.
     */
    private String publicityType;//	信息类型
    private String videoCover;//	视频封面
    private String createTime;//	创建时间
    /**
     * The start and end dates are raw strings, and no ordering between them is enforced here.
     */
    private String effectiveDateStart;//	生效时间
    private String effectiveDateEnd;//	生效结束时间
    private String publisherName;//	发布人姓名
    private String publishTime;//	发布时间
    /**
     * A free-form string; no allowed values are checked in this class.
     */
    private String displayState;//	采集资源发布状态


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

    public String getPublicityContent() {
        return publicityContent;
    }

    public void setPublicityContent(String publicityContent) {
        this.publicityContent = publicityContent;
    }

    public List<CampusPublicityResource> getResourceList() {
        return resourceList;
    }

    public void setResourceList(List<CampusPublicityResource> resourceList) {
        this.resourceList = resourceList;
    }

    public Integer getCarouselSpacing() {
        return carouselSpacing;
    }

    public void setCarouselSpacing(Integer carouselSpacing) {
        this.carouselSpacing = carouselSpacing;
    }

    public String getTimingDisplayType() {
        return timingDisplayType;
    }

    public void setTimingDisplayType(String timingDisplayType) {
        this.timingDisplayType = timingDisplayType;
    }

    public List<TimingDisplay> getTimingDisplayList() {
        return timingDisplayList;
    }

    public void setTimingDisplayList(List<TimingDisplay> timingDisplayList) {
        this.timingDisplayList = timingDisplayList;
    }

    public Integer getDuration() {
        return duration;
    }

    public void setDuration(Integer duration) {
        this.duration = duration;
    }

    /**
     * The getter keeps the field's name, so serializers that map by property name see classIdList.
     */
    public List<PublishClass> getClassIdList() {
        return classIdList;
    }

    public void setClassIdList(List<PublishClass> classIdList) {
        this.classIdList = classIdList;
    }

    public String getPublicityType() {
        return publicityType;
    }

    public void setPublicityType(String publicityType) {
        this.publicityType = publicityType;
    }

    public String getVideoCover() {
        return videoCover;
    }

    public void setVideoCover(String videoCover) {
        this.videoCover = videoCover;
    }

    public String getEffectiveDateStart() {
        return effectiveDateStart;
    }

    public void setEffectiveDateStart(String effectiveDateStart) {
        this.effectiveDateStart = effectiveDateStart;
    }

    public String getEffectiveDateEnd() {
        return effectiveDateEnd;
    }

    public void setEffectiveDateEnd(String effectiveDateEnd) {
        this.effectiveDateEnd = effectiveDateEnd;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getPublisherName() {
        return publisherName;
    }

    public void setPublisherName(String publisherName) {
        this.publisherName = publisherName;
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
}
