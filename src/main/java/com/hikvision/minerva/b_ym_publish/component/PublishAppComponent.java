/*
 * Declares the application-level graph of the publish feature. It combines the app and network
 * modules under singleton scope and exposes only the repository to dependent components.
 */
package com.hikvision.minerva.b_ym_publish.component;

import com.hikvision.minerva.b_ym_publish.repository.PublishRepository;
import com.hikvision.minerva.b_ym_publish.module.PublishAppModule;
import com.hikvision.minerva.b_ym_publish.module.PublishNetworkModule;

import dagger.Component;

import javax.inject.Singleton;

/**
 * module 组件下的 app component
 */
@Singleton
@Component(
    modules = {PublishAppModule.class, PublishNetworkModule.class})
public interface PublishAppComponent {

  PublishRepository getRepository();
}
