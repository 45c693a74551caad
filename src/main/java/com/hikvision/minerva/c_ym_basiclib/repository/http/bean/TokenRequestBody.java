package com.hikvision.minerva.c_ym_basiclib.repository.http.bean;

import com.hikvision.minerva.c_ym_basiclib.base.bean.request.BaseRequestBody;

/**
 * Login request (POST basic/homepage/actions/login): account, encrypted password, push client id
 * and, when the server asked for it, the picture code.
 */
public class TokenRequestBody extends BaseRequestBody {

    private String userName;
    private String password;
    private String clientId;
    private String code;

    public TokenRequestBody(String userName, String password, String clientId) {
        this.userName = userName;
        this.password = password;
        this.clientId = clientId;
    }

    public TokenRequestBody(String userName, String password, String clientId, String code) {
        this(userName, password, clientId);
        this.code = code;
    }

    public String getPassword() {
        return password;
    }
}
