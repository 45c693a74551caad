/*
 * Declares the Dagger activity-level component. For each listed activity, Dagger generates a
 * member-injection method. The presenters those activities receive are built from the repository
 * exposed by AppComponent.
 */
package com.hikvision.minerva.b_ym_basicfun.component;

import com.hikvision.minerva.b_ym_basicfun.function.basic.BasicActivity;
import com.hikvision.minerva.b_ym_basicfun.function.chooseschool.ChooseSchoolActivity;
import com.hikvision.minerva.b_ym_basicfun.function.chooseschool.schoolsearch.SchoolSearchActivity;
import com.hikvision.minerva.b_ym_basicfun.function.home.MainActivity;
import com.hikvision.minerva.b_ym_basicfun.function.personal.about.AboutActivity;
import com.hikvision.minerva.b_ym_basicfun.function.personal.accountinfo.AccountInfoActivity;
import com.hikvision.minerva.b_ym_basicfun.function.personal.alterpassword.AlterPasswordActivity;
import com.hikvision.minerva.b_ym_basicfun.function.personal.share.ShareActivity;
import com.hikvision.minerva.b_ym_basicfun.function.personal.state.StateActivity;
import com.hikvision.minerva.b_ym_basicfun.function.ranking.ClassRankingActivity;
import com.hikvision.minerva.b_ym_basicfun.function.webattendance.WebAttendanceActivity;
import com.hikvision.minerva.c_ym_basiclib.dl.module.ActivityModule;
import com.hikvision.minerva.c_ym_basiclib.dl.scope.ActivityScope;

import dagger.Component;

/**
 * ActivityScope together with ActivityModule gives each component instance its own scoped
 * bindings. The AppComponent dependency must be supplied when the component is built.
 */
@ActivityScope
@Component(dependencies = {AppComponent.class},modules = ActivityModule.class)
public interface ActivityComponent {
    // Each inject overload fills the injected fields of exactly that activity type; an activity
    // type not listed here cannot be injected by this component.
    void inject(BasicActivity activity);
    void inject(ChooseSchoolActivity activity);
    void inject(SchoolSearchActivity activity);
    void inject(MainActivity activity);
    void inject(AboutActivity activity);
    void inject(AccountInfoActivity activity);
    void inject(AlterPasswordActivity activity);
    void inject(ShareActivity activity);
    void inject(StateActivity activity);
    void inject(ClassRankingActivity activity);
    void inject(WebAttendanceActivity activity);
}
