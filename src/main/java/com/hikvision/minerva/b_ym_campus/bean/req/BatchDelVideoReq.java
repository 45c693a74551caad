/*
 * Builds the request that deletes several videos of one class by id.
 */
package com.hikvision.minerva.b_ym_campus.bean.req;

import com.hikvision.minerva.c_ym_basiclib.base.bean.BaseBean;
import java.util.List;

/**
 * 班级视频批量删除请求。
 */
public class BatchDelVideoReq implements BaseBean {

    private String classId;
    private List<String> videoIdList;

    /**
     * This form leaves both fields null, to be filled in through the setters.
     */
    public BatchDelVideoReq() {
    }

    /**
     * The given list is kept by reference, not copied, and a null or empty list is accepted.
     */
    public BatchDelVideoReq(String classId, List<String> videoIdList) {
        this.classId = classId;
        this.videoIdList = videoIdList;
    }

    public String getClassId() {
        return classId;
    }

    public void setClassId(String classId) {
        this.classId = classId;
    }

    public List<String> getVideoIdList() {
        return videoIdList;
    }

    public void setVideoIdList(List<String> videoIdList) {
        this.videoIdList = videoIdList;
    }
}
