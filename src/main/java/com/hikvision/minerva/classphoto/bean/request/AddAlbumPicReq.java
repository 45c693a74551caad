/*
 * Request holding the pictures to add to an album, with the album and class they belong to. It has
 * no constructor, so each field stays null until its setter is called.
 */
package com.hikvision.minerva.classphoto.bean.request;

import com.hikvision.minerva.c_ym_basiclib.base.bean.BaseBean;
import com.hikvision.minerva.c_ym_basiclib.oss.PicBean;

import java.util.ArrayList;

public class AddAlbumPicReq implements BaseBean {
    private ArrayList<PicBean> picList;
    private String classId;
    private String albumId;

    /**
     * Keeps the caller's list itself, not a copy, so later edits to that list show up in this
     * request.
     */
    public void setPicList(ArrayList<PicBean> picList) {
        this.picList = picList;
    }

    public void setAlbumId(String albumId) {
        this.albumId = albumId;
    }

    public void setClassId(String classId) {
        this.classId = classId;
    }
}
