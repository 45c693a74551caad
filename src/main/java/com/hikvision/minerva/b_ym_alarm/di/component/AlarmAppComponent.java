/*
 * Declares the singleton-scoped root of the alarm object graph, assembled from the app and network
 * modules.
 */
package com.hikvision.minerva.b_ym_alarm.di.component;

import com.hikvision.minerva.b_ym_alarm.di.module.AlarmAppModule;
import com.hikvision.minerva.b_ym_alarm.di.module.AlarmNetModule;
import com.hikvision.minerva.b_ym_alarm.repository.AlarmRepository;

import dagger.Component;

import javax.inject.Singleton;

@Singleton
@Component(modules = {AlarmAppModule.class, AlarmNetModule.class})
public interface AlarmAppComponent {

    // Dependent activity and fragment components read the shared repository through this method.
    AlarmRepository alarmService();
}
