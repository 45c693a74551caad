package com.hikvision.minerva.c_ym_basiclib.oss;

import java.io.Serializable;

/**
 * A picture to upload or show: a local path or a remote URL.
 */
public class PicBean implements Serializable {
    private String picUrl;

    public String getPicUrl() {
        return picUrl;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }
}
