/*
 * Carries a single publicity ID string, mirroring NoticeIdReq but for publicity items.
 */
package com.hikvision.minerva.b_ym_campus.bean.req;

import com.hikvision.minerva.c_ym_basiclib.base.bean.BaseBean;

/**
 * 公告ID请求
 */
public class PublicityIdReq implements BaseBean {
    private String publicityId;

    public String getPublicityId() {
        return publicityId;
    }

    public void setPublicityId(String publicityId) {
        this.publicityId = publicityId;
    }
}
