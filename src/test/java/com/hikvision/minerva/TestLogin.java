package com.hikvision.minerva;

import com.hikvision.minerva.b_ym_basicfun.data.api.ApiService;
import com.hikvision.minerva.b_ym_basicfun.function.login.LoginSubscriber;
import com.hikvision.minerva.b_ym_basicfun.function.login.bean.request.LoginRequestBody;
import com.hikvision.minerva.b_ym_basicfun.function.login.bean.response.LoginResponseBody;
import com.hikvision.minerva.c_ym_basiclib.base.bean.response.HikResponse;
import com.hikvision.minerva.c_ym_basiclib.base.mvp.MvpView;
import com.hikvision.minerva.c_ym_basiclib.callback.ResultCallback;
import com.hikvision.minerva.c_ym_basiclib.push.PushHandler;
import com.hikvision.minerva.c_ym_basiclib.repository.prefs.SharedPrefs;
import com.hikvision.minerva.c_ym_basiclib.util.RetrofitFactory;
import com.hikvision.minerva.c_ym_basiclib.util.StringUtils;

import io.reactivex.Flowable;

/**
 * Logs the seeded teacher in, as the login screen does, for tests of screens behind the login.
 * Needs the replacement server running ({@link ServerRule}).
 */
public final class TestLogin {
    public static final String ACCOUNT = "linmei";
    /** The typed password; the seed holds StringUtils.encrypt of it, the form the app sends. */
    public static final String PASSWORD = "Teach-2024";

    private TestLogin() {
    }

    /**
     * Posts the login (basic/homepage/actions/login) and hands the answer to the app's own
     * LoginSubscriber, which saves the token, LOGIN_INFO, tenant, role and permission flags; then
     * saves what the login screen adds (ACCOUNT_USERNAME, LOGINER_ORGANIZATION,
     * LOGINER_USERID_V1.2.0). Returns the login answer.
     */
    public static LoginResponseBody login() {
        return login(ACCOUNT, PASSWORD);
    }

    /** Logs another seeded account in the same way, with its typed password. */
    public static LoginResponseBody login(String account, String typedPassword) {
        String password = StringUtils.encrypt(typedPassword);
        HikResponse<LoginResponseBody> response = RetrofitFactory.createService(ApiService.class)
                .login(new LoginRequestBody(account, password, PushHandler.getClientId()))
                .blockingFirst();
        Object[] result = new Object[1];
        Flowable.just(response).subscribe(new LoginSubscriber(new MvpView() {
        }, password, new ResultCallback<Object>() {
            @Override
            public void onSuccess(Object o) {
                result[0] = response.getData();
            }

            @Override
            public void onError(Object error) {
                result[0] = error;
            }
        }));
        if (!(result[0] instanceof LoginResponseBody)) {
            throw new AssertionError("login failed: " + response.getCode() + " " + response.getMessage());
        }
        LoginResponseBody body = (LoginResponseBody) result[0];
        SharedPrefs.saveAccountValue("ACCOUNT_USERNAME", account);
        SharedPrefs.saveAccountValue("LOGINER_ORGANIZATION", body.getTenantName());
        SharedPrefs.saveAccountValue("LOGINER_USERID_V1.2.0", body.getUserId());
        return body;
    }
}
