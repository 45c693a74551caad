package com.hikvision.minerva.b_ym_basicfun.function.phone.bean.request;

import com.hikvision.minerva.c_ym_basiclib.base.bean.request.BaseRequestBody;

/**
 * Check an SMS code sent to a phone (POST basic/homepage/actions/validMessageCode).
 */
public class ValidMessageCodeRequestBody extends BaseRequestBody {

    private String code;
    private String phone;

    public ValidMessageCodeRequestBody(String code, String phone) {
        this.code = code;
        this.phone = phone;
    }
}
