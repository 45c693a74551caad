/*
 * Request that lists picture ids to delete from one album. It keeps the given list by reference,
 * not a copy.
 */
package com.hikvision.minerva.classphoto.bean.request;

import com.hikvision.minerva.c_ym_basiclib.base.bean.BaseBean;

import java.util.ArrayList;

public class BatchDelPicReq implements BaseBean {
    private ArrayList<String> picIdList;
    private String albumId;

    public BatchDelPicReq(ArrayList<String> picIdList, String albumId) {
        this.picIdList = picIdList;
        this.albumId = albumId;
    }
}
