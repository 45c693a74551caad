/*
 * Describes one video to attach to a class: its name, size, link and first picture link, all
 * strings stored without checks.
 */
package com.hikvision.minerva.b_ym_campus.bean;

import com.hikvision.minerva.c_ym_basiclib.base.bean.BaseBean;

/**
 * 上传的一个班级视频。videoSize 为 KB 数的文字。
 */
public class VideoListBean implements BaseBean {

    private String videoName;
    /**
     * Text, not a number, so any arithmetic needs parsing first; the setter accepts any string.
     */
    private String videoSize;
    private String videoUrl;
    private String firstPicUrl;

    public String getVideoName() {
        return videoName;
    }

    public void setVideoName(String videoName) {
        this.videoName = videoName;
    }

    public String getVideoSize() {
        return videoSize;
    }

    public void setVideoSize(String videoSize) {
        this.videoSize = videoSize;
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
}
