/*
 * Request holding only a class id, set once in the constructor.
 */
package com.hikvision.minerva.classphoto.bean.request;

import com.hikvision.minerva.c_ym_basiclib.base.bean.BaseBean;

public class UpdateToPublishReq implements BaseBean {
    private String classId;

    public UpdateToPublishReq(String classId) {
        this.classId = classId;
    }
}
