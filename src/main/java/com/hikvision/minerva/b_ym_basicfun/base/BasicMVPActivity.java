package com.hikvision.minerva.b_ym_basicfun.base;

import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;

import com.hikvision.minerva.b_ym_basicfun.component.ActivityComponent;
import com.hikvision.minerva.b_ym_basicfun.component.AppComponent;
import com.hikvision.minerva.b_ym_basicfun.component.DaggerActivityComponent;
import com.hikvision.minerva.b_ym_basicfun.component.DaggerAppComponent;
import com.hikvision.minerva.b_ym_basicfun.module.AppModule;
import com.hikvision.minerva.b_ym_basicfun.module.ServiceModule;
import com.hikvision.minerva.c_ym_basiclib.BaseApp;
import com.hikvision.minerva.c_ym_basiclib.base.mvp.BaseMVPActivity;
import com.hikvision.minerva.c_ym_basiclib.base.mvp.BasePresenter;
import com.hikvision.minerva.c_ym_basiclib.repository.prefs.SharedPrefs;
import com.hikvision.minerva.c_ym_basiclib.util.AppUtils;

/**
 * <p>基本模块MVP基类Activity</p>
 */
public abstract class BasicMVPActivity<P extends BasePresenter> extends BaseMVPActivity<P, ActivityComponent, AppComponent> {

    private AppComponent appComponent;

    /**
     * Builds the per-activity component on top of the app component. getAppComponent runs first
     * and creates that component if needed.
     */
    protected ActivityComponent createActivityComponent() {
        return DaggerActivityComponent.builder()
                .appComponent(getAppComponent())
                .activityModule(createModule())
                .build();
    }

    protected AppComponent getAppComponent() {
        // The app component is built on first call and cached in this activity instance only. The
        // field is not static, so each activity builds its own. AppUtils.getContext() must be a
        // BaseApp, or the cast throws.
        if (appComponent == null) {
            appComponent = DaggerAppComponent.builder()
                    .appModule(new AppModule((BaseApp) AppUtils.getContext()))
                    .serviceModule(new ServiceModule())
                    .build();
        }
        return appComponent;
    }

    /**
     * Once the views are bound (init() runs before the layout is set, when the input views are
     * still null): input views, then runtime-permission helpers, then the screen hooks.
     */
    @Override
    protected void setupViews() {
        initInputViews();
        initPermissions();
        super.setupViews();
    }

    /** Hook: set up the screen's input views. */
    protected void initInputViews() {
    }

    /** Hook: prepare runtime-permission requests. */
    protected void initPermissions() {
    }

    /** Hook: set up a title bar; screens call it themselves. */
    protected void initToolbar() {
    }

    protected void showHint(int res) {
        showToastRes(res);
    }

    protected void showErrorMessage(String message) {
        showToast(message);
    }

    protected Drawable getDrawableById(int res) {
        return ContextCompat.getDrawable(this, res);
    }

    /** Forgets the logged-in account (token, login info, permission flags). */
    protected void clearAccountInfo() {
        SharedPrefs.clearAccountInfo();
    }
}
