/*
 * Turns a login outcome into saved account values and screen changes, and builds the Rx chain that
 * performs the login request itself. loginTransformer wraps an upstream request. On the IO
 * scheduler, each upstream HikResponse with code 0 is followed, in order, by repository.login
 * carrying the account, the password and the push client id, and the result is observed on the
 * main thread. A non-zero code or an empty client id ends the stream with an exception instead.
 * handleResult is then given a numeric code, either 0 from a successful login or a failure code:
 * with no callback it picks a screen action per code, and with a callback it only reports success
 * or the cause.
 */
package com.hikvision.minerva.b_ym_basicfun.function.login;

import android.os.Bundle;

import com.hikvision.minerva.b_ym_basicfun.R;
import com.hikvision.minerva.b_ym_basicfun.data.BasicRepository;
import com.hikvision.minerva.b_ym_basicfun.function.basic.BaseLoginFragment;
import com.hikvision.minerva.b_ym_basicfun.function.basic.BasicActivity;
import com.hikvision.minerva.b_ym_basicfun.function.home.MainActivity;
import com.hikvision.minerva.b_ym_basicfun.function.login.bean.request.LoginRequestBody;
import com.hikvision.minerva.b_ym_basicfun.function.login.bean.response.LoginResponseBody;
import com.hikvision.minerva.b_ym_basicfun.function.resetpwd.ResetPwdFragment;
import com.hikvision.minerva.c_ym_basiclib.BaseApp;
import com.hikvision.minerva.c_ym_basiclib.base.BaseFragment;
import com.hikvision.minerva.c_ym_basiclib.base.bean.response.BaseResponseBody;
import com.hikvision.minerva.c_ym_basiclib.base.bean.response.HikResponse;
import com.hikvision.minerva.c_ym_basiclib.base.mvp.MvpView;
import com.hikvision.minerva.c_ym_basiclib.callback.ResultCallback;
import com.hikvision.minerva.c_ym_basiclib.exception.BaseHikException;
import com.hikvision.minerva.c_ym_basiclib.exception.HikBusinessException;
import com.hikvision.minerva.c_ym_basiclib.exception.HikNetworkException;
import com.hikvision.minerva.c_ym_basiclib.push.PushHandler;
import com.hikvision.minerva.c_ym_basiclib.repository.prefs.SharedPrefs;
import com.hikvision.minerva.c_ym_basiclib.util.ActivityLauncher;
import com.hikvision.minerva.c_ym_basiclib.util.AppUtils;
import com.hikvision.minerva.c_ym_basiclib.util.StringUtils;

import org.reactivestreams.Publisher;

import io.reactivex.Flowable;
import io.reactivex.FlowableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * <p>define the doing after login
 */
public class LoginHelper {

    /**
     * handle the login result
     */
    public static void handleResult(MvpView showable, int code, String msg, String token,
                                    String psw, String organization, String userId, ResultCallback callback, Throwable cause) {

        // With no callback the view drives the outcome. Branches that open screens first check the
        // view's type, so a view of another type gets only the credential save or, for unmatched
        // codes, the exception.
        if (callback == null) {
            switch (code) {
                case 0: // success
                    // Profile values and navigation happen only for a BaseLoginFragment; for any
                    // other view, the success case still reaches saveCredentials below.
                    if (showable instanceof BaseLoginFragment) {
                            BaseLoginFragment fragment = (BaseLoginFragment) showable;
                            fragment.showToastRes(R.string.ym_basicres_operate_complete);
                            // A null or empty organization is stored as the localized unknown
                            // string, so after this branch the key always holds some text.
                            if (StringUtils.isNotEmpty(organization)) {
                                SharedPrefs.saveAccountValue("LOGINER_ORGANIZATION", organization);
                            } else {
                                String unknow = AppUtils.getString(R.string.ym_basicres_unknow);
                                SharedPrefs.saveAccountValue("LOGINER_ORGANIZATION", unknow);
                            }
                            SharedPrefs.saveAccountValue("LOGINER_USERID_V1.2.0", userId);

                            ActivityLauncher.startActivity(fragment.getContext(), MainActivity.class);
                            fragment.finishHostActivity();
                    }
                    saveCredentials(token, psw);
                    break;
                case 1010301:
                    showable.showException(new HikBusinessException(code, msg));
                    break;
                // Both codes share one branch: it opens ResetPwdFragment with the value 129 under
                // RESET_FRAGMENT_FUNCTION in its bundle, and the credentials are still saved.
                case 1010318: // need init password
                case 1010339:
                    if (showable instanceof BaseLoginFragment) {
                        Bundle bundle = new Bundle();
                        bundle.putInt("RESET_FRAGMENT_FUNCTION", 129);
                        ((BaseLoginFragment) showable).openFragment(
                                ResetPwdFragment.class.getSimpleName(),
                                R.string.ym_basicfun_update_original_password, bundle);
                    }
                    saveCredentials(token, psw);
                    break;
                case 1010335:
                    if (showable instanceof BaseLoginFragment) {
                        ((BaseLoginFragment) showable).showAgreementDialog();
                    }
                    saveCredentials(token, psw);
                    break;
                case 60010001:
                    if (showable instanceof BaseLoginFragment) {
                        ((BaseLoginFragment) showable).onAgreementDismissed();
                    }
                    saveCredentials(token, psw);
                    break;
                // Matches the code doLogin throws when the push client id is empty.
                // BaseApp.finishActivities() runs before BasicActivity is started from the
                // fragment's context, and no credentials are saved on this path.
                case -100000:
                    if (showable instanceof BaseFragment) {
                        BaseFragment fragment = (BaseFragment) showable;
                        BaseApp.getInstance().finishActivities();
                        ActivityLauncher.startActivity(fragment.getContext(), BasicActivity.class);
                    }
                    break;
                default:
                    showable.showException(new HikBusinessException(code, msg));
                    break;
            }
        } else {
            // With a callback there is no toast or navigation here. Only code 0 saves the
            // credentials, before calling onSuccess(null); every other code hands the raw cause,
            // not the code or message, to onError.
            if (code == 0) { // success
                saveCredentials(token, psw);
                callback.onSuccess(null);
            } else {
                callback.onError(cause);
            }
        }
    }

    private static void saveCredentials(String token, String psw) {
        SharedPrefs.saveAccountValue("HTTPS_TOKEN_V1.2.0", token);
        SharedPrefs.saveAccountValue("ACCOUNT_ENCRYPT_PASSWORD", psw);
    }

    /**
     * T only constrains the upstream body type; doLogin reads just the upstream code and message,
     * never the body.
     */
    public static <T extends BaseResponseBody> FlowableTransformer<HikResponse<T>, HikResponse<LoginResponseBody>> loginTransformer(
            BasicRepository repository, String account, String psw) {
        return flowable -> loginFlow(repository, account, psw, flowable);
    }

    private static Publisher loginFlow(final BasicRepository repository, final String account,
                                                                   final String psw, Flowable flowable) {
        // concatMap runs one login per upstream item and keeps them in order, and observeOn
        // delivers both results and errors to subscribers on the main thread.
        return flowable
                .subscribeOn(Schedulers.io())
                .concatMap(response -> doLogin(repository, account, psw, (HikResponse) response))
                .observeOn(AndroidSchedulers.mainThread());
    }

    private static Publisher doLogin(BasicRepository repository,
                                                                 String account, String psw,HikResponse response) throws Exception {
        if (response.getCode() == 0) { // success
            String clientId = PushHandler.getClientId();
            // An empty push client id aborts before any login request, using the code -100000 that
            // handleResult treats as a restart case.
            if (!StringUtils.isNotEmpty(clientId)) {
                throw new BaseHikException(-100000,
                        AppUtils.getString(R.string.ym_basicfun_operate_success_again_login_prompt));
            }
            return repository.login(new LoginRequestBody(account, psw, clientId));
        } else {
            // A failed upstream response becomes a HikNetworkException that carries that
            // response's own code and message.
            throw new HikNetworkException(response.getCode(), response.getMessage());
        }
    }
}
