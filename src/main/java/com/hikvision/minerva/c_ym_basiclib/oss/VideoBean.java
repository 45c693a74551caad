/*
 * Serializable holder for one video's name, location, size in KB and class id. Identity is the URL
 * alone, so beans that share a URL count as duplicates in sets and lists.
 */
package com.hikvision.minerva.c_ym_basiclib.oss;

import java.io.Serializable;

/**
 * A video to upload or show: a local path or a remote URL. Two beans with the same videoUrl are
 * equal.
 */
public class VideoBean implements Serializable {
    private String videoName;
    private String videoUrl;
    /** Size in KB. */
    private long videoSize;
    private String classId;

    public VideoBean() {
    }

    public VideoBean(String videoName, String videoUrl, long videoSizeKb) {
        this.videoName = videoName;
        this.videoUrl = videoUrl;
        this.videoSize = videoSizeKb;
    }

    public String getVideoName() {
        return videoName;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    /**
     * Changes equality and hash code, so a bean already in a hash set or used as a map key is lost
     * to lookups after this call.
     */
    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    public long getVideoSize() {
        return videoSize;
    }

    public String getClassId() {
        return classId;
    }

    public void setClassId(String classId) {
        this.classId = classId;
    }

    /**
     * Two beans whose URLs are both null are equal too.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof VideoBean)) {
            return false;
        }
        String url = ((VideoBean) o).videoUrl;
        return videoUrl == null ? url == null : videoUrl.equals(url);
    }

    @Override
    public int hashCode() {
        return videoUrl == null ? 0 : videoUrl.hashCode();
    }
}
