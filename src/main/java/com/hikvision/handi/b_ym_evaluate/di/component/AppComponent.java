/*
 * Application-level Dagger component, singleton scoped and built from the app and network modules.
 * Its one exposed binding is EvaluateRemoteModel, which ActivityComponentImpl reads to build
 * presenters.
 */
package com.hikvision.handi.b_ym_evaluate.di.component;

import com.hikvision.handi.b_ym_evaluate.di.module.EvaluateAppModule;
import com.hikvision.handi.b_ym_evaluate.di.module.EvaluateNetModule;
import com.hikvision.handi.b_ym_evaluate.model.EvaluateRemoteModel;

import dagger.Component;

import javax.inject.Singleton;

@Singleton
@Component(modules = {EvaluateAppModule.class, EvaluateNetModule.class})
public interface AppComponent {

    EvaluateRemoteModel getEvaluateRepository();

}
