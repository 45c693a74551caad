/*
 * Plain request holder for a campus publicity item: title, content, resources, carousel spacing,
 * timed-display settings, target classes, type, video cover and an effective date range. It has no
 * logic of its own. Every field is read and written through its getter and setter, and reference
 * fields stay null until set.
 */
package com.hikvision.minerva.b_ym_campus.bean.req;

import com.hikvision.minerva.b_ym_campus.bean.CampusPublicityResource;
import com.hikvision.minerva.b_ym_campus.bean.PublishClass;
import com.hikvision.minerva.b_ym_campus.bean.TimingDisplay;
import com.hikvision.minerva.c_ym_basiclib.base.bean.BaseBean;

import java.util.List;

public class CampusPublicityReq implements BaseBean {
    /**
     * Identifies the publicity item and stays null until a caller sets it.
     */
    private String publicityId;

    private String publicityTitle; //公告标题

    private String publicityContent; //公告内容


    /**
     * Resources to show, held as CampusPublicityResource objects.
     */
    private List<CampusPublicityResource> resourceList;


    /**
     * Declared as Integer rather than int, so an unset spacing stays null instead of 0.
     */
    private Integer carouselSpacing; //轮播间隔


    /**
     * Stored as a free string. The list that follows holds TimingDisplay entries of the shape
     * checkTimingDisplay validates: an "hours:minutes" start, a duration in minutes and 1-based
     * weekdays.
     */
    private String timingDisplayType; //定时显示类型


    //    定时显示列表
    private List<TimingDisplay> timingDisplayList;
    /**
     * Separate from each TimingDisplay's own duration, and nullable like carouselSpacing.
     */
    private Integer duration; //显示时长
    /**
     * Despite the name, the elements are PublishClass objects rather than bare ID strings.
     */
    private List<PublishClass> classIdList; //班级ID列表
    private String publicityType; //公告类型
    private String videoCover; //视频封面


    /**
     * Both dates are plain strings, and this class checks neither their format nor that the start
     * comes before the end.
     */
    private String effectiveDateStart; //有效期开始
    private String effectiveDateEnd; //有效期结束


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
}
