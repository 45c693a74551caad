package com.hikvision.minerva.c_ym_basiclib.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;

import com.hikvision.minerva.c_ym_basiclib.R;
import com.hikvision.minerva.c_ym_basiclib.base.BaseActivity;

/**
 * Activity with the screen hooks and the request states of MvpView.
 * <p>
 * Hook order: before the layout is set, initWindow, injectDependencies, readIntent and init
 * (BaseMVPActivity and SearchBaseActivity inject and attach their presenter there, so it is
 * attached even in subclasses that override initViews without calling super). After ButterKnife
 * has bound the views: setupViews, which runs initView, initFragments, initListener, bindListeners
 * and loadData (initAdapter is left to the screens, which call it where their views need it); then
 * initData (BaseActivity.initViews); then initListeners.
 */
public abstract class StatusActivity extends BaseActivity {

    protected Handler handler = new Handler();
    protected LayoutInflater layoutInflater;

    @Override
    protected void onPreSetContent() {
        initWindow();
        setStatusBarTransparent();
        injectDependencies();
        readIntent();
        init();
    }

    @Override
    protected void initStatusBar() {
        setStatusEnabled(true);
    }

    @Override
    protected void initViews() {
        layoutInflater = inflater;
        setupViews();
        super.initViews();
    }

    protected void init() {
    }

    protected void setupViews() {
        initView();
        initFragments();
        initListener();
        bindListeners();
        loadData();
        onPostInit();
    }

    @Override
    protected void releaseResources() {
        handler.removeCallbacksAndMessages(null);
    }

    protected void initWindow() {
    }

    protected void injectDependencies() {
    }

    protected void readIntent() {
    }

    protected void initView() {
    }

    protected void initFragments() {
    }

    protected void initAdapter() {
    }

    protected void initListener() {
    }

    protected void bindListeners() {
    }

    protected void loadData() {
    }

    protected void onPostInit() {
    }

    /** Before the layout is set: screens that draw under the status bar make it transparent here. */
    protected void setStatusBarTransparent() {
    }

    /** Whether the status bar gets the app colour (BaseActivity.initStatusBar). */
    protected void setStatusEnabled(boolean enabled) {
        if (enabled) {
            super.initStatusBar();
        }
    }

    /** Loading indicator of the request states; screens may refuse it. */
    protected void setLoading(boolean show) {
        if (show) {
            showLoading();
        } else {
            hideLoadingDialog();
        }
    }

    /** Common views of a screen (filter bars and the like); called by the screen itself. */
    protected void initCommonViews() {
    }

    public Context getContext() {
        return this;
    }

    public Activity getActivity() {
        return this;
    }

    public Context getActivityContext() {
        return this;
    }

    public boolean isNotEmptyText(String text) {
        return isNotEmpty(text);
    }

    public String getResString(int res) {
        return getStringRes(res);
    }

    public void showMessage(int res) {
        // A toast, also where a screen's own showToast shows its prompts another way.
        super.showToast(getStringRes(res));
    }

    public void showPrompt(String msg) {
        showToast(msg);
    }

    public void showPrompt(int res) {
        showToastRes(res);
    }

    public void showWarningPrompt(int res) {
        showToastRes(res);
    }

    public void showSuccessPrompt(int res) {
        showToastRes(res);
    }

    public void showSuccessToast(int res) {
        showToastRes(res);
    }

    public void showSuccessToast(String msg) {
        showToast(msg);
    }

    public void showWarningToast(int res) {
        showToastRes(res);
    }

    public void showErrorToast(String msg) {
        showToast(msg);
    }

    /** Whether a file is at this path (false for an empty path). */
    public boolean isFileExists(String path) {
        return isNotEmpty(path) && new java.io.File(path).exists();
    }

    public void showLoading(String hint) {
        showLoadingDialog(hint == null ? getStringRes(R.string.ym_basiclib_loading) : hint);
    }

    @Override
    public void hideLoading() {
        hideLoadingDialog();
    }

    @Override
    public void onRequestStart() {
        setLoading(true);
    }

    @Override
    public void onRequestComplete() {
        hideLoading();
    }

    @Override
    public void onUnifyRequestComplete() {
        hideLoading();
    }

    @Override
    public void onRequestTimeout() {
        showToastRes(R.string.ym_basiclib_request_timeout_prompt);
    }

    @Override
    public void showNoPermission(String msg) {
        showToast(msg);
    }

    @Override
    public void showRequestError(String msg) {
        showToast(msg);
    }

    @Override
    public void showNetErrorRes(int msgRes) {
        showToastRes(msgRes);
    }
}
