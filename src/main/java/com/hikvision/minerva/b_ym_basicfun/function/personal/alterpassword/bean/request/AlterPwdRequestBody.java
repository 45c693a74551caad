/*
 * Fields are fixed at construction and have no setters. Only newPassword can be read through a
 * getter; the old password and the confirmation are kept only as request fields.
 */
package com.hikvision.minerva.b_ym_basicfun.function.personal.alterpassword.bean.request;

import com.hikvision.minerva.c_ym_basiclib.base.bean.request.BaseRequestBody;

/**
 * Change password (POST basic/homepage/actions/modifyPassword); passwords encrypted.
 */
public class AlterPwdRequestBody extends BaseRequestBody {

    private String oldPassword;
    private String newPassword;
    private String newPasswordAgain;

    public AlterPwdRequestBody(String oldPassword, String newPassword, String newPasswordAgain) {
        this.oldPassword = oldPassword;
        this.newPassword = newPassword;
        this.newPasswordAgain = newPasswordAgain;
    }

    public String getNewPassword() {
        return newPassword;
    }
}
