/*
 * Dagger-generated implementation of ActivityComponent. Its Builder takes an ActivityModule and an
 * AppComponent, and both are required. Each inject call creates a fresh presenter from the
 * AppComponent's BasicRepository and hands it to the activity through a base-class members
 * injector. No presenter is cached, so injecting the same activity twice gives it a new presenter
 * each time. The only scoped provider is the activity provider prepared in initialize.
 */
package com.hikvision.minerva.b_ym_basicfun.component;

import android.app.Activity;

import com.hikvision.minerva.b_ym_basicfun.function.basic.BasicActivity;
import com.hikvision.minerva.b_ym_basicfun.function.basic.BasicPresenterImpl;
import com.hikvision.minerva.b_ym_basicfun.function.chooseschool.ChooseSchoolActivity;
import com.hikvision.minerva.b_ym_basicfun.function.chooseschool.ChooseSchoolPresenter;
import com.hikvision.minerva.b_ym_basicfun.function.chooseschool.schoolsearch.SchoolSearchActivity;
import com.hikvision.minerva.b_ym_basicfun.function.chooseschool.schoolsearch.SchoolSearchPresenter;
import com.hikvision.minerva.b_ym_basicfun.function.home.MainActivity;
import com.hikvision.minerva.b_ym_basicfun.function.home.VersionUpdatePresenter;
import com.hikvision.minerva.b_ym_basicfun.function.home.fragment.presenter.AttendanceRatePresenter;
import com.hikvision.minerva.b_ym_basicfun.function.personal.PersonalPresenterImpl;
import com.hikvision.minerva.b_ym_basicfun.function.personal.about.AboutActivity;
import com.hikvision.minerva.b_ym_basicfun.function.personal.about.AboutPresenterImpl;
import com.hikvision.minerva.b_ym_basicfun.function.personal.accountinfo.AccountInfoActivity;
import com.hikvision.minerva.b_ym_basicfun.function.personal.alterpassword.AlterPasswordActivity;
import com.hikvision.minerva.b_ym_basicfun.function.personal.alterpassword.AlterPasswordPresenter;
import com.hikvision.minerva.b_ym_basicfun.function.personal.share.ShareActivity;
import com.hikvision.minerva.b_ym_basicfun.function.personal.share.SharePresenter;
import com.hikvision.minerva.b_ym_basicfun.function.personal.state.StatePresenter;
import com.hikvision.minerva.b_ym_basicfun.function.personal.state.StateActivity;
import com.hikvision.minerva.b_ym_basicfun.function.ranking.ClassRankingActivity;
import com.hikvision.minerva.b_ym_basicfun.function.webattendance.WebAttendanceActivity;
import com.hikvision.minerva.b_ym_basicfun.function.webattendance.WebAttendancePresenter;
import com.hikvision.minerva.c_ym_basiclib.base.mvp.BaseMVPActivity_MembersInjector;
import com.hikvision.minerva.c_ym_basiclib.base.search.SearchBaseActivity_MembersInjector;
import com.hikvision.minerva.c_ym_basiclib.dl.module.ActivityModule;
import com.hikvision.minerva.c_ym_basiclib.dl.module.ActivityModuleFactory;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerActivityComponent implements ActivityComponent {
  /**
   * Wrapped in DoubleCheck, so within one component instance the module's activity is obtained at
   * most once and then reused.
   */
  private Provider<Activity> activityProvider;

  /**
   * Source of the BasicRepository passed into every presenter constructor below.
   */
  private final AppComponent appComponent;

  /**
   * Private, so instances come only from Builder.build, which has already checked that both
   * arguments are non-null.
   */
  private DaggerActivityComponent(ActivityModule activityModuleParam, AppComponent appComponentParam) {
    this.appComponent = appComponentParam;
    initialize(activityModuleParam, appComponentParam);
  }

  /**
   * Entry point for creating this component, since the constructor is private.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Each call fetches the repository from appComponent and builds a new presenter. checkNotNull
   * throws NullPointerException with this message if the component method returned null. The other
   * presenter getters below follow the same pattern, each with a different presenter class.
   */
  private BasicPresenterImpl getBasicPresenterImpl() {
    return new BasicPresenterImpl(Preconditions.checkNotNull(appComponent.getServiceComponent(), "Cannot return null from a non-@Nullable component method"));
  }

  private VersionUpdatePresenter getVersionUpdatePresenter() {
    return new VersionUpdatePresenter(Preconditions.checkNotNull(appComponent.getServiceComponent(), "Cannot return null from a non-@Nullable component method"));
  }

  private PersonalPresenterImpl getPersonalPresenterImpl() {
    return new PersonalPresenterImpl(Preconditions.checkNotNull(appComponent.getServiceComponent(), "Cannot return null from a non-@Nullable component method"));
  }

  private AlterPasswordPresenter getAlterPasswordPresenter() {
    return new AlterPasswordPresenter(Preconditions.checkNotNull(appComponent.getServiceComponent(), "Cannot return null from a non-@Nullable component method"));
  }

  private AboutPresenterImpl getAboutPresenterImpl() {
    return new AboutPresenterImpl(Preconditions.checkNotNull(appComponent.getServiceComponent(), "Cannot return null from a non-@Nullable component method"));
  }

  private StatePresenter getStatePresenter() {
    return new StatePresenter(Preconditions.checkNotNull(appComponent.getServiceComponent(), "Cannot return null from a non-@Nullable component method"));
  }

  private SharePresenter getSharePresenter() {
    return new SharePresenter(Preconditions.checkNotNull(appComponent.getServiceComponent(), "Cannot return null from a non-@Nullable component method"));
  }

  private AttendanceRatePresenter getAttendanceRatePresenter() {
    return new AttendanceRatePresenter(Preconditions.checkNotNull(appComponent.getServiceComponent(), "Cannot return null from a non-@Nullable component method"));
  }

  private ChooseSchoolPresenter getChooseSchoolPresenter() {
    return new ChooseSchoolPresenter(Preconditions.checkNotNull(appComponent.getServiceComponent(), "Cannot return null from a non-@Nullable component method"));
  }

  private WebAttendancePresenter getWebAttendancePresenter() {
    return new WebAttendancePresenter(Preconditions.checkNotNull(appComponent.getServiceComponent(), "Cannot return null from a non-@Nullable component method"));
  }

  private SchoolSearchPresenter getSchoolSearchPresenter() {
    return new SchoolSearchPresenter(Preconditions.checkNotNull(appComponent.getServiceComponent(), "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Only the activity provider is prepared here; presenters need no stored providers because the
   * getters build them on demand.
   */
  private void initialize(final ActivityModule activityModuleParam, final AppComponent appComponentParam) {
    // Example: two get calls on activityProvider return the same object, because DoubleCheck
    // caches the first result.
    this.activityProvider = DoubleCheck.provider(ActivityModuleFactory.create(activityModuleParam));
  }

  /**
   * Each public inject overload delegates to a private injectX method, which sets the presenter
   * and returns the same instance.
   */
  @Override
  public void inject(BasicActivity activity) {
    injectBasicActivity(activity);
  }

  @Override
  public void inject(MainActivity activity) {
    injectMainActivity(activity);
  }

  @Override
  public void inject(AccountInfoActivity activity) {
    injectAccountInfoActivity(activity);
  }

  @Override
  public void inject(AlterPasswordActivity activity) {
    injectAlterPasswordActivity(activity);
  }

  @Override
  public void inject(AboutActivity activity) {
    injectAboutActivity(activity);
  }

  @Override
  public void inject(StateActivity activity) {
    injectStateActivity(activity);
  }

  @Override
  public void inject(ShareActivity activity) {
    injectShareActivity(activity);
  }

  @Override
  public void inject(ClassRankingActivity activity) {
    injectClassRankingActivity(activity);
  }

  @Override
  public void inject(ChooseSchoolActivity activity) {
    injectChooseSchoolActivity(activity);
  }

  @Override
  public void inject(WebAttendanceActivity activity) {
    injectWebAttendanceActivity(activity);
  }

  @Override
  public void inject(SchoolSearchActivity activity) {
    injectSchoolSearchActivity(activity);
  }

  /**
   * injectPresenter assigns the presenter to the field declared in BaseMVPActivity, so that field
   * is set only after inject has run.
   */
  private BasicActivity injectBasicActivity(BasicActivity instance) {
    BaseMVPActivity_MembersInjector.injectPresenter(instance, getBasicPresenterImpl());
    return instance;
  }

  /**
   * MainActivity receives a VersionUpdatePresenter, not a presenter named after the activity.
   */
  private MainActivity injectMainActivity(MainActivity instance) {
    BaseMVPActivity_MembersInjector.injectPresenter(instance, getVersionUpdatePresenter());
    return instance;
  }

  /**
   * AccountInfoActivity receives PersonalPresenterImpl.
   */
  private AccountInfoActivity injectAccountInfoActivity(AccountInfoActivity instance) {
    BaseMVPActivity_MembersInjector.injectPresenter(instance, getPersonalPresenterImpl());
    return instance;
  }

  private AlterPasswordActivity injectAlterPasswordActivity(AlterPasswordActivity instance) {
    BaseMVPActivity_MembersInjector.injectPresenter(instance, getAlterPasswordPresenter());
    return instance;
  }

  private AboutActivity injectAboutActivity(AboutActivity instance) {
    BaseMVPActivity_MembersInjector.injectPresenter(instance, getAboutPresenterImpl());
    return instance;
  }

  private StateActivity injectStateActivity(StateActivity instance) {
    BaseMVPActivity_MembersInjector.injectPresenter(instance, getStatePresenter());
    return instance;
  }

  private ShareActivity injectShareActivity(ShareActivity instance) {
    BaseMVPActivity_MembersInjector.injectPresenter(instance, getSharePresenter());
    return instance;
  }

  /**
   * ClassRankingActivity receives an AttendanceRatePresenter.
   */
  private ClassRankingActivity injectClassRankingActivity(ClassRankingActivity instance) {
    BaseMVPActivity_MembersInjector.injectPresenter(instance, getAttendanceRatePresenter());
    return instance;
  }

  private ChooseSchoolActivity injectChooseSchoolActivity(ChooseSchoolActivity instance) {
    BaseMVPActivity_MembersInjector.injectPresenter(instance, getChooseSchoolPresenter());
    return instance;
  }

  private WebAttendanceActivity injectWebAttendanceActivity(WebAttendanceActivity instance) {
    BaseMVPActivity_MembersInjector.injectPresenter(instance, getWebAttendancePresenter());
    return instance;
  }

  /**
   * SchoolSearchActivity goes through SearchBaseActivity_MembersInjector instead of the
   * BaseMVPActivity injector, so its presenter lands on the field that SearchBaseActivity
   * declares.
   */
  private SchoolSearchActivity injectSchoolSearchActivity(SchoolSearchActivity instance) {
    SearchBaseActivity_MembersInjector.injectPresenter(instance, getSchoolSearchPresenter());
    return instance;
  }

  /**
   * Collects the two inputs. Each setter rejects null immediately via checkNotNull, and build
   * rejects an input that was never set.
   */
  public static final class Builder {
    private ActivityModule activityModule;

    private AppComponent appComponent;

    private Builder() {
    }

    /**
     * Calling a setter again replaces the earlier value, so the last call wins.
     */
    public Builder activityModule(ActivityModule activityModule) {
      this.activityModule = Preconditions.checkNotNull(activityModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    /**
     * Unlike the app component's builder, neither input has a default here. A missing
     * ActivityModule or AppComponent throws IllegalStateException naming the missing type.
     */
    public ActivityComponent build() {
      if (activityModule == null) {
        throw new IllegalStateException(ActivityModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerActivityComponent(activityModule, appComponent);
    }
  }
}
