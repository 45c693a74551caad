/*
 * Search-list activity base with the same Dagger setup as FaceMVPActivity: a lazily built
 * AppComponent from FaceModule and FaceApiModule, wrapped in a new ActivityComponent with
 * createModule's module on each buildComponent call. The L and D type parameters pass straight
 * through to SearchBaseActivity.
 */
package com.hikvision.minerva.b_ym_face.base;

import com.hikvision.minerva.b_ym_face.di.component.ActivityComponent;
import com.hikvision.minerva.b_ym_face.di.component.AppComponent;
import com.hikvision.minerva.b_ym_face.di.component.DaggerActivityComponent;
import com.hikvision.minerva.b_ym_face.di.component.DaggerAppComponent;
import com.hikvision.minerva.b_ym_face.di.module.FaceApiModule;
import com.hikvision.minerva.b_ym_face.di.module.FaceModule;
import com.hikvision.minerva.c_ym_basiclib.BaseApp;
import com.hikvision.minerva.c_ym_basiclib.base.mvp.BasePresenter;
import com.hikvision.minerva.c_ym_basiclib.base.search.SearchBaseActivity;
import com.hikvision.minerva.c_ym_basiclib.util.AppUtils;

public abstract class SearchMvpActivity<L, D, P extends BasePresenter> extends SearchBaseActivity<L, D, P, ActivityComponent, AppComponent> {

    private AppComponent component;

    /**
     * 获取component
     */
    protected ActivityComponent buildComponent() {
        return DaggerActivityComponent.builder()
                .appComponent(getComponent())
                .activityModule(createModule())
                .build();
    }

    protected AppComponent getComponent() {
        // Built on first use and reused afterwards by this activity instance; the application
        // context must be a BaseApp or the cast throws.
        if (component == null) {
            component = DaggerAppComponent.builder()
                    .faceModule(new FaceModule((BaseApp) AppUtils.getContext()))
                    .faceApiModule(new FaceApiModule())
                    .build();
        }
        return component;
    }
}
