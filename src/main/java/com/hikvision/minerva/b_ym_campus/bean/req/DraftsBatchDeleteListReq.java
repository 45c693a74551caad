/*
 * Wraps the list of drafts for a batch delete. Each element is a DraftsBatchDeleteReq carrying an
 * ID and a title, not a bare ID string.
 */
package com.hikvision.minerva.b_ym_campus.bean.req;

import com.hikvision.minerva.c_ym_basiclib.base.bean.BaseBean;

import java.util.List;

public class DraftsBatchDeleteListReq implements BaseBean {

    private List<DraftsBatchDeleteReq> publicityIdList;

    public List<DraftsBatchDeleteReq> getPublicityIdList() {
        return publicityIdList;
    }

    public void setPublicityIdList(List<DraftsBatchDeleteReq> publicityIdList) {
        this.publicityIdList = publicityIdList;
    }
}
