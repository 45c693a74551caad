/*
 * Supplies alarm activities with their Dagger graph. getAppComponent builds an AlarmAppComponent
 * from the app context and a new AlarmNetModule the first time it is called.
 * createActivityComponent then builds an AlarmActivityComponent on top of it with the activity's
 * module. The app component is kept per activity instance, so repeated calls in one activity reuse
 * it.
 */
package com.hikvision.minerva.b_ym_alarm.base;

import com.hikvision.minerva.b_ym_alarm.di.component.AlarmActivityComponent;
import com.hikvision.minerva.b_ym_alarm.di.component.AlarmAppComponent;
import com.hikvision.minerva.b_ym_alarm.di.component.DaggerAlarmActivityComponent;
import com.hikvision.minerva.b_ym_alarm.di.component.DaggerAlarmAppComponent;
import com.hikvision.minerva.b_ym_alarm.di.module.AlarmAppModule;
import com.hikvision.minerva.b_ym_alarm.di.module.AlarmNetModule;
import com.hikvision.minerva.c_ym_basiclib.BaseApp;
import com.hikvision.minerva.c_ym_basiclib.base.mvp.BaseMVPActivity;
import com.hikvision.minerva.c_ym_basiclib.base.mvp.BasePresenter;
import com.hikvision.minerva.c_ym_basiclib.util.AppUtils;

/**
 * 告警模块 MVP 基类 Activity
 */

public abstract class AlarmMVPActivity<P extends BasePresenter> extends
        BaseMVPActivity<P, AlarmActivityComponent, AlarmAppComponent> {
    /**
     * Cached per instance; null until the first getAppComponent call.
     */
    private AlarmAppComponent appComponent;

    protected AlarmActivityComponent createActivityComponent() {
        return DaggerAlarmActivityComponent.builder()
                .setAppComponent(getAppComponent())
                .setActivityModule(createModule())
                .build();
    }

    protected AlarmAppComponent getAppComponent() {
        if (appComponent == null) {
            // AppUtils.getContext() must return a BaseApp, or this cast throws ClassCastException.
            appComponent = DaggerAlarmAppComponent.builder()
                    .setAppModule(new AlarmAppModule((BaseApp) AppUtils.getContext()))
                    .setNetModule(new AlarmNetModule())
                    .build();
        }
        return appComponent;
    }
}
