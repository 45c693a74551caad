/*
 * Presenter base for campus screens that adds a shared repository field for subclasses.
 */
package com.hikvision.minerva.b_ym_campus.base;

import com.hikvision.minerva.b_ym_campus.api.CampusRepository;
import com.hikvision.minerva.c_ym_basiclib.base.mvp.BasePresenter;
import com.hikvision.minerva.c_ym_basiclib.base.mvp.MvpView;

/**
 * 校区BasePresenter 抽出一些公用的数据层等
 */
public class CampusPresenter<V extends MvpView> extends BasePresenter<V> {

    /**
     * Not assigned in this class, so it stays null until a subclass or caller sets it.
     */
    protected CampusRepository service;
}
