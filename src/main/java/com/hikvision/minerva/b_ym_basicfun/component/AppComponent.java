/*
 * Application-wide singleton component built from AppModule and ServiceModule. Its one exposed
 * object is the BasicRepository that dependent components use to build presenters.
 */
package com.hikvision.minerva.b_ym_basicfun.component;

import com.hikvision.minerva.b_ym_basicfun.data.BasicRepository;
import com.hikvision.minerva.b_ym_basicfun.module.AppModule;
import com.hikvision.minerva.b_ym_basicfun.module.ServiceModule;

import dagger.Component;

import javax.inject.Singleton;

@Singleton
@Component(modules = {AppModule.class, ServiceModule.class})
public interface AppComponent {
   BasicRepository getServiceComponent();
}
