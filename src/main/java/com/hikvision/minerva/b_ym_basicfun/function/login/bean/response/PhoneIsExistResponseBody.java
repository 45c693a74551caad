/*
 * Response body that reports whether a phone number already exists, as one boolean added to the
 * fields of BaseResponseBody.
 */
package com.hikvision.minerva.b_ym_basicfun.function.login.bean.response;

import com.hikvision.minerva.c_ym_basiclib.base.bean.BaseBean;
import com.hikvision.minerva.c_ym_basiclib.base.bean.response.BaseResponseBody;

/**
 * 获取手机号是否已存在出参
 */
public class PhoneIsExistResponseBody extends BaseResponseBody implements BaseBean {
    /**
     * 手机号是否存在，true为手机号已存在；false为手机号不存在；
     */
    private boolean phoneExist;

    /**
     * Returns false if the field was never set, because that is the default for a boolean.
     */
    public boolean getPhoneExist() {
        return phoneExist;
    }

    public void setPhoneExist(boolean phoneExist) {
        this.phoneExist = phoneExist;
    }
}
