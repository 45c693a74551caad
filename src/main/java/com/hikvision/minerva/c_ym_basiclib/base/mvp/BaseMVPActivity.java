/*
 * Activity base that builds its injection component, binds the injected presenter to itself before
 * the parent's init, and unbinds it when destroyed.
 */
package com.hikvision.minerva.c_ym_basiclib.base.mvp;

import com.hikvision.minerva.c_ym_basiclib.dl.module.ActivityModule;
import com.hikvision.minerva.c_ym_basiclib.ui.activity.StatusActivity;

import javax.inject.Inject;

/**
 * Description : Activity 基类
 */
public abstract class BaseMVPActivity<P extends BasePresenter, ActivityComponent, AppComponent> extends StatusActivity {

    @Inject
    protected P presenter;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Detaching also clears the presenter's pending disposables.
        presenter.detachView();
    }

    @Override
    protected void init() {
        // Must fill presenter first, because the attachView call below dereferences it.
        initComponent();
        //绑定view
        presenter.attachView(this);
        super.init();
    }

    protected abstract void initComponent();


    /**
     * 获取Module
     */
    protected ActivityModule createModule() {
        return new ActivityModule(this);
    }
}
