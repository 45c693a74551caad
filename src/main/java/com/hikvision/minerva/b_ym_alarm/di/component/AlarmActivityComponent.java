/*
 * Declares the activity-scoped Dagger component that injects the alarm record list and alarm
 * detail activities. It takes the alarm repository from AlarmAppComponent and the activity from
 * ActivityModule, so it can only be built once an app component exists.
 */
package com.hikvision.minerva.b_ym_alarm.di.component;

import com.hikvision.minerva.b_ym_alarm.function.alarmdetail.AlarmDetailActivity;
import com.hikvision.minerva.b_ym_alarm.function.alarmrecordlist.AlarmRecordListActivity;
import com.hikvision.minerva.c_ym_basiclib.dl.module.ActivityModule;
import com.hikvision.minerva.c_ym_basiclib.dl.scope.ActivityScope;

import dagger.Component;

@ActivityScope
@Component(dependencies = AlarmAppComponent.class, modules = ActivityModule.class)
public interface AlarmActivityComponent {
    void injectAlarmRecordList(AlarmRecordListActivity activity);

    void injectAlarmDetail(AlarmDetailActivity activity);
}
