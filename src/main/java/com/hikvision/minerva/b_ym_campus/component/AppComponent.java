/*
 * Singleton Dagger component built from AppModule and ServiceModule; it exposes only the shared
 * CampusRepository, which components depending on it can reach.
 */
package com.hikvision.minerva.b_ym_campus.component;

import com.hikvision.minerva.b_ym_campus.api.CampusRepository;
import com.hikvision.minerva.b_ym_campus.di.AppModule;
import com.hikvision.minerva.b_ym_campus.di.ServiceModule;

import dagger.Component;

import javax.inject.Singleton;

/**
 * 应用程序单例组件
 */
@Singleton
@Component(modules = {AppModule.class, ServiceModule.class})
public interface AppComponent {
    CampusRepository getCampusApi();
}
