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
 * Hook order: initWindow before the layout is set; after ButterKnife has bound the views,
 * injectDependencies, readIntent, then init (where BaseMVPActivity injects and attaches its
 * presenter before calling super.init), which runs initView, setupViews, initFragments,
 * initAdapter, initListener, bindListeners and loadData; then initData; then initListeners.
 */
public abstract class StatusActivity extends BaseActivity {

    protected Handler handler = new Handler();
    protected LayoutInflater layoutInflater;

    @Override
    protected void onPreSetContent() {
        initWindow();
    }

    @Override
    protected void initViews() {
        layoutInflater = inflater;
        injectDependencies();
        readIntent();
        init();
        super.initViews();
    }

    protected void init() {
        initView();
        setupViews();
        initFragments();
        initAdapter();
        initListener();
        bindListeners();
        loadData();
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

    protected void setupViews() {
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

    public void showLoading(String hint) {
        showLoadingDialog(hint == null ? getStringRes(R.string.ym_basiclib_loading) : hint);
    }

    @Override
    public void hideLoading() {
        hideLoadingDialog();
    }

    @Override
    public void onRequestStart() {
        showLoading();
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
