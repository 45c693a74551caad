package com.hikvision.minerva.b_ym_basicfun.function.basic;

import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;

import com.hikvision.minerva.b_ym_basicfun.R;
import com.hikvision.minerva.b_ym_basicfun.factory.FragmentFactory;
import com.hikvision.minerva.b_ym_basicfun.base.BasicMVPFragment;
import com.hikvision.minerva.b_ym_basicfun.function.login.bean.request.LoginUserAgreementRequestBody;
import com.hikvision.minerva.c_ym_basiclib.config.UrlConfig;
import com.hikvision.minerva.c_ym_basiclib.exception.BaseHikException;
import com.hikvision.minerva.c_ym_basiclib.util.ActivityLauncher;
import com.hikvision.minerva.c_ym_basiclib.repository.prefs.SharedPrefs;
import com.hikvision.minerva.c_ym_basiclib.ui.widget.NotificationDialog;

/**
 * To do:公共登录fragment
 */
public abstract class BaseLoginFragment<P extends BasicLoginContract.LoginPresenter> extends BasicMVPFragment<P>
        implements BasicLoginContract.LoginView {

    /** Main-thread handler for work posted back from callbacks. */
    protected final Handler handler = new Handler(Looper.getMainLooper());

    /**
     * Errors of the login requests go through {@link #handleError}, so a login screen can react
     * (reload the picture code, clear the password) besides showing the message.
     */
    @Override
    public void showException(Throwable th) {
        handleError(th);
    }

    /**
     * Shows the error's message (the server's, for a BaseHikException) as a toast; subclasses add
     * their own reaction and call this. Not through the base showException: it ends in
     * showError, which LoginFragment silences, so a refused login showed nothing.
     */
    public void handleError(Throwable e) {
        showErrorToast(e instanceof BaseHikException ? ((BaseHikException) e).getMsg()
                : getString(R.string.ym_basiclib_operate_fail_prompt));
    }

    /**
     * A refused request (SMS code, password reset...) shows the server's message.
     */
    @Override
    public void showRequestError(String msg) {
        showErrorToast(msg);
    }

    public void showWarningToast(int res) {
        showToastRes(res);
    }

    public void showSuccessToast(int res) {
        showToastRes(res);
    }

    public void showErrorToast(String message) {
        showToast(message);
    }

    /**
     * Null when the fragment is detached or hosted by another activity type, so callers must
     * check.
     */
    protected final BasicActivity getBasicActivity() {
        FragmentActivity activity = getActivity();
        if (activity instanceof BasicActivity) {
            return (BasicActivity) activity;
        }
        return null;
    }

    /**
     * To do:打开Fragment
     *
     * @param fragmentName fragmentName
     * @param size         大小
     * @param args         参数
     */
    public final void openFragment(String fragmentName, int size, Bundle args) {
        // Without a BasicActivity host the call does nothing.
        BasicActivity activity = getBasicActivity();
        if (activity != null) {
            Fragment fragment = FragmentFactory.createFragment(fragmentName, size);
            if (args != null) {
                // The factory may preset a title; it is copied into args because setArguments
                // below replaces the whole bundle.
                final Bundle arguments = fragment.getArguments();
                if (arguments != null) {
                    args.putString("FRAGMENT_TITLE", arguments.getString("FRAGMENT_TITLE"));
                }
            }
            // With null args the factory's arguments are kept, so showFragment keeps the title bar.
            if (args != null) {
                fragment.setArguments(args);
            }
            activity.showFragment(fragment);
        }
    }

    /**
     * Empty hook for subclasses; nothing here calls it.
     */
    public void onAgreementDismissed() {

    }

    /**
     * To do:展示同意协议弹窗
     */
    public final void showAgreementDialog() {
        // Not cancelable, so the dialog closes only through agree or cancel.
        new NotificationDialog.Builder(getContext())
                .setTitle("\u8bf7\u9605\u8bfb\u5e76\u540c\u610f").setMessageUrl(UrlConfig.getAgreementUrl())
                .setCancelable(false)
                .setPositiveButton(R.string.ym_basicfun_agree, this::onAgreeClicked)
                .setNegativeButton(R.string.ym_basicres_cancel, this::onCancelClicked)
                .create().show();
    }

    private void onAgreeClicked(DialogInterface dialog, int which) {
        dialog.dismiss();
        loginWithSavedAccount();
    }

    private void onCancelClicked(DialogInterface dialog, int which) {
        dialog.dismiss();
        // Cancel starts BasicActivity again, whose initFragments shows the login fragment.
        ActivityLauncher.startActivity(getContext(), BasicActivity.class);
    }

    /**
     * To do:登录
     */
    protected final void login(String username, String password) {
        //空校验
        if (!isNotEmpty(username)) {
            showMessageRes(R.string.ym_basicfun_account_empty_prompt);
            return;
        }
        // The presenter is called only after both fields pass; no other check is made here.
        if (!isNotEmpty(password)) {
            showMessageRes(R.string.ym_basicfun_pwd_empty_prompt);
            return;
        }

        presenter.login(new LoginUserAgreementRequestBody(username, password));
    }

    /**
     * To do:使用已保存的密码登陆
     */
    protected void loginWithSavedAccount() {
        // Missing saved values default to empty strings, so login shows the empty-account prompt
        // and sends no request.
        login((String) SharedPrefs.getAccountValue("ACCOUNT_USERNAME", ""),
                (String) SharedPrefs.getAccountValue("ACCOUNT_ENCRYPT_PASSWORD", "")
        );
    }
}
