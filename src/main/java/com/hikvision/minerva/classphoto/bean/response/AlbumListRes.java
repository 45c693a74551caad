/*
 * Album record returned by the server, with its ids, name, status, timestamps, first-picture URL
 * and pictures. Most fields can only be read. Only albumName, firstPicUrl and picList have
 * setters, so those three can be changed after the record is built. The class also holds shared
 * constants: a size limit and three status strings.
 */
package com.hikvision.minerva.classphoto.bean.response;

import com.hikvision.minerva.c_ym_basiclib.base.bean.BaseBean;
import com.hikvision.minerva.c_ym_basiclib.oss.PicBean;

import java.util.ArrayList;

public class AlbumListRes implements BaseBean {

    /**
     * Works out to 10 * 1024 = 10240. As a long it can be compared with byte counts or other long
     * sizes without a cast.
     */
    public static final long MAXPICSIZE = 10 * 1024;

    /**
     * The status field is a plain String, so it is checked against these constants with equals,
     * not ==.
     */
    public static final String NOPUBLISH = "NOPUBLISH";
    public static final String PREPUBLISH = "PREPUBLISH";
    public static final String PUBLISH = "PUBLISH";

    private String albumId;
    private String albumName;
    private String classId;
    private String tenantId;
    private String status;
    /**
     * picCount and className have no getter or setter here, so nothing in this class reads or
     * changes them.
     */
    private int picCount;
    private String className;
    private String createTime;
    private String updateTime;
    private String firstPicUrl;

    private ArrayList<PicBean> picList;

    public String getAlbumId() {
        return albumId;
    }

    public String getAlbumName() {
        return albumName;
    }

    public String getClassId() {
        return classId;
    }

    public String getTenantId() {
        return tenantId;
    }

    public String getStatus() {
        return status;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public String getFirstPicUrl() {
        return firstPicUrl;
    }

    /**
     * Returns the stored list itself, not a copy, so changes made by the caller change this
     * record.
     */
    public ArrayList<PicBean> getPicList() {
        return picList;
    }

    public void setAlbumName(String albumName) {
        this.albumName = albumName;
    }

    public void setFirstPicUrl(String firstPicUrl) {
        this.firstPicUrl = firstPicUrl;
    }

    public void setPicList(ArrayList<PicBean> picList) {
        this.picList = picList;
    }
}
