package com.hikvision.minerva.b_ym_basicfun.function.login.bean.request;

import com.hikvision.minerva.c_ym_basiclib.base.bean.request.BaseRequestBody;

/**
 * Ask for a picture code image for an account (POST basic/homepage/actions/getPictureCode).
 */
public class PicVerificationCodeRequestBody extends BaseRequestBody {

    private String userName;

    public PicVerificationCodeRequestBody(String userName) {
        this.userName = userName;
    }
}
