/*
 * Gives alarm fragments their Dagger graph the same way as the activity base. An AlarmAppComponent
 * is built once per fragment instance from the app context and a new AlarmNetModule. It then
 * becomes the parent of every AlarmFragmentComponent made by createFragmentComponent, and each
 * call to that method builds a new fragment component.
 */
package com.hikvision.minerva.b_ym_alarm.base;

import com.hikvision.minerva.b_ym_alarm.di.component.AlarmAppComponent;
import com.hikvision.minerva.b_ym_alarm.di.component.AlarmFragmentComponent;
import com.hikvision.minerva.b_ym_alarm.di.component.DaggerAlarmAppComponent;
import com.hikvision.minerva.b_ym_alarm.di.component.DaggerAlarmFragmentComponent;
import com.hikvision.minerva.b_ym_alarm.di.module.AlarmAppModule;
import com.hikvision.minerva.b_ym_alarm.di.module.AlarmNetModule;
import com.hikvision.minerva.c_ym_basiclib.BaseApp;
import com.hikvision.minerva.c_ym_basiclib.base.mvp.BaseMVPFragment;
import com.hikvision.minerva.c_ym_basiclib.base.mvp.BasePresenter;
import com.hikvision.minerva.c_ym_basiclib.util.AppUtils;

/**
 * 告警模块 MVP 基类 Fragment
 */

public abstract class AlarmMVPFragment<P extends BasePresenter> extends
        BaseMVPFragment<P, AlarmFragmentComponent, AlarmAppComponent> {
    /**
     * Filled lazily by getAppComponent and reused afterwards.
     */
    private AlarmAppComponent appComponent;

    protected AlarmAppComponent getAppComponent() {
        if (appComponent == null) {
            appComponent = DaggerAlarmAppComponent.builder()
                    .setNetModule(new AlarmNetModule())
                    .setAppModule(new AlarmAppModule((BaseApp) AppUtils.getContext()))
                    .build();
        }
        return appComponent;
    }

    protected AlarmFragmentComponent createFragmentComponent() {
        // Calls getAppComponent first, so the parent component exists even if it was never
        // requested before.
        return DaggerAlarmFragmentComponent.builder()
                .setAppComponent(getAppComponent())
                .setFragmentModule(createModule())
                .build();
    }
}
