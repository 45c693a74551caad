/*
 * Base activity for duty screens that supplies the two components the MVP base class is typed
 * with: an app component, built lazily from the application context, and an activity component
 * built on top of it.
 */
package com.hikvision.handi.b_ym_duty.base;

import com.hikvision.handi.b_ym_duty.injection.component.ActivityComponent;
import com.hikvision.handi.b_ym_duty.injection.component.ActivityComponentImpl;
import com.hikvision.handi.b_ym_duty.injection.component.AppComponent;
import com.hikvision.handi.b_ym_duty.injection.component.AppComponentImpl;
import com.hikvision.handi.b_ym_duty.injection.module.ApiModule;
import com.hikvision.handi.b_ym_duty.injection.module.AppModule;
import com.hikvision.minerva.c_ym_basiclib.BaseApp;
import com.hikvision.minerva.c_ym_basiclib.base.mvp.BaseMVPActivity;
import com.hikvision.minerva.c_ym_basiclib.base.mvp.BasePresenter;
import com.hikvision.minerva.c_ym_basiclib.util.AppUtils;

public abstract class DutyMVPActivity<P extends BasePresenter> extends BaseMVPActivity<P, ActivityComponent, AppComponent> {

    private AppComponent appComponent;

    /**
     * Calls getAppComponent first, so the app component exists before the activity module from
     * createModule is attached to it.
     */
    protected ActivityComponent createActivityComponent() {
        return ActivityComponentImpl.builder().setAppComponent(getAppComponent()).setActivityModule(createModule()).build();
    }

    protected AppComponent getAppComponent() {
        // Built once per activity instance and then reused; the application context must be a
        // BaseApp or the cast throws.
        if (null == appComponent) {
            appComponent = AppComponentImpl.builder().setAppModule(new AppModule((BaseApp) AppUtils.getContext())).
                    setApiModule(new ApiModule()).build();

        }
        return appComponent;
    }
}
