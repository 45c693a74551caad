/*
 * Base fragment that sends status messages, errors and empty or timeout states to the UI thread.
 * Each public method runs its work at once on the main thread and otherwise posts it to
 * mainHandler. Resource-id variants resolve the string first and then delegate to their text
 * variant. Most paths end in the inherited showError. showToast2 uses showMessage instead, and the
 * empty and timeout states also hide the loading dialog.
 */
package com.hikvision.minerva.c_ym_basiclib.ui.fragment;

import android.os.Handler;
import android.os.Looper;

import com.hikvision.minerva.c_ym_basiclib.R;
import com.hikvision.minerva.c_ym_basiclib.exception.BaseHikException;
import com.hikvision.minerva.c_ym_basiclib.base.BaseFragment;
import com.hikvision.minerva.c_ym_basiclib.util.ThreadUtils;

/**
 * 状态视图Fragment基类
 *
 */
public abstract class StatusFragment extends BaseFragment {

    /**
     * Bound to the main looper, so every runnable posted here runs on the UI thread whatever
     * thread called the method.
     */
    protected Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * 显示Toast
     *
     * @param msg 消息
     */
    public void showToast2(final String msg) {

        // The message is shown directly on the main thread; any other thread posts it.
        if (ThreadUtils.isMainThread()) {
            showMessage(msg);
        } else {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    showMessage(msg);
                }
            });
        }

    }

    /**
     * 显示Toast
     *
     * @param msgRes 消息资源
     */
    @Override
    public void showToast2Res(int msgRes) {
        // The string is resolved on the calling thread, and only the display step is moved to the
        // main thread.
        showToast2(getStringRes(msgRes));
    }

    /**
     * 显示错误
     *
     * @param th 异常
     */
    @Override
    public void showException(Throwable th) {
        // The generic failure text is used unless th is a BaseHikException. A null th also gets
        // the generic text, since instanceof is false for null.
        String errMsg = getString(R.string.ym_basiclib_operate_fail_prompt);
        if (th instanceof BaseHikException) {
            BaseHikException aaccessException = (BaseHikException) th;
            //通用返回
            errMsg = aaccessException.getMsg();
        }

        // Goes through showMessageSafe, so a background caller still gets the message on the main
        // thread.
        showMessageSafe(errMsg);
    }


    /**
     * 这是一个线程安全的方法，消息内容可能当前线程或主线程显示，内部会判断当前线程
     *
     * @param errMsg 需要显示的消息
     */
    @Override
    public void showMessageSafe(final String errMsg) {

        if (ThreadUtils.isMainThread()) {
            showError(errMsg);
        } else {
            // The lambda calls a helper that shows the message as an error, the same as the
            // main-thread branch.
            mainHandler.post(() -> showMessageOnMain(errMsg));
        }

    }

    private void showMessageOnMain(String errMsg) {
        showError(errMsg);
    }


    /**
     * 这是一个线程安全的方法，消息内容可能当前线程或主线程显示，内部会判断当前线程
     *
     * @param errMsgRes 需要显示的消息
     */
    @Override
    public void showMessageResSafe(final int errMsgRes) {
        // Resolves the resource id and passes the text to showMessageSafe.
        showMessageSafe(getStringRes(errMsgRes));
    }


    /**
     * 这是一个线程安全的方法，消息内容可能当前线程或主线程显示，内部会判断当前线程
     *
     * @param errMsg 需要显示的消息
     */
    @Override
    public void showErrorSafe(final String errMsg) {

        if (ThreadUtils.isMainThread()) {
            showError(errMsg);
        } else {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    showError(errMsg);
                }
            });
        }
    }


    /**
     * 这是一个线程安全的方法，消息内容可能当前线程或主线程显示，内部会判断当前线程
     *
     * @param errMsgRes 需要显示的消息
     */
    @Override
    public void showErrorResSafe(final int errMsgRes) {
        // Resolves the resource id and passes the text to showErrorSafe.
        showErrorSafe(getStringRes(errMsgRes));
    }


    /**
     * 显示无数据情况
     */
    @Override
    public void showNoData() {
        // This goes through showMessageRes and showMessageDialog, so the no-data prompt is
        // displayed with showError.
        showMessageRes(R.string.ym_basiclib_not_data_prompt);
    }


    /**
     * 弹出一个消息提示框
     *
     * @param errMsg 消息内容
     */
    public void showMessageDialog(final String errMsg) {

        if (ThreadUtils.isMainThread()) {
            showError(errMsg);
        } else {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    showError(errMsg);
                }
            });
        }
    }

    /**
     * 弹出一个消息提示框
     *
     * @param errMsgRes 消息内容
     */
    public void showMessageRes(final int errMsgRes) {
        // Resolves the id before any thread switch, then shows the text through showMessageDialog.
        showMessageDialog(getStringRes(errMsgRes));
    }

    /**
     * 显示超时情况
     */
    @Override
    public void showTimeout() {
        // The timeout prompt goes through the deferred variant, which also ends in showError.
        showMessageResDeferred(R.string.ym_basiclib_request_timeout_prompt);
    }


    public void showMessageDeferred(final String errMsg) {

        if (ThreadUtils.isMainThread()) {
            showError(errMsg);
        } else {
            mainHandler.post(() -> showMessageOnMainLater(errMsg));
        }

    }

    private void showMessageOnMainLater(String errMsg) {
        showError(errMsg);
    }

    public void showMessageResDeferred(final int errMsgRes) {
        // Resolves the resource id and passes the text to showMessageDeferred.
        showMessageDeferred(getStringRes(errMsgRes));
    }


    /**
     * 显示空数据状态
     */
    @Override
    public void showEmpty() {
        // Passing null selects the default no-data prompt in showEmptyOnMain.
        showEmptyState(null);
    }


    /**
     * 显示空数据状态
     */
    public void showEmptyState(final String msg) {

        // Both branches hide the loading indicator and show msg (or the no-data prompt when msg is
        // null), on the main thread only.
        if (ThreadUtils.isMainThread()) {
            showEmptyOnMain(msg);
        } else {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    showEmptyOnMain(msg);
                }
            });
        }
    }

    private void showEmptyOnMain(String msg) {
        // The loading dialog is hidden first, so the empty message never appears under a spinner.
        hideLoadingDialog();
        showError(msg != null ? msg : getStringRes(R.string.ym_basiclib_not_data_prompt));
    }


    /**
     * 隐藏加载状态
     */
    @Override
    public void hideLoadingState() {

        if (ThreadUtils.isMainThread()) {
            hideLoadingDialog();
        } else {
            // Off the main thread, hiding the loading dialog is posted to mainHandler.
            mainHandler.post(() -> hideLoadingOnMain());
        }
    }

    private void hideLoadingOnMain() {
        hideLoadingDialog();
    }

    /**
     * 显示超时视图
     */
    @Override
    public void showTimeoutDefault() {
        // Null message; showTimeoutState only hides the loading dialog either way.
        showTimeoutState(null);
    }


    /**
     * 显示超时视图
     */
    public void showTimeoutState(final String msg) {

        // Only the loading dialog is hidden here; msg is not used by either branch.
        if (ThreadUtils.isMainThread()) {
            hideLoadingDialog();
        } else {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    hideLoadingDialog();
                }
            });
        }
    }

}
