/*
 * Carries the new name for a video; this body does not include which video to rename.
 */
package com.hikvision.minerva.b_ym_campus.bean.req;

import com.hikvision.minerva.c_ym_basiclib.base.bean.BaseBean;

/**
 * 修改视频名称请求。
 */
public class EditVideoInfoReq implements BaseBean {

    private String videoName;

    public String getVideoName() {
        return videoName;
    }

    public void setVideoName(String videoName) {
        this.videoName = videoName;
    }
}
