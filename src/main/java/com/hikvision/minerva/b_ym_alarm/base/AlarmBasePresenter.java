/*
 * Extends the generic MVP presenter with a protected AlarmRepository field and adds no behaviour
 * of its own.
 */
package com.hikvision.minerva.b_ym_alarm.base;

import com.hikvision.minerva.b_ym_alarm.repository.AlarmRepository;
import com.hikvision.minerva.c_ym_basiclib.base.mvp.BasePresenter;
import com.hikvision.minerva.c_ym_basiclib.base.mvp.MvpView;

/**
 * 告警模块 BasePresenter 基类
 */

public class AlarmBasePresenter<V extends MvpView> extends BasePresenter<V> {
    protected AlarmRepository repository;
}
