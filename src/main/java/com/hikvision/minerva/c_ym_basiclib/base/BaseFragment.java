/*
 * Base fragment that inflates getLayoutId, binds ButterKnife to the root view and keeps the
 * Unbinder until onDestroyView. After the view exists it calls initView, then
 * initViewsAfterInflate, attaches click handling to the root view, and finally calls
 * initListeners. onStart calls onVisible and onResumeData. It also implements the MvpView toast
 * and loading-dialog calls in the same way as BaseActivity.
 */
package com.hikvision.minerva.c_ym_basiclib.base;

import android.app.Dialog;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.hikvision.minerva.c_ym_basiclib.R;
import com.hikvision.minerva.c_ym_basiclib.base.mvp.MvpView;
import com.hikvision.minerva.c_ym_basiclib.ui.widget.ToastUtil;
import com.hikvision.minerva.c_ym_basiclib.ui.widget.dialog.LoadingDialog;
import com.hikvision.minerva.c_ym_basiclib.util.AppUtils;
import com.hikvision.minerva.c_ym_basiclib.util.ClickUtils;

/**
 * 应用Fragment基类
 *
 */
public abstract class BaseFragment extends Fragment implements View.OnClickListener, MvpView{

    protected Unbinder unbinder;
    protected View rootView;

    private Dialog loadingDialog;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false: the container only supplies layout parameters, and the fragment
        // manager adds the view itself.
        rootView = inflater.inflate(getLayoutId(), container, false);
        // The Unbinder is released in onDestroyView; a subclass that overrides onCreateView
        // without calling super leaves it null.
        unbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        // Runs after onCreateView, so bound views are available; listeners come last, after click
        // handling is attached.
        initView();
        initViewsAfterInflate(view, savedInstanceState);
        attachLifecycle();
        initListeners();
    };

    protected void initViewsAfterInflate(View view, Bundle savedInstanceState) {
    }

    protected abstract void initView();

    protected abstract int getLayoutId();

    protected void attachLifecycle() {
        // Passes this fragment, the host activity from getActivity and the root view to
        // ClickUtils.
        ClickUtils.setClickListenerRecursive(this, getActivity(), rootView);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Both hooks run on every start of the fragment.
        onVisible();
        onResumeData();
    }

    protected void onVisible() {
    }

    protected void onHidden() {
    }

    protected void onResumeData() {
    }

    public boolean isNotEmpty(String text) {
        return !TextUtils.isEmpty(text);
    }

    protected void initListeners() {
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears ButterKnife's view references, because the fragment can outlive its view.
        unbinder.unbind();
    }

    public String getStringRes(int res) {
        return AppUtils.getString(res);
    }

    public Drawable getDrawableRes(int res) {
        return AppUtils.getDrawable(res);
    }

    protected void showToast(String message) {
        // A null or empty message becomes the default load-failure prompt.
        if (!isNotEmpty(message)) {
            message = getString(R.string.ym_basiclib_default_load_fail_prompt);
        }
        ToastUtil.show(message);
    }

    public void showError(String message) {
        showToast(message);
    }

    public void showMessage(String message) {
        showToast(message);
    }

    public void showToastRes(@StringRes int res) {
        // Goes through showMessage, so a subclass overriding showMessage also changes resource
        // toasts, including those from showNetErrorRes.
        showMessage(getStringRes(res));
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

    public void showLoading() {
        showLoadingDialogRes(R.string.ym_basiclib_loading);
    }

    public void showLoadingDialog(final String message) {
        if (loadingDialog == null || !loadingDialog.isShowing()) {
            // Built with the context and message current at each call that finds it hidden.
            loadingDialog = LoadingDialog.builder(getContext()).setCancelable(false).setMessage(message).build();
        }
        // A dialog that is already showing is left as it is, with its first message.
        if (loadingDialog != null && !loadingDialog.isShowing()) {
            loadingDialog.show();
        }
    }

    public void showLoadingDialogRes(final int hintId) {
        String msg = getStringRes(hintId);
        showLoadingDialog(msg);
    }

    public void hideLoadingDialog() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    public void finishHostActivity() {
        FragmentActivity activity = getActivity();
        // getActivity is null when the fragment is not attached, and then nothing is finished.
        if (null != activity) {
            activity.finish();
        }
    }

    @Override
    public void onClick(View v) {
    }
}
