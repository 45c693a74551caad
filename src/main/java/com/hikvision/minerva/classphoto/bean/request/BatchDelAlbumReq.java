/*
 * Request that lists albums to delete in one call, scoped to a class. It keeps the given list by
 * reference.
 */
package com.hikvision.minerva.classphoto.bean.request;

import com.hikvision.minerva.c_ym_basiclib.base.bean.BaseBean;

import java.util.List;

public class BatchDelAlbumReq implements BaseBean {
    private List<String> albumIdList;
    private String classId;

    public BatchDelAlbumReq(List<String> albumIdList, String classId) {
        this.albumIdList = albumIdList;
        this.classId = classId;
    }
}
