/*
 * Request that lists picture ids to delete for a class. It keeps the given list by reference.
 */
package com.hikvision.minerva.classphoto.bean.request;

import com.hikvision.minerva.c_ym_basiclib.base.bean.BaseBean;

import java.util.List;

public class DelApplyPicReq implements BaseBean {
    private List<String> picIdList;
    private String classId;

    public DelApplyPicReq(List<String> picIdList, String classId) {
        this.picIdList = picIdList;
        this.classId = classId;
    }
}
