/*
 * Singleton-scoped application component built from AppModule and ApiModule. Its only exposed
 * object is the DutyDataManager that activity components read through getRepository.
 */
package com.hikvision.handi.b_ym_duty.injection.component;

import com.hikvision.handi.b_ym_duty.datasource.DutyDataManager;
import com.hikvision.handi.b_ym_duty.injection.module.ApiModule;
import com.hikvision.handi.b_ym_duty.injection.module.AppModule;

import dagger.Component;

import javax.inject.Singleton;

@Singleton
@Component(
        modules = {
                AppModule.class,
                ApiModule.class,
        }
)
public interface AppComponent {

    DutyDataManager getRepository();

}
