/*
 * Base presenter for publish screens that adds a repository reference for subclasses.
 */
package com.hikvision.minerva.b_ym_publish.base;

import com.hikvision.minerva.b_ym_publish.repository.PublishRepository;
import com.hikvision.minerva.c_ym_basiclib.base.mvp.BasePresenter;
import com.hikvision.minerva.c_ym_basiclib.base.mvp.MvpView;

public class PublishPresenter<V extends MvpView> extends BasePresenter<V> {
    /**
     * Nothing in this class assigns it, so it stays null until set elsewhere.
     */
    protected PublishRepository repository;

}
