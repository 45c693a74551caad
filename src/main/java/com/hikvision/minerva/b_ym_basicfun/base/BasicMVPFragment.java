package com.hikvision.minerva.b_ym_basicfun.base;

import com.hikvision.minerva.b_ym_basicfun.component.AppComponent;
import com.hikvision.minerva.b_ym_basicfun.component.DaggerAppComponent;
import com.hikvision.minerva.b_ym_basicfun.component.FragmentComponent;
import com.hikvision.minerva.b_ym_basicfun.component.DaggerFragmentComponent;
import com.hikvision.minerva.b_ym_basicfun.module.AppModule;
import com.hikvision.minerva.b_ym_basicfun.module.ServiceModule;
import com.hikvision.minerva.c_ym_basiclib.BaseApp;
import com.hikvision.minerva.c_ym_basiclib.base.mvp.BaseMVPFragment;
import com.hikvision.minerva.c_ym_basiclib.base.mvp.BasePresenter;
import com.hikvision.minerva.c_ym_basiclib.util.AppUtils;

/**
 * <p>基本模块MVP基类Fragment</p>
 */
public abstract class BasicMVPFragment<P extends BasePresenter> extends BaseMVPFragment<P, FragmentComponent, AppComponent> {

    private AppComponent appComponent;

    /**
     * Returns the app component, built on first call and cached in
     * this fragment instance only. The context must be a BaseApp, or the cast throws
     * ClassCastException.
     */
    protected AppComponent getAppComponent() {
        if (appComponent == null) {
            appComponent = DaggerAppComponent.builder()
                    .serviceModule(new ServiceModule())
                    .appModule(new AppModule((BaseApp) AppUtils.getContext()))
                    .build();
        }
        return appComponent;
    }

    /**
     * The app component from getAppComponent is created before the fragment module is attached,
     * because the fragment component is built on top of it.
     */
    protected FragmentComponent createFragmentComponent() {
        return DaggerFragmentComponent.builder()
                .appComponent(getAppComponent())
                .fragmentModule(createModule())
                .build();
    }
}
