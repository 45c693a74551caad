/*
 * Request pairing a picture id with a new picture name, both set once in the constructor.
 */
package com.hikvision.minerva.classphoto.bean.request;

import com.hikvision.minerva.c_ym_basiclib.base.bean.BaseBean;

public class UpdatePicReq implements BaseBean {
    private String picId;
    private String picName;

    public UpdatePicReq(String picId, String picName) {
        this.picId = picId;
        this.picName = picName;
    }
}
