/*
 * Builds the dependency-injection graph for publish-module activities. createComponent asks
 * getComponent for the app-level component and joins it with the module from createModule to build
 * an activity component. The app component is built lazily and cached in an instance field, so
 * later calls on the same activity reuse it and do not rebuild it.
 */
package com.hikvision.minerva.b_ym_publish.base;

import com.hikvision.minerva.b_ym_publish.component.PublishActivityComponent;
import com.hikvision.minerva.b_ym_publish.component.PublishActivityComponentImpl;
import com.hikvision.minerva.b_ym_publish.component.PublishAppComponent;
import com.hikvision.minerva.b_ym_publish.component.PublishAppComponentImpl;
import com.hikvision.minerva.b_ym_publish.module.PublishAppModule;
import com.hikvision.minerva.b_ym_publish.module.PublishNetworkModule;
import com.hikvision.minerva.c_ym_basiclib.BaseApp;
import com.hikvision.minerva.c_ym_basiclib.base.mvp.BaseMVPActivity;
import com.hikvision.minerva.c_ym_basiclib.base.mvp.BasePresenter;
import com.hikvision.minerva.c_ym_basiclib.util.AppUtils;

/**
 * 创建发布模块的依赖注入组件，应用级组件只创建一次
 */
public abstract class PublishMVPActivity<P extends BasePresenter> extends BaseMVPActivity<P,
        PublishActivityComponent, PublishAppComponent> {
    /**
     * Null until getComponent first runs, then holds the cached app component for this activity
     * instance.
     */
    private PublishAppComponent component;


    /**
     * Calls getComponent first, so the app component always exists before the activity component
     * that depends on it is built.
     */
    protected PublishActivityComponent createComponent() {
        return PublishActivityComponentImpl.builder()
                .setAppComponent(getComponent())
                .setActivityModule(createModule())
                .build();
    }

    protected PublishAppComponent getComponent() {
        if (component == null) {
            // The cast requires the application context to be a BaseApp; any other context type
            // throws ClassCastException here.
            component = PublishAppComponentImpl.builder()
                    .setAppModule(new PublishAppModule((BaseApp) AppUtils.getContext()))
                    .setNetworkModule(new PublishNetworkModule())
                    .build();
        }
        return component;
    }

}
