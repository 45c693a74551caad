/*
 * Request naming a new album to create for a class. Both values are fixed at construction and have
 * no accessors here.
 */
package com.hikvision.minerva.classphoto.bean.request;

import com.hikvision.minerva.c_ym_basiclib.base.bean.BaseBean;

public class AddClassAlbumRequest implements BaseBean {
    private String classId;
    private String albumName;

    public AddClassAlbumRequest(String classId, String albumName) {
        this.classId = classId;
        this.albumName = albumName;
    }
}
