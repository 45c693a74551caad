/*
 * Dagger component interface for activity-level injection. It takes shared objects from
 * AppComponent, uses ActivityModule, and declares one inject method per activity, each of which
 * receives its presenter.
 */
package com.hikvision.handi.b_ym_duty.injection.component;

import com.hikvision.handi.b_ym_duty.function.choosesudent.ChooseStudentActivity;
import com.hikvision.handi.b_ym_duty.function.classduty.ClassDutyActivity;
import com.hikvision.handi.b_ym_duty.function.singlechoosestudent.SingleChooseStudentActivity;
import com.hikvision.minerva.c_ym_basiclib.dl.module.ActivityModule;
import com.hikvision.minerva.c_ym_basiclib.dl.scope.ActivityScope;

import dagger.Component;

@ActivityScope
@Component( dependencies = AppComponent.class, modules = { ActivityModule.class })
public interface ActivityComponent {
    void inject(ClassDutyActivity activity);
    void inject(ChooseStudentActivity activity);
    void inject(SingleChooseStudentActivity activity);
}
