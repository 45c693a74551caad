/*
 * Bundles the account, the current and new passwords, the phone to bind and its SMS code into one
 * request, all fixed at construction. Only userName and newPwd have getters; the old password, the
 * phone and the code are kept solely as request fields.
 */
package com.hikvision.minerva.b_ym_basicfun.function.phone.bean.request;

import com.hikvision.minerva.c_ym_basiclib.base.bean.request.BaseRequestBody;

/**
 * First login: new password and phone binding (POST basic/homepage/actions/firstLoginModifyPwdAndPhone); passwords encrypted.
 */
public class FirstBindPhoneAndResetPwdRequestBody extends BaseRequestBody {

    private String userName;
    private String oldPwd;
    private String newPwd;
    private String phone;
    private String code;

    public FirstBindPhoneAndResetPwdRequestBody(String userName, String oldPwd, String newPwd, String phone, String code) {
        this.userName = userName;
        this.oldPwd = oldPwd;
        this.newPwd = newPwd;
        this.phone = phone;
        this.code = code;
    }

    public String getUserName() {
        return userName;
    }

    public String getNewPwd() {
        return newPwd;
    }
}
