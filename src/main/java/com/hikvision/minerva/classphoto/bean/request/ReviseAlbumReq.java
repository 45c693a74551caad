/*
 * Request holding a new album name and a first-picture URL, both set only through the constructor.
 */
package com.hikvision.minerva.classphoto.bean.request;

import com.hikvision.minerva.c_ym_basiclib.base.bean.BaseBean;

public class ReviseAlbumReq implements BaseBean {
    private String firstPicUrl;
    private String albumName;

    public ReviseAlbumReq(String firstPicUrl, String albumName) {
        this.firstPicUrl = firstPicUrl;
        this.albumName = albumName;
    }
}
