/*
 * Base RxJava subscriber for requests that emit HikResponse objects: it notifies the MvpView when
 * a request starts and ends, and turns every error into a view call. Business exceptions bring
 * their own code and message. Timeouts and non-401 HTTP errors get their own view calls. A 401
 * starts a login check that either reports missing permission or posts LoginExpiredEvent for
 * BaseActivity. Subclasses implement onSuccess, and handleFailure sends code -1000 to
 * onSpecialErrorCode and all other codes to showRequestError.
 */
package com.hikvision.minerva.c_ym_basiclib.base;

import com.google.gson.JsonSyntaxException;
import com.hikvision.minerva.c_ym_basiclib.R;
import com.hikvision.minerva.c_ym_basiclib.exception.BaseHikException;
import com.hikvision.minerva.c_ym_basiclib.base.bean.response.HikResponse;
import com.hikvision.minerva.c_ym_basiclib.base.mvp.MvpView;
import com.hikvision.minerva.c_ym_basiclib.callback.ResultCallback;
import com.hikvision.minerva.c_ym_basiclib.util.AppUtils;
import com.hikvision.minerva.c_ym_basiclib.util.ErrorMessages;
import com.hikvision.minerva.c_ym_basiclib.util.LoginChecker;
import com.hikvision.minerva.c_ym_basiclib.util.RxBus;
import com.orhanobut.logger.Logger;

import io.reactivex.subscribers.ResourceSubscriber;

import java.net.SocketTimeoutException;

import retrofit2.HttpException;

/**
 * Minerva Subscriber基类，用于处理请求基础逻辑和异常
 *
 */
public abstract class HikSubscriber<Body> extends ResourceSubscriber<HikResponse<Body>> {

    /**
     * Used without null checks, so a null view fails at the first callback.
     */
    protected MvpView view;

    public HikSubscriber(MvpView view) {
        this.view = view;
    }

    protected void showLoadingView() {
        view.onRequestStart();
    }

    @Override
    protected void onStart() {
        // ResourceSubscriber's onStart requests unbounded items; skipping super would leave the
        // stream waiting for demand.
        super.onStart();
        showLoadingView();
    }

    /**
     * 请求成功时回调
     */
    public abstract void onSuccess(Body body);

    @Override
    public void onComplete() {
        view.onRequestComplete();
    }

    @Override
    public void onError(Throwable t) {
        Logger.d("onError-->" + t.toString());
        // Called so the view also leaves its loading state on failure; a stream ends with either
        // onError or onComplete, so this runs once per request.
        onComplete();
        int errorCode;
        // Default text, used whenever the error is not a BaseHikException.
        String errorMsg = AppUtils.getString(R.string.ym_basiclib_request_fail_prompt);
        if(t instanceof BaseHikException) {
            errorCode = ((BaseHikException)t).getCode();
            String msg = ((BaseHikException)t).getMsg();
            // ErrorMessages picks the text to show from the code and the server message.
            errorMsg =  ErrorMessages.getErrorMessage(errorCode, msg);
            handleFailure(errorCode, errorMsg, t);
        } else if (t instanceof SocketTimeoutException) {
            // Timeouts bypass handleFailure and showRequestError.
            view.onRequestTimeout();
        } else if (t instanceof HttpException) {
            // token1过期
            if (((HttpException) t).code() == 401) {
                // The check answers asynchronously. The view then receives a missing-permission
                // message, or the RxBus event makes BaseActivity log the user out.
                LoginChecker.checkUserLogin(new ResultCallback() {
                    @Override
                    public void onSuccess(Object o) {
                        view.showNoPermission("缺少权限");
                    }

                    @Override
                    public void onError(Object o) {
                        RxBus.getInstance().post(new BaseEvents.LoginExpiredEvent());
                    }
                });
            } else {
                view.showNetErrorRes(R.string.ym_basicres_net_error_prompt);
            }
        } else if (t instanceof JsonSyntaxException) {
            // JSON parsing errors and any other throwable both end as code -3000 with the default
            // request-failure text.
            errorCode = -3000;
            handleFailure(errorCode, errorMsg, t);
        } else {
            handleFailure(-3000, errorMsg, t);
        }
    }

   public void handleFailure(int errorCode, String errorMsg, Throwable t) {
       // Example: a BaseHikException with code -1000 reaches onSpecialErrorCode and its message is
       // not shown; code 500 shows the mapped message through showRequestError.
       if (-1000 == errorCode) {
           view.onSpecialErrorCode();
       } else {
           view.showRequestError(errorMsg);
       }
   }
}
