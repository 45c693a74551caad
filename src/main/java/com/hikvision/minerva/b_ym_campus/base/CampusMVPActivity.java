/*
 * Base activity for campus screens. It wires each activity into a two-level Dagger graph: an
 * app-level AppComponent is built lazily on the first call to getComponent and kept for later
 * calls. buildComponent then builds a CampusActivityComponent on top of it, using the module
 * returned by the inherited createModule.
 */
package com.hikvision.minerva.b_ym_campus.base;

import com.hikvision.minerva.b_ym_campus.component.AppComponent;
import com.hikvision.minerva.b_ym_campus.component.CampusActivityComponent;
import com.hikvision.minerva.b_ym_campus.component.DaggerActivityComponent;
import com.hikvision.minerva.b_ym_campus.component.DaggerAppComponent;
import com.hikvision.minerva.b_ym_campus.di.AppModule;
import com.hikvision.minerva.b_ym_campus.di.ServiceModule;
import com.hikvision.minerva.c_ym_basiclib.BaseApp;
import com.hikvision.minerva.c_ym_basiclib.base.mvp.BaseMVPActivity;
import com.hikvision.minerva.c_ym_basiclib.base.mvp.BasePresenter;
import com.hikvision.minerva.c_ym_basiclib.util.AppUtils;

/**
 * 校区MVP Activity 基类
 */
public abstract class CampusMVPActivity<P extends BasePresenter> extends BaseMVPActivity<P, CampusActivityComponent, AppComponent> {

    /**
     * Holds the cached AppComponent; it stays null until the first getComponent call and belongs
     * to this activity instance only.
     */
    private AppComponent component;


    /**
     * Each call builds a new activity component. It depends on getComponent, so the app component
     * is created first if it does not exist yet.
     */
    protected CampusActivityComponent buildComponent() {

        return DaggerActivityComponent.builder()
                .appComponent(getComponent())
                .module(createModule())
                .build();
    }

    protected AppComponent getComponent() {
        // Lazy creation means the app graph is built at most once per activity instance. Dagger
        // singletons are scoped to the component instance, so they are shared only within it.
        if (component == null) {
            // The cast requires the object from AppUtils.getContext() to be a BaseApp; any other
            // type throws ClassCastException here.
            component = DaggerAppComponent.builder()
                    .appModule(new AppModule((BaseApp) AppUtils.getContext()))
                    .serviceModule(new ServiceModule())
                    .build();
        }
        return component;
    }

}
