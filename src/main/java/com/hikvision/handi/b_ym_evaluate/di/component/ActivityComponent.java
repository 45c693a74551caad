/*
 * Dagger component declaration that fills the presenter of the two evaluation activities in
 * activity scope. It takes repository bindings from AppComponent and activity bindings from
 * ActivityModule.
 */
package com.hikvision.handi.b_ym_evaluate.di.component;

import com.hikvision.handi.b_ym_evaluate.function.evaluatedetail.EvaluateDetailActivity;
import com.hikvision.handi.b_ym_evaluate.function.evaluatemanger.EvaluateManageActivity;
import com.hikvision.minerva.c_ym_basiclib.dl.module.ActivityModule;
import com.hikvision.minerva.c_ym_basiclib.dl.scope.ActivityScope;

import dagger.Component;

@ActivityScope
@Component(dependencies = AppComponent.class, modules = ActivityModule.class)
public interface ActivityComponent {

    void inject(EvaluateManageActivity loginActivity);

    void inject(EvaluateDetailActivity detailActivity);

}
