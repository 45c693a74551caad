/*
 * Request body for a version update query. It extends the shared request base with an itemType
 * string that stays "3" unless set.
 */
package com.hikvision.minerva.b_ym_basicfun.function.home.bean.request;

import com.hikvision.minerva.c_ym_basiclib.base.bean.BaseBean;
import com.hikvision.minerva.c_ym_basiclib.base.bean.request.BaseRequestBody;

/**
 * description: 版本更新 请求参数对象
 */
public class VersionUpdateRequestBody extends BaseRequestBody implements BaseBean {

    private String itemType = "3";

    public String getItemType() {
        return itemType;
    }

    public void setItemType(String itemType) {
        this.itemType = itemType;
    }
}
