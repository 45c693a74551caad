package com.hikvision.minerva.b_ym_basicfun.base;

import com.hikvision.minerva.b_ym_basicfun.component.ActivityComponent;
import com.hikvision.minerva.b_ym_basicfun.component.AppComponent;
import com.hikvision.minerva.b_ym_basicfun.component.DaggerActivityComponent;
import com.hikvision.minerva.b_ym_basicfun.component.DaggerAppComponent;
import com.hikvision.minerva.b_ym_basicfun.module.AppModule;
import com.hikvision.minerva.b_ym_basicfun.module.ServiceModule;
import com.hikvision.minerva.c_ym_basiclib.BaseApp;
import com.hikvision.minerva.c_ym_basiclib.base.mvp.BasePresenter2;
import com.hikvision.minerva.c_ym_basiclib.base.search.SearchBaseActivity;
import com.hikvision.minerva.c_ym_basiclib.util.AppUtils;

/**
 * <p>基本模块搜索MVPActivity</p>
 */
public abstract class SearchMvpActivity<L,D,P extends BasePresenter2> extends SearchBaseActivity<L,D,P,ActivityComponent,AppComponent> {

    private AppComponent appComponent;

    /**
     * Despite its name, this builds the activity component. It calls onLoadMore first to get or
     * create the app component it depends on.
     */
    @Override
    protected ActivityComponent showClearDialog() {
        return DaggerActivityComponent.builder()
                .appComponent(onLoadMore())
                .activityModule(createModule())
                .build();
    }

    /**
     * Despite its name, this lazily builds and caches the app component for this activity
     * instance. The context must be a BaseApp, or the cast fails.
     */
    @Override
    protected AppComponent onLoadMore() {
        if (appComponent == null) {
            appComponent = DaggerAppComponent.builder()
                    .appModule(new AppModule((BaseApp) AppUtils.getContext()))
                    .serviceModule(new ServiceModule())
                    .build();
        }
        return appComponent;
    }
}
