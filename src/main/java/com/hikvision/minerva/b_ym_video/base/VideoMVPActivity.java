/*
 * Builds the activity's Dagger component during initComponent() and then calls initInject() so
 * subclasses can inject themselves. The component depends on an app component that
 * getAppComponent() builds lazily from VideoModule and ApiModule. The toast helpers resolve string
 * resources and pass the text to showToast.
 */
package com.hikvision.minerva.b_ym_video.base;

import com.hikvision.minerva.b_ym_video.di.module.ApiModule;
import com.hikvision.minerva.b_ym_video.di.module.VideoModule;
import com.hikvision.minerva.b_ym_video.di.AppComponent;
import com.hikvision.minerva.b_ym_video.di.DaggerAppComponent;
import com.hikvision.minerva.b_ym_video.di.DaggerVideoActivityComponent;
import com.hikvision.minerva.b_ym_video.di.VideoComponent;
import com.hikvision.minerva.c_ym_basiclib.BaseApp;
import com.hikvision.minerva.c_ym_basiclib.base.mvp.BaseMVPActivity;
import com.hikvision.minerva.c_ym_basiclib.base.mvp.BasePresenter;
import com.hikvision.minerva.c_ym_basiclib.util.AppUtils;

public abstract class VideoMVPActivity<P extends BasePresenter>
        extends BaseMVPActivity<P, VideoComponent, AppComponent> {
    /**
     * Cached per activity instance, so each activity builds its own app component on the first
     * getAppComponent() call.
     */
    private AppComponent appComponent;
    /**
     * Null until initComponent() runs, so getComponent() and getActivityComponent() return null
     * before then.
     */
    private VideoComponent component;

    /**
     * The activity component depends on the app component, so getAppComponent() runs first.
     * createModule() supplies the activity's own module. initInject then fills the presenter.
     */
    @Override
    protected void initComponent() {
        component = DaggerVideoActivityComponent
                .builder().appComponent(getAppComponent())
                .baseModule(createModule())
                .build();
        initInject();
    }

    /** Subclasses inject themselves here through getComponent(). */
    protected void initInject() {
    }

    public VideoComponent getComponent() {
        return component;
    }

    /**
     * Returns the same instance as getComponent().
     */
    public VideoComponent getActivityComponent() {
        return component;
    }

    /** Runtime permission requests of the screen; none by default. */
    protected void checkPermissions() {
    }

    /**
     * The warning, info, notice and success variants behave identically here: each shows a plain
     * toast of the resource string.
     */
    public void showWarningToast(int res) {
        showToast(getString(res));
    }

    public void showInfoToast(int res) {
        showToast(getString(res));
    }

    public void showNoticeToast(int res) {
        showToast(getString(res));
    }

    public void showSuccessToast(int res) {
        showToast(getString(res));
    }

    public void showErrorToast(String msg) {
        showToast(msg);
    }

    protected AppComponent getAppComponent() {
        if (appComponent == null) {
            // VideoModule receives AppUtils' context cast to BaseApp, so the cast throws
            // ClassCastException if that context is not a BaseApp.
            appComponent = DaggerAppComponent.builder().module(new VideoModule((BaseApp)AppUtils.getContext()))
                    .networkModule(new ApiModule())
                    .build();
        }
        return appComponent;
    }
}
