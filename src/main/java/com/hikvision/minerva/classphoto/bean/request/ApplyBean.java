/*
 * Request that carries a list of pictures together with a class id. The constructor does not set
 * intervalTime, so it keeps Java's default of 0.
 */
package com.hikvision.minerva.classphoto.bean.request;

import com.hikvision.minerva.c_ym_basiclib.base.bean.BaseBean;

import java.util.List;

public class ApplyBean implements BaseBean {
    private List<ApplyPicBean> picList;
    private String classId;
    private int intervalTime;

    public ApplyBean(List<ApplyPicBean> picList, String classId) {
        this.picList = picList;
        this.classId = classId;
    }
}
