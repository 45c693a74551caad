/*
 * Declares the Dagger fragment-level component. It is fragment-scoped, takes shared objects from
 * AppComponent and uses FragmentModule. Dagger generates one member-injection method for each
 * listed fragment.
 */
package com.hikvision.minerva.b_ym_basicfun.component;

import com.hikvision.minerva.b_ym_basicfun.function.attendancemsg.AttendanceFragment;
import com.hikvision.minerva.b_ym_basicfun.function.home.fragment.DataStatisticsFragment;
import com.hikvision.minerva.b_ym_basicfun.function.home.fragment.HomeFragment;
import com.hikvision.minerva.b_ym_basicfun.function.home.fragment.MeFragment;
import com.hikvision.minerva.b_ym_basicfun.function.login.LoginFragment;
import com.hikvision.minerva.b_ym_basicfun.function.phone.PhoneFragment;
import com.hikvision.minerva.b_ym_basicfun.function.resetpwd.ResetPwdFragment;
import com.hikvision.minerva.c_ym_basiclib.dl.module.FragmentModule;
import com.hikvision.minerva.c_ym_basiclib.dl.scope.FragmentScope;

import dagger.Component;

@FragmentScope
@Component(dependencies = {AppComponent.class}, modules = FragmentModule.class)
public interface FragmentComponent {
    // Each overload injects only the fields of the exact fragment type given; a fragment type not
    // listed here cannot be injected by this component.
    void inject(LoginFragment fragment);
    void inject(AttendanceFragment fragment);
    void inject(ResetPwdFragment fragment);
    void inject(MeFragment fragment);
    void inject(PhoneFragment fragment);
    void inject(HomeFragment fragment);
    void inject(DataStatisticsFragment fragment);
}
