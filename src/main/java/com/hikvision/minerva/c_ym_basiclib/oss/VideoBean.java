package com.hikvision.minerva.c_ym_basiclib.oss;

import java.io.Serializable;

/**
 * A video to upload or show: a local path or a remote URL.
 */
public class VideoBean implements Serializable {
    private String videoUrl;

    public String getVideoUrl() {
        return videoUrl;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }
}
