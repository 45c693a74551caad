/*
 * Carries a list of publicity ID strings, unlike DraftsBatchDeleteListReq, whose elements are
 * objects with an ID and a title.
 */
package com.hikvision.minerva.b_ym_campus.bean.req;

import com.hikvision.minerva.c_ym_basiclib.base.bean.BaseBean;

import java.util.List;

public class PublicityIdListReq implements BaseBean {
    private List<String> lstPublicity;

    public List<String> getLstPublicity() {
        return lstPublicity;
    }

    public void setLstPublicity(List<String> lstPublicity) {
        this.lstPublicity = lstPublicity;
    }
}
