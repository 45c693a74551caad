package com.hikvision.minerva.b_ym_publish.base;

import com.hikvision.minerva.b_ym_publish.repository.PublishRepository;
import com.hikvision.minerva.c_ym_basiclib.base.mvp.BasePresenter2;
import com.hikvision.minerva.c_ym_basiclib.base.mvp.MvpView;

public class PublishPresenter<V extends MvpView> extends BasePresenter2<V> {
    /**
     * Never assigned in this class, so it stays null until a subclass or injection sets it.
     */
    protected PublishRepository repository;

}
