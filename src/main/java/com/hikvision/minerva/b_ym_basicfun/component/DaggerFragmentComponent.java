/*
 * Injects a presenter into each of seven fragment types. The Builder must receive both a
 * FragmentModule and an AppComponent before build() creates the component. The constructor stores
 * the AppComponent and, through initialize, wraps the module's Activity factory in DoubleCheck.
 * Each inject overload calls a private injectX method. That method builds a new presenter from
 * appComponent.getServiceComponent() and passes the fragment and presenter to
 * BaseMVPFragment_MembersInjector.injectFragment. Presenters are never cached, so injecting the
 * same fragment twice gives it two different presenter instances.
 */
package com.hikvision.minerva.b_ym_basicfun.component;

import android.app.Activity;

import com.hikvision.minerva.b_ym_basicfun.function.attendancemsg.AttendanceFragment;
import com.hikvision.minerva.b_ym_basicfun.function.attendancemsg.AttendancePresenter;
import com.hikvision.minerva.b_ym_basicfun.function.home.fragment.DataStatisticsFragment;
import com.hikvision.minerva.b_ym_basicfun.function.home.fragment.HomeFragment;
import com.hikvision.minerva.b_ym_basicfun.function.home.fragment.MeFragment;
import com.hikvision.minerva.b_ym_basicfun.function.home.fragment.presenter.AttendanceRatePresenter;
import com.hikvision.minerva.b_ym_basicfun.function.home.fragment.presenter.HomeDataPresenter;
import com.hikvision.minerva.b_ym_basicfun.function.login.LoginFragment;
import com.hikvision.minerva.b_ym_basicfun.function.login.LoginPresenter;
import com.hikvision.minerva.b_ym_basicfun.function.personal.PersonalPresenterImpl;
import com.hikvision.minerva.b_ym_basicfun.function.phone.PhoneFragment;
import com.hikvision.minerva.b_ym_basicfun.function.phone.PhonePresenter;
import com.hikvision.minerva.b_ym_basicfun.function.resetpwd.ResetPwdFragment;
import com.hikvision.minerva.b_ym_basicfun.function.resetpwd.ResetPwdPresenter;
import com.hikvision.minerva.c_ym_basiclib.base.mvp.BaseMVPFragment_MembersInjector;
import com.hikvision.minerva.c_ym_basiclib.dl.module.FragmentModule;
import com.hikvision.minerva.c_ym_basiclib.dl.module.FragmentModuleFactory;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerFragmentComponent implements FragmentComponent {
  /**
   * Assigned in initialize rather than in the constructor, so it cannot be final. DoubleCheck
   * computes the Activity on the first get() and returns that same value for the life of this
   * component.
   */
  private Provider<Activity> activityProvider;

  /**
   * Supplies the service component that every presenter factory below passes to its presenter's
   * constructor.
   */
  private final AppComponent appComponent;

  /**
   * Private, so only Builder.build can call it, and build has already rejected a missing module or
   * AppComponent.
   */
  private DaggerFragmentComponent(FragmentModule fragmentModuleParam, AppComponent appComponentParam) {
    this.appComponent = appComponentParam;
    initialize(fragmentModuleParam, appComponentParam);

  }

  /**
   * The only public way to get an instance; build() must be called after both setters.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Makes a new presenter on every call. checkNotNull throws NullPointerException with the given
   * message if getServiceComponent returns null, so a broken AppComponent fails here, not later
   * inside the presenter. The six factories below follow the same pattern.
   */
  private ResetPwdPresenter getResetPwdFactory() {
    return new ResetPwdPresenter(Preconditions.checkNotNull(appComponent.getServiceComponent(), "Cannot return null from a non-@Nullable component method"));
  }

  private PhonePresenter getPhoneFactory() {
    return new PhonePresenter(Preconditions.checkNotNull(appComponent.getServiceComponent(), "Cannot return null from a non-@Nullable component method"));
  }

  private LoginPresenter getLoginFactory() {
    return new LoginPresenter(Preconditions.checkNotNull(appComponent.getServiceComponent(), "Cannot return null from a non-@Nullable component method"));
  }

  private HomeDataPresenter getHomeFactory() {
    return new HomeDataPresenter(Preconditions.checkNotNull(appComponent.getServiceComponent(), "Cannot return null from a non-@Nullable component method"));
  }

  private AttendanceRatePresenter getDataStatisticsFactory() {
    return new AttendanceRatePresenter(Preconditions.checkNotNull(appComponent.getServiceComponent(), "Cannot return null from a non-@Nullable component method"));
  }

  private PersonalPresenterImpl getMeFactory() {
    return new PersonalPresenterImpl(Preconditions.checkNotNull(appComponent.getServiceComponent(), "Cannot return null from a non-@Nullable component method"));
  }

  private AttendancePresenter getAttendanceFactory() {
    return new AttendancePresenter(Preconditions.checkNotNull(appComponent.getServiceComponent(), "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * appComponentParam is not read here. Only the fragment module is wired, and it is turned into a
   * memoizing provider.
   */
  private void initialize(final FragmentModule fragmentModuleParam, final AppComponent appComponentParam) {
    this.activityProvider = DoubleCheck.provider(FragmentModuleFactory.create(fragmentModuleParam));
  }

  /**
   * Overloads are chosen by the argument's static type, so a fragment must be passed as its
   * concrete class to reach its matching presenter.
   */
  @Override
  public void inject(ResetPwdFragment resetPwdFragment) {
    injectResetPwdFragment(resetPwdFragment);
  }

  @Override
  public void inject(PhoneFragment phoneFragment) {
    injectPhoneFragment(phoneFragment);
  }

  @Override
  public void inject(LoginFragment fragment) {
    injectLoginFragment(fragment);
  }

  @Override
  public void inject(HomeFragment fragment) {
    injectHomeFragment(fragment);
  }

  @Override
  public void inject(DataStatisticsFragment fragment) {
    injectDataStatisticsFragment(fragment);
  }

  @Override
  public void inject(MeFragment fragment) {
    injectMeFragment(fragment);
  }

  @Override
  public void inject(AttendanceFragment fragment) {
    injectAttendanceFragment(fragment);
  }

  /**
   * Returns the same fragment so calls can be chained; the inject overloads ignore the return
   * value.
   */
  private ResetPwdFragment injectResetPwdFragment(ResetPwdFragment instance) {
    BaseMVPFragment_MembersInjector.injectFragment(instance, getResetPwdFactory());
    return instance;
  }

  private PhoneFragment injectPhoneFragment(PhoneFragment instance) {
    BaseMVPFragment_MembersInjector.injectFragment(instance, getPhoneFactory());
    return instance;
  }

  private LoginFragment injectLoginFragment(LoginFragment instance) {
    BaseMVPFragment_MembersInjector.injectFragment(instance, getLoginFactory());
    return instance;
  }

  private HomeFragment injectHomeFragment(HomeFragment instance) {
    BaseMVPFragment_MembersInjector.injectFragment(instance, getHomeFactory());
    return instance;
  }

  private DataStatisticsFragment injectDataStatisticsFragment(DataStatisticsFragment instance) {
    BaseMVPFragment_MembersInjector.injectFragment(instance, getDataStatisticsFactory());
    return instance;
  }

  private MeFragment injectMeFragment(MeFragment instance) {
    BaseMVPFragment_MembersInjector.injectFragment(instance, getMeFactory());
    return instance;
  }

  private AttendanceFragment injectAttendanceFragment(AttendanceFragment instance) {
    BaseMVPFragment_MembersInjector.injectFragment(instance, getAttendanceFactory());
    return instance;
  }

  /**
   * Collects the two dependencies. Both stay null until their setters run.
   */
  public static final class Builder {
    private FragmentModule libModule;

    private AppComponent appModule;

    private Builder() {
    }

    public Builder fragmentModule(FragmentModule libModule) {
      // A null argument fails right away with NullPointerException, so build only finds null when
      // a setter was never called.
      this.libModule = Preconditions.checkNotNull(libModule);
      return this;
    }

    public Builder appComponent(AppComponent appModule) {
      this.appModule = Preconditions.checkNotNull(appModule);
      return this;
    }

    /**
     * FragmentModule is checked first, so when both are missing the exception names
     * FragmentModule.
     */
    public FragmentComponent build() {
      if (libModule == null) {
        throw new IllegalStateException(FragmentModule.class.getCanonicalName() + " must be set");
      }
      if (appModule == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerFragmentComponent(libModule, appModule);
    }
  }
}
