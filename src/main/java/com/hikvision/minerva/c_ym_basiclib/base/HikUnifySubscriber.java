/*
 * Variant of HikSubscriber in which every error ends in the abstract handleFailure with a code and
 * a message, so each subclass decides how a failure is shown. It tolerates a null view for the
 * start and complete calls and reports completion through onUnifyRequestComplete. Timeouts become
 * -800001 with a timeout prompt, and non-401 HTTP errors become -800051 with the network-error
 * prompt. JSON or unknown errors become -3000 with the unified failure tip, and a 401 runs a login
 * check.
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
 * 该组件统一错误码Subscriber
 *
 */
public abstract class HikUnifySubscriber<Body> extends ResourceSubscriber<HikResponse<Body>> {

    protected MvpView view;

    public HikUnifySubscriber(MvpView view) {
        this.view = view;
    }

    protected void showLoadingView() {
        // A null view skips the loading call; the request still runs.
        if (null != view) {
            view.onRequestStart();
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        showLoadingView();
    }

    /**
     * 请求成功时回调
     */
    public abstract void onSuccess(Body body);

    @Override
    public void onComplete() {
        if (null != view) {
            view.onUnifyRequestComplete();
        }
    }

    @Override
    public void onError(Throwable t) {
        Logger.d("onError-->" + t.toString());
        // Ends the view's request state before the failure is handled.
        onComplete();
        int errorCode;
        String errorMsg = AppUtils.getString(R.string.ym_basiclib_request_fail_unify_tip);

        if(t instanceof BaseHikException) {
            errorCode = ((BaseHikException)t).getCode();
            String msg = ((BaseHikException)t).getMsg();
            errorMsg =  ErrorMessages.getErrorMessage(errorCode, msg);
            handleFailure(errorCode, errorMsg, t);
        } else if (t instanceof SocketTimeoutException) {
            errorCode = -800001;
            errorMsg = AppUtils.getString(R.string.ym_basiclib_request_timeout_prompt);
            handleFailure(errorCode, errorMsg, t);
        } else if (t instanceof HttpException) {
            // token1过期
            if (((HttpException) t).code() == 401) {
                // Answers asynchronously: a still-valid login becomes code -3000 with the
                // no-permission text and a null throwable. An expired login posts
                // LoginExpiredEvent for BaseActivity and does not call handleFailure.
                LoginChecker.checkUserLogin(new ResultCallback() {
                    @Override
                    public void onSuccess(Object o) {
                        handleFailure(-3000, AppUtils.getString(R.string.ym_basiclib_no_permission), null);
                    }

                    @Override
                    public void onError(Object o) {
                        RxBus.getInstance().post(new BaseEvents.LoginExpiredEvent());
                    }
                });
            } else {
                errorCode = -800051;
                errorMsg = AppUtils.getString(R.string.ym_basicres_net_error_prompt);
                handleFailure(errorCode, errorMsg, t);
            }
        } else if (t instanceof JsonSyntaxException) {
            errorCode = -3000;
            handleFailure(errorCode, errorMsg, t);
        } else {
            handleFailure(-3000, errorMsg, t);
        }
    }

   /**
    * Receives every mapped error except an expired login; t is null in the 401 no-permission case,
    * so implementations must not assume a throwable.
    */
   public abstract void handleFailure(int errorCode, String errorMsg, Throwable t);
}
