package com.hikvision.minerva.b_ym_basicfun.base;

import com.hikvision.minerva.b_ym_basicfun.component.ActivityComponent;
import com.hikvision.minerva.b_ym_basicfun.component.AppComponent;
import com.hikvision.minerva.b_ym_basicfun.component.DaggerActivityComponent;
import com.hikvision.minerva.b_ym_basicfun.component.DaggerAppComponent;
import com.hikvision.minerva.b_ym_basicfun.module.AppModule;
import com.hikvision.minerva.b_ym_basicfun.module.ServiceModule;
import com.hikvision.minerva.c_ym_basiclib.BaseApp;
import com.hikvision.minerva.c_ym_basiclib.base.mvp.BasePresenter;
import com.hikvision.minerva.c_ym_basiclib.base.search.SearchBaseActivity;
import com.hikvision.minerva.c_ym_basiclib.util.AppUtils;

/**
 * <p>基本模块搜索MVPActivity</p>
 */
public abstract class SearchMvpActivity<L,D,P extends BasePresenter> extends SearchBaseActivity<L,D,P,ActivityComponent,AppComponent> {

    private AppComponent appComponent;

    /**
     * Builds the activity component. It calls getAppComponent first to get or
     * create the app component it depends on.
     */
    protected ActivityComponent createActivityComponent() {
        return DaggerActivityComponent.builder()
                .appComponent(getAppComponent())
                .activityModule(createModule())
                .build();
    }

    /**
     * Lazily builds and caches the app component for this activity
     * instance. The context must be a BaseApp, or the cast fails.
     */
    protected AppComponent getAppComponent() {
        if (appComponent == null) {
            appComponent = DaggerAppComponent.builder()
                    .appModule(new AppModule((BaseApp) AppUtils.getContext()))
                    .serviceModule(new ServiceModule())
                    .build();
        }
        return appComponent;
    }
}
