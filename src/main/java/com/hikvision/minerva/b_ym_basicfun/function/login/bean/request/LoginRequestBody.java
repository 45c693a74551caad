/*
 * Request body for mobile login, carrying a user name, a phone number, a password and, in the
 * second constructor, an app-info value, all passed unchanged to TokenRequestBody.
 */
package com.hikvision.minerva.b_ym_basicfun.function.login.bean.request;

import com.hikvision.minerva.c_ym_basiclib.base.bean.BaseBean;
import com.hikvision.minerva.c_ym_basiclib.repository.http.bean.TokenRequestBody;

/**
 * 移动端登录入参
 */
public class LoginRequestBody extends TokenRequestBody implements BaseBean {

    public LoginRequestBody(String userName, String phone, String passWord) {
        super(userName,phone, passWord);
    }

    public LoginRequestBody(String userName, String phone, String passWord, String appInfo) {
        super(userName,phone, passWord, appInfo);
    }
}
