/*
 * Base for campus search screens, wired into Dagger the same way as CampusMVPActivity. The
 * app-level AppComponent is built lazily and cached per activity. buildComponent layers a
 * CampusActivityComponent on it, using the module from the inherited createModule.
 */
package com.hikvision.minerva.b_ym_campus.base;

import com.hikvision.minerva.b_ym_campus.component.AppComponent;
import com.hikvision.minerva.b_ym_campus.component.CampusActivityComponent;
import com.hikvision.minerva.b_ym_campus.component.DaggerActivityComponent;
import com.hikvision.minerva.b_ym_campus.component.DaggerAppComponent;
import com.hikvision.minerva.b_ym_campus.di.AppModule;
import com.hikvision.minerva.b_ym_campus.di.ServiceModule;
import com.hikvision.minerva.c_ym_basiclib.BaseApp;
import com.hikvision.minerva.c_ym_basiclib.base.mvp.BasePresenter;
import com.hikvision.minerva.c_ym_basiclib.base.search.SearchBaseActivity;
import com.hikvision.minerva.c_ym_basiclib.util.AppUtils;

/**
 * 搜索框MVP基类
 */
public abstract class SearchMvpActivity<L, D, P extends BasePresenter> extends SearchBaseActivity<L, D, P, CampusActivityComponent, AppComponent> {

    /**
     * Holds the cached AppComponent; it is null until the first getComponent call and is scoped to
     * this activity instance.
     */
    private AppComponent component;

    /**
     * Each call returns a new activity component. Calling getComponent inside it guarantees the
     * app graph exists before it is passed in.
     */
    protected CampusActivityComponent buildComponent() {
        return DaggerActivityComponent.builder()
                .appComponent(getComponent())
                .module(createModule())
                .build();
    }


    protected AppComponent getComponent() {
        // This check builds the graph only once per instance. Later calls return the same
        // component and therefore share its singletons.
        if (component == null) {
            // The cast throws ClassCastException if AppUtils.getContext() does not return a
            // BaseApp.
            component = DaggerAppComponent.builder()
                    .appModule(new AppModule((BaseApp) AppUtils.getContext()))
                    .serviceModule(new ServiceModule())
                    .build();
        }
        return component;
    }
}
