/*
 * Holds the phone, the new password and its repeat, all fixed at construction. The getter for
 * phone is named getPhoneNumber. newPasswordAgain has no getter and travels only as a request
 * field.
 */
package com.hikvision.minerva.b_ym_basicfun.function.phone.bean.request;

import com.hikvision.minerva.c_ym_basiclib.base.bean.request.BaseRequestBody;

/**
 * Forgotten password: new password for a phone after SMS check (POST basic/homepage/actions/forgetPasswordModify); passwords encrypted.
 */
public class RetrievePwdRequestBody extends BaseRequestBody {

    private String phone;
    private String newPassword;
    private String newPasswordAgain;

    public RetrievePwdRequestBody(String phone, String newPassword, String newPasswordAgain) {
        this.phone = phone;
        this.newPassword = newPassword;
        this.newPasswordAgain = newPasswordAgain;
    }

    public String getPhoneNumber() {
        return phone;
    }

    public String getNewPassword() {
        return newPassword;
    }
}
