/*
 * Builds the request body that adds videos to one class: the target class id plus the list of
 * video entries to add. The list is stored by reference and is not checked for null or empty.
 */
package com.hikvision.minerva.b_ym_campus.bean.req;

import com.hikvision.minerva.b_ym_campus.bean.VideoListBean;
import com.hikvision.minerva.c_ym_basiclib.base.bean.BaseBean;
import java.util.List;

/**
 * 新增班级视频请求。
 */
public class AddClassVideoReq implements BaseBean {

    private String classId;
    private List<VideoListBean> videoList;

    public String getClassId() {
        return classId;
    }

    public void setClassId(String classId) {
        this.classId = classId;
    }

    public List<VideoListBean> getVideoList() {
        return videoList;
    }

    public void setVideoList(List<VideoListBean> videoList) {
        this.videoList = videoList;
    }
}
