/*
 * Gives search screens the same dependency-injection setup as PublishMVPActivity, on top of the
 * search base activity with its extra L and D type parameters. createComponent joins the cached
 * app component with the module from createModule into an activity component. The app component is
 * built on first request and then reused for this activity instance.
 */
package com.hikvision.minerva.b_ym_publish.base;

import com.hikvision.minerva.b_ym_publish.component.PublishActivityComponent;
import com.hikvision.minerva.b_ym_publish.component.PublishActivityComponentImpl;
import com.hikvision.minerva.b_ym_publish.component.PublishAppComponent;
import com.hikvision.minerva.b_ym_publish.component.PublishAppComponentImpl;
import com.hikvision.minerva.b_ym_publish.module.PublishAppModule;
import com.hikvision.minerva.b_ym_publish.module.PublishNetworkModule;
import com.hikvision.minerva.c_ym_basiclib.BaseApp;
import com.hikvision.minerva.c_ym_basiclib.base.mvp.BasePresenter;
import com.hikvision.minerva.c_ym_basiclib.base.search.SearchBaseActivity;
import com.hikvision.minerva.c_ym_basiclib.util.AppUtils;

public abstract class SearchMvpActivity<L, D, P extends BasePresenter> extends SearchBaseActivity<L, D, P,
        PublishActivityComponent, PublishAppComponent> {

    private PublishAppComponent component;

    /**
     * Depends on getComponent, so the app component is created first if it does not exist yet.
     */
    protected PublishActivityComponent createComponent() {
        return PublishActivityComponentImpl.builder()
                .setAppComponent(getComponent())
                .setActivityModule(createModule())
                .build();
    }

    protected PublishAppComponent getComponent() {
        // The null check makes the builder run only once per activity; later calls return the same
        // object.
        if (component == null) {
            component = PublishAppComponentImpl.builder()
                    .setAppModule(new PublishAppModule((BaseApp) AppUtils.getContext()))
                    .setNetworkModule(new PublishNetworkModule())
                    .build();
        }
        return component;
    }
}
