/*
 * Base activity for this module's MVP screens that wires dependency injection. getComponent builds
 * the module's AppComponent from EvaluateAppModule and EvaluateNetModule the first time it is
 * asked, and buildPresenterComponent wraps that component in a new ActivityComponent, which
 * subclasses use to inject themselves.
 */
package com.hikvision.handi.b_ym_evaluate.base;

import com.hikvision.handi.b_ym_evaluate.di.component.ActivityComponent;
import com.hikvision.handi.b_ym_evaluate.di.component.ActivityComponentImpl;
import com.hikvision.handi.b_ym_evaluate.di.component.AppComponent;
import com.hikvision.handi.b_ym_evaluate.di.component.AppComponentImpl;
import com.hikvision.handi.b_ym_evaluate.di.module.EvaluateAppModule;
import com.hikvision.handi.b_ym_evaluate.di.module.EvaluateNetModule;
import com.hikvision.minerva.c_ym_basiclib.BaseApp;
import com.hikvision.minerva.c_ym_basiclib.base.mvp.BaseMVPActivity;
import com.hikvision.minerva.c_ym_basiclib.base.mvp.BasePresenter;
import com.hikvision.minerva.c_ym_basiclib.util.AppUtils;

public abstract class EvaluateMVPActivity<P extends BasePresenter> extends BaseMVPActivity<P, ActivityComponent, AppComponent> {

    private AppComponent component;

    protected ActivityComponent buildPresenterComponent() {
        //注意：这样创建的不是单例
        return ActivityComponentImpl.builder()
                .appComponent(getComponent())//这个方法用于构造ActivityComponentImpl
                .appModule(createModule())//这个方法用于构造需要用到的Module
                .build();
    }

    protected AppComponent getComponent() {
        // Lazy and cached per activity instance: later calls, including each
        // buildPresenterComponent, reuse the same AppComponent.
        if (component == null) {
            component = AppComponentImpl.builder().appModule(new EvaluateAppModule((BaseApp) AppUtils.getApp())).netModule(new EvaluateNetModule()).build();
        }
        return component;
    }
}
