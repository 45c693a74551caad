/*
 * Wraps the single tenant id sent when HomeDataPresenter loads the school and device counts;
 * ObjectToMap turns it into the request parameters.
 */
package com.hikvision.minerva.b_ym_basicfun.function.home.fragment.bean.requset;

import com.hikvision.minerva.c_ym_basiclib.base.bean.BaseBean;
import com.hikvision.minerva.c_ym_basiclib.base.bean.request.BaseRequestBody;

/**
 * @description: 学校/设备信息请求对象
 */
public class SchoolDeviceRequsetBody extends BaseRequestBody implements BaseBean {

    private String alternativeTenantId ;// 租户id

    /**
     * Neither the constructor nor the setter checks the id, so a null is stored as given.
     */
    public SchoolDeviceRequsetBody(String alternativeTenantId) {
        this.alternativeTenantId = alternativeTenantId;
    }

    public String getAlternativeTenantId() {
        return alternativeTenantId;
    }

    public void setAlternativeTenantId(String alternativeTenantId) {
        this.alternativeTenantId = alternativeTenantId;
    }
}
