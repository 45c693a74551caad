/*
 * One entry of a batch delete list, pairing a publicity ID with its title. Both are plain strings
 * with no checks, used as the elements of DraftsBatchDeleteListReq.
 */
package com.hikvision.minerva.b_ym_campus.bean.req;

import com.hikvision.minerva.c_ym_basiclib.base.bean.BaseBean;

public class DraftsBatchDeleteReq implements BaseBean {
    private String publicityId;
    private String publicityTitle;



    public String getPublicityId() {
        return publicityId;
    }

    public void setPublicityId(String publicityId) {
        this.publicityId = publicityId;
    }

    public String getPublicityTitle() {
        return publicityTitle;
    }

    public void setPublicityTitle(String publicityTitle) {
        this.publicityTitle = publicityTitle;
    }
}
