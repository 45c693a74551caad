/*
 * Fragment base that builds its injection component and binds the presenter when the view is
 * created, then unbinds it in onDestroy.
 */
package com.hikvision.minerva.c_ym_basiclib.base.mvp;

import android.os.Bundle;
import android.view.View;

import com.hikvision.minerva.c_ym_basiclib.dl.module.FragmentModule;
import com.hikvision.minerva.c_ym_basiclib.ui.fragment.StatusFragment;

import javax.inject.Inject;

/**
 * Description : Fragment 基类
 */
public abstract class BaseMVPFragment<P extends BasePresenter, FragmentComponent, AppComponent> extends StatusFragment {

    @Inject
    protected P presenter;

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        initComponent();
        // Binding before super.onViewCreated means anything the parent triggers already sees an
        // attached presenter; initComponent must have set it.
        presenter.attachView(this);
        super.onViewCreated(view, savedInstanceState);

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Detaching is tied to onDestroy, not to the end of the view.
        presenter.detachView();
    }

    protected abstract void initComponent();



    /**
     * 获取Module
     */

    protected FragmentModule createModule() {
        return new FragmentModule(this);
    }
}
