/*
 * Mutable data holder for one class video: its id, name, playback address, cover picture address,
 * publication status and creation time, each with a getter and setter and no checks. status and
 * createTime are plain strings, so checks against the status names are string comparisons, and
 * sorting by createTime is textual.
 */
package com.hikvision.minerva.b_ym_campus.bean;

import com.hikvision.minerva.c_ym_basiclib.base.bean.BaseBean;

/**
 * 班级视频（申请/发布）。status: NOPUBLISH / PREPUBLISH / PUBLISH。
 */
public class ApplyVideoBean implements BaseBean {

    private String videoId;
    private String videoName;
    private String videoUrl;
    private String firstPicUrl;
    /**
     * Holds one of the status names listed above as plain text; nothing here limits it to those
     * values.
     */
    private String status;
    private String createTime;

    public String getVideoId() {
        return videoId;
    }

    public void setVideoId(String videoId) {
        this.videoId = videoId;
    }

    public String getVideoName() {
        return videoName;
    }

    public void setVideoName(String videoName) {
        this.videoName = videoName;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    public String getFirstPicUrl() {
        return firstPicUrl;
    }

    public void setFirstPicUrl(String firstPicUrl) {
        this.firstPicUrl = firstPicUrl;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }
}
