/*
 * Activity base for face screens that builds their Dagger graph. getComponent creates the
 * app-level component once per activity instance. buildComponent wraps it, together with the
 * module from createModule, in a new ActivityComponent that subclasses inject themselves from, as
 * FaceListActivity does in initComponent.
 */
package com.hikvision.minerva.b_ym_face.base;

import com.hikvision.minerva.b_ym_face.di.component.ActivityComponent;
import com.hikvision.minerva.b_ym_face.di.component.AppComponent;
import com.hikvision.minerva.b_ym_face.di.component.DaggerActivityComponent;
import com.hikvision.minerva.b_ym_face.di.component.DaggerAppComponent;
import com.hikvision.minerva.b_ym_face.di.module.FaceApiModule;
import com.hikvision.minerva.b_ym_face.di.module.FaceModule;
import com.hikvision.minerva.c_ym_basiclib.BaseApp;
import com.hikvision.minerva.c_ym_basiclib.base.mvp.BaseMVPActivity;
import com.hikvision.minerva.c_ym_basiclib.base.mvp.BasePresenter;
import com.hikvision.minerva.c_ym_basiclib.util.AppUtils;

public abstract class FaceMVPActivity<P extends BasePresenter> extends BaseMVPActivity<P, ActivityComponent, AppComponent> {

    private AppComponent component;

    /**
     * 获取component
     */
    protected ActivityComponent buildComponent() {
        // Each call builds a new ActivityComponent; only the AppComponent beneath it is cached.
        return DaggerActivityComponent.builder()
                .appComponent(getComponent())
                .activityModule(createModule())
                .build();
    }

    protected AppComponent getComponent() {
        // The first call builds the component and later calls on the same activity reuse it. The
        // cast requires the application context to be a BaseApp, otherwise it throws
        // ClassCastException.
        if (component == null) {
            component = DaggerAppComponent.builder()
                    .faceModule(new FaceModule((BaseApp) AppUtils.getContext()))
                    .faceApiModule(new FaceApiModule())
                    .build();
        }
        return component;
    }
}
