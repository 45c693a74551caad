/*
 * Extends BasePresenter for any MvpView type and gives subclasses a protected BasicRepository
 * field for reaching remote and local data.
 */
package com.hikvision.minerva.b_ym_basicfun.base;

import com.hikvision.minerva.b_ym_basicfun.data.BasicRepository;
import com.hikvision.minerva.c_ym_basiclib.base.mvp.BasePresenter;
import com.hikvision.minerva.c_ym_basiclib.base.mvp.MvpView;

/**
 * <p>基本模块基类Presenter</p>
 */
public class BasicPresenter<V extends MvpView> extends BasePresenter<V> {

    public BasicPresenter() {
        super();
    }

    protected BasicRepository repository;
}
