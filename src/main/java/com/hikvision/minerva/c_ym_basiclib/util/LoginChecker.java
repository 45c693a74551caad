package com.hikvision.minerva.c_ym_basiclib.util;

import com.hikvision.minerva.c_ym_basiclib.callback.ResultCallback;
import com.hikvision.minerva.c_ym_basiclib.repository.http.LoginService;

import io.reactivex.Flowable;

/**
 * Asks the server whether the saved token still logs the user in.
 */
public class LoginChecker {

    /**
     * onSuccess when the server accepts the token, onError with the HTTP code or the failure
     * otherwise; both on the main thread.
     */
    public static void checkUserLogin(ResultCallback callback) {
        Flowable.fromCallable(() -> RetrofitFactory.createService(LoginService.class).authLogin().execute())
                .compose(RxSchedulers.ioToMainThread())
                .subscribe(response -> {
                    if (response.isSuccessful()) {
                        callback.onSuccess(response.body());
                    } else {
                        callback.onError(response.code());
                    }
                }, callback::onError);
    }
}
