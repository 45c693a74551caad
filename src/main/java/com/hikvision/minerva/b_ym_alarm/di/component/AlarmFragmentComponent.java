/*
 * Declares the fragment-scoped Dagger component that injects the alarm device fragment, taking the
 * repository from AlarmAppComponent and the rest from FragmentModule.
 */
package com.hikvision.minerva.b_ym_alarm.di.component;

import com.hikvision.minerva.b_ym_alarm.function.alarmdevice.AlarmDeviceFragment;
import com.hikvision.minerva.c_ym_basiclib.dl.module.FragmentModule;
import com.hikvision.minerva.c_ym_basiclib.dl.scope.FragmentScope;

import dagger.Component;

@FragmentScope
@Component(dependencies = AlarmAppComponent.class, modules = {FragmentModule.class})
public interface AlarmFragmentComponent {
    void injectAlarmDevice(AlarmDeviceFragment fragment);
}
