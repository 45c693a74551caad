/*
 * Carries the ids of the documents to delete in one call; the list is stored by reference and may
 * be null or empty.
 */
package com.hikvision.minerva.b_ym_campus.bean.req;

import com.hikvision.minerva.c_ym_basiclib.base.bean.BaseBean;
import java.util.List;

/**
 * 学习资料批量删除请求。
 */
public class FieldListReq implements BaseBean {

    private List<String> fileIdList;

    public List<String> getFileIdList() {
        return fileIdList;
    }

    public void setFileIdList(List<String> fileIdList) {
        this.fileIdList = fileIdList;
    }
}
