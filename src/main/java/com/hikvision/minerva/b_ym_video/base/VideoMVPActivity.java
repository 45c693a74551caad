package com.hikvision.minerva.b_ym_video.base;

import com.hikvision.minerva.b_ym_video.di.module.ApiModule;
import com.hikvision.minerva.b_ym_video.di.module.VideoModule;
import com.hikvision.minerva.b_ym_video.di.AppComponent;
import com.hikvision.minerva.b_ym_video.di.DaggerAppComponent;
import com.hikvision.minerva.b_ym_video.di.DaggerVideoActivityComponent;
import com.hikvision.minerva.b_ym_video.di.VideoComponent;
import com.hikvision.minerva.c_ym_basiclib.BaseApp;
import com.hikvision.minerva.c_ym_basiclib.base.mvp.BaseMVPActivity;
import com.hikvision.minerva.c_ym_basiclib.base.mvp.BasePresenter2;
import com.hikvision.minerva.c_ym_basiclib.util.AppUtils;

public abstract class VideoMVPActivity<P extends BasePresenter2>
        extends BaseMVPActivity<P, VideoComponent, AppComponent> {
    private AppComponent appComponent;

    /**
     * The activity component depends on the app component, so getAppComponent() runs first.
     * createModule() supplies the activity's own module.
     */
    protected VideoComponent initComponent() {
        return DaggerVideoActivityComponent
                .builder().appComponent(getAppComponent())
                .videoModule(createModule())
                .build();
    }

    protected AppComponent getAppComponent() {
        // Built lazily once per activity instance, not shared between activities. The application
        // context must be a BaseApp, or the cast throws.
        if (appComponent == null) {
            appComponent = DaggerAppComponent.builder().videoModule(new VideoModule((BaseApp)AppUtils.getContext()))
                    .apiModule(new ApiModule())
                    .build();
        }
        return appComponent;
    }
}
