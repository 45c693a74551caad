/*
 * Base activity that runs a fixed start-up sequence for every screen: hooks before and after
 * super.onCreate, content inflation, status bar colouring, registration with BaseApp, push setup,
 * view binding, then the overridable view, data and listener hooks. Subclasses supply only
 * getLayoutId and override the empty hooks they need. It also implements the MvpView toast and
 * loading-dialog calls. Each instance subscribes to login-expired events on the RxBus, and a
 * shared timestamp lets one screen per burst clear the account and reopen the basic screen.
 */
package com.hikvision.minerva.c_ym_basiclib.base;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.StringRes;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import butterknife.ButterKnife;

import com.githang.statusbar.StatusBarCompat;
import com.hikvision.minerva.c_ym_basiclib.BaseApp;
import com.hikvision.minerva.c_ym_basiclib.R;
import com.hikvision.minerva.c_ym_basiclib.base.mvp.MvpView;
import com.hikvision.minerva.c_ym_basiclib.push.GTPushIntentService;
import com.hikvision.minerva.c_ym_basiclib.repository.prefs.SharedPrefs;
import com.hikvision.minerva.c_ym_basiclib.ui.widget.YmBasiclibTitleBar;
import com.hikvision.minerva.c_ym_basiclib.ui.widget.ToastUtil;
import com.hikvision.minerva.c_ym_basiclib.ui.widget.dialog.LoadingDialog;
import com.hikvision.minerva.c_ym_basiclib.util.ActivityLauncher;
import com.hikvision.minerva.c_ym_basiclib.util.AppUtils;
import com.hikvision.minerva.c_ym_basiclib.util.ClickUtils;
import com.hikvision.minerva.c_ym_basiclib.util.ContextUtils;
import com.hikvision.minerva.c_ym_basiclib.util.RxBus;
import com.igexin.sdk.PushManager;

import io.reactivex.disposables.Disposable;

/**
 * Minerva Activity基类
 *
 */
public abstract class BaseActivity extends AppCompatActivity implements View.OnClickListener, MvpView, YmBasiclibTitleBar.NavigationListener {

    protected LayoutInflater inflater;
    private Dialog loadingDialog;
    /**
     * Static, so it is shared by every activity instance; it holds the time of the latest
     * login-expired event seen by any of them, whether handled or skipped.
     */
    private static long lastBackTime;

    /**
     * Set in subscribeLoginExpired and disposed in onDestroy; it stays null if a subclass
     * overrides subscribeLoginExpired without assigning it.
     */
    private Disposable kickOutDisposable;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Runs before super.onCreate, so the window and theme can still be changed here.
        onPreCreate();
        super.onCreate(savedInstanceState);
        onPreSetContent();
        // Must come before ButterKnife.bind and initViews, which look up views in this layout.
        setContentView(getLayoutId());
        initStatusBar();
        // Registers this activity with BaseApp, whose finishActivities is called on login expiry
        // and in exitApp.
        BaseApp.getInstance().trackActivity(this);

        // 各种初始化操作
        initInflater();
        initPush();
        // view注入
        ButterKnife.bind(this);
        // 初始化布局
        initViews();
        // Listeners are set after binding and after initViews, so bound views and adapters exist.
        initListeners();
        subscribeLoginExpired();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Both hooks run on every start, including a return from another activity, not only after
        // creation.
        onStartVisible();
        onResumeData();
    }

    @Override
    protected void onPause() {
        // Dismisses any loading dialog before the activity leaves the foreground, so it is not
        // left showing over another screen.
        hideLoadingDialog();
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The login-expired handler may already have disposed this subscription.
        if (kickOutDisposable != null) {
            RxBus.getInstance().dispose(kickOutDisposable);
        }
        // Subclass cleanup runs after super.onDestroy and after the bus subscription is released.
        releaseResources();
    }

    /**
     * Runs on every activity creation: it initializes the push SDK with the application context
     * and registers GTPushIntentService to receive its messages.
     */
    protected void initPush() {
        PushManager.getInstance().initialize(AppUtils.getContext(), null);
        PushManager.getInstance().registerPushIntentService(this, GTPushIntentService.class);
    }

    /**
     * 初始化状态栏
     */
    protected void initStatusBar() {
        StatusBarCompat.setStatusBarColor(this, AppUtils.getColor(R.color.ym_basicres_colorPrimary));
    }

    protected void subscribeLoginExpired() {
        // Each instance subscribes when created, so with several screens open each receives the
        // same event, and lastBackTime decides which one acts.
        kickOutDisposable = RxBus.getInstance().subscribe(BaseEvents.LoginExpiredEvent.class, this::handleLoginExpired);
    }

    // 登录过期时，3秒内只处理一次
    private void handleLoginExpired(BaseEvents.LoginExpiredEvent event) throws Exception {
        // Example: with lastBackTime 0 and a first event at 10000 ms, the gap exceeds 3000 and the
        // logout runs. A second event at 11000 is skipped. A third at 13500 is also skipped,
        // because lastBackTime moved to 11000 anyway.
        long curTime = System.currentTimeMillis();
        if (curTime - lastBackTime > 3000) {
            // Disposes only this instance's own subscription.
            RxBus.getInstance().dispose(kickOutDisposable);
            BaseApp.getInstance().finishActivities();
            SharedPrefs.clearAccountInfo(); // 清空账号相关信息
            showToastRes(R.string.ym_basiclib_login_overdue_prompt);
            // The target activity is loaded by name from another module, so a missing class throws
            // ClassNotFoundException, which the method's throws clause lets out.
            Class<?> clazz = Class.forName("com.hikvision.minerva.b_ym_basicfun.function.basic.BasicActivity");
            ActivityLauncher.startActivity(getContextSelf(), clazz);
        }
        // Updated on every call, skipped or not, so events arriving less than 3000 ms apart keep
        // extending the quiet window.
        lastBackTime = curTime;
    }

    protected void initListeners() {
    }

    protected void initExtras() {
    }

    /**
     * 初始化LayoutInflater
     */
    protected void initInflater() {
        inflater = LayoutInflater.from(getContextSelf());
    }

    protected abstract int getLayoutId();

    /**
     * 设置布局前初始化
     */
    protected void onPreSetContent() {
    }

    /**
     * 初始化布局初始化界面实体，初始化布局
     */
    protected void initViews() {
        // Runs initBeforeViews, then click handling on the content view, then initData; a subclass
        // overriding initViews without calling super loses all three.
        initBeforeViews();
        initStatusBarDefault();
        // 初始化数据
        initData();
    }

    protected void exitApp() {
        BaseApp.getInstance().finishActivities();
    }

    protected void initBeforeViews() {

    }

    protected void initStatusBarDefault() {
        refreshStatusBar(true);
    }

    /**
     * Only the true case does anything: it passes this activity and the content view from
     * ContextUtils to ClickUtils.setClickListenerRecursive. False leaves the views untouched.
     */
    protected void refreshStatusBar(boolean addClickEffect) {
        if (addClickEffect) {
            Context context = getContextSelf();
            ClickUtils.setClickListenerRecursive(this, this, ContextUtils.getContentView(context));
        }
    }

    protected void initData() {

    }

    protected void onStartVisible() {

    }

    protected void onResumeData() {
    }

    public boolean isNotEmpty(String text) {
        return !TextUtils.isEmpty(text);
    }

    public String getStringRes(int res) {
        return AppUtils.getString(res);
    }

    public Drawable getDrawableRes(int res) {
        return AppUtils.getDrawable(res);
    }

    protected void showToast(String msg) {
        // Null or empty messages are replaced by the default load-failure prompt, so the toast
        // always has text.
        if (!isNotEmpty(msg)) {
            msg = getString(R.string.ym_basiclib_default_load_fail_prompt);
        }
        ToastUtil.show(msg);
    }

    protected void showToastRes(@StringRes int res) {
        showToast(getStringRes(res));
    }

    /**
     * Same as showToastRes; this overload lets callers pass a string resource to showToast.
     */
    protected void showToast(@StringRes int res) {
        showToastRes(res);
    }

    public void showError(String msg) {
        showToast(msg);
    }

    public void showMessage(String msg) {
        showToast(msg);
    }

    public void showLoading() {
        showLoadingDialogRes(R.string.ym_basiclib_loading);
    }

    public void showLoadingDialog(final String hint) {
        // Built with the hint current at each call that finds it hidden.
        if (loadingDialog == null || !loadingDialog.isShowing()) {
            loadingDialog = LoadingDialog.builder(getContextSelf()).setCancelable(false).setMessage(hint).build();
        }
        // Skipped when the dialog is already up, so a second call neither rebuilds it nor changes
        // its message.
        if (loadingDialog != null && !loadingDialog.isShowing()) {
            loadingDialog.show();
        }
    }

    public void showLoadingDialogRes(final int hintId) {
        String msg = getStringRes(hintId);
        showLoadingDialog(msg);
    }

    public void hideLoadingDialog() {
        // Does nothing when no dialog was built or it is already hidden.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    @Override
    public void onNavigationLeftClick(View view) {
    }

    @Override
    public void onNavigationRightClick(View view) {
    }

    @Override
    public void onNavigationBackClick(View view) {
        // Default back action, also reached from the hardware back key through onBackPressed.
        finish();
    }

    protected void releaseResources() {
    }

    @Override
    public void onBackPressed() {
        // Routes the system back key through the same hook as the title bar back button, with a
        // null view, so overriding onNavigationBackClick changes both.
        onNavigationBackClick(null);
    }

    protected void onPreCreate() {
    }

    protected Context getContextSelf() {
        // Overridable, so initInflater, refreshStatusBar and showLoadingDialog can be given
        // another context.
        return this;
    }

    protected Activity getActivitySelf() {
        return this;
    }

    @Override
    public void onClick(View view) {
    }
}
