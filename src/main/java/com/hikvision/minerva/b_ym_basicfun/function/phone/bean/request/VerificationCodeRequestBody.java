package com.hikvision.minerva.b_ym_basicfun.function.phone.bean.request;

import com.hikvision.minerva.c_ym_basiclib.base.bean.request.BaseRequestBody;

/**
 * A phone number: existence check and SMS code request.
 */
public class VerificationCodeRequestBody extends BaseRequestBody {

    private String phone;

    public VerificationCodeRequestBody(String phone) {
        this.phone = phone;
    }
}
