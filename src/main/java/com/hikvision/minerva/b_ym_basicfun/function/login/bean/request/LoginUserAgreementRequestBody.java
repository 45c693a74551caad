/*
 * Carries the account name and password sent when accepting the agreement. Both are fixed at
 * construction, have no setters and are returned exactly as given.
 */
package com.hikvision.minerva.b_ym_basicfun.function.login.bean.request;

import com.hikvision.minerva.c_ym_basiclib.base.bean.request.BaseRequestBody;

/**
 * Accept the user agreement (POST basic/homepage/actions/confirmProtocolByUsername).
 */
public class LoginUserAgreementRequestBody extends BaseRequestBody {

    private String userName;
    private String password;

    public LoginUserAgreementRequestBody(String userName, String password) {
        this.userName = userName;
        this.password = password;
    }

    public String getUserName() {
        return userName;
    }

    public String getPassword() {
        return password;
    }
}
