/*
 * Describes one picture inside an ApplyBean list, with its id, name, URL and group.
 */
package com.hikvision.minerva.classphoto.bean.request;

import com.hikvision.minerva.c_ym_basiclib.base.bean.BaseBean;

public class ApplyPicBean implements BaseBean {

    private String picId;
    private String groupId;
    private String picName;
    private String picUrl;

    /**
     * The parameter order differs from the field order: groupId comes last, after picUrl, so
     * callers must match this order.
     */
    public ApplyPicBean(String picId, String picName, String picUrl, String groupId) {
        this.picId = picId;
        this.picName = picName;
        this.picUrl = picUrl;
        this.groupId = groupId;
    }
}
