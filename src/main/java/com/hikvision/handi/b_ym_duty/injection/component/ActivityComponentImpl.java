/*
 * Implements ActivityComponent by building a new presenter for each activity passed to inject and
 * handing it to BaseMVPActivity_MembersInjector. Each presenter is constructed around the
 * DutyDataManager that the AppComponent returns, so all three activity types share whatever
 * repository instance that component supplies. Instances are created only through
 * ActivityComponentBuilder, which requires both the ActivityModule and the AppComponent before
 * build succeeds.
 */
package com.hikvision.handi.b_ym_duty.injection.component;

import android.app.Activity;

import com.hikvision.handi.b_ym_duty.function.choosesudent.ChooseStudentActivity;
import com.hikvision.handi.b_ym_duty.function.choosesudent.ChooseStudentPresenter;
import com.hikvision.handi.b_ym_duty.function.classduty.ClassDutyActivity;
import com.hikvision.handi.b_ym_duty.function.classduty.ClassDutyPresenter;
import com.hikvision.handi.b_ym_duty.function.singlechoosestudent.SingleChooseStudentActivity;
import com.hikvision.handi.b_ym_duty.function.singlechoosestudent.SingleChooseStudentPresenter;
import com.hikvision.minerva.c_ym_basiclib.base.mvp.BaseMVPActivity_MembersInjector;
import com.hikvision.minerva.c_ym_basiclib.dl.module.ActivityModule;
import com.hikvision.minerva.c_ym_basiclib.dl.module.ActivityModuleFactory;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ActivityComponentImpl implements ActivityComponent {

  /**
   * Parent component. It is read on every presenter creation to obtain the repository, so it must
   * stay set for the life of this object.
   */
  private final AppComponent appComponent;

  private Provider<Activity> activityProvider;

  private ActivityComponentImpl(ActivityModule activityModuleParam, AppComponent appComponentParam) {
    appComponent = appComponentParam;
    initialize(activityModuleParam, appComponentParam);
  }

  public static ActivityComponentBuilder builder() {
    return new ActivityComponentBuilder();
  }

  /**
   * Calls appComponent.getRepository() each time. If that returns null, it fails fast with a
   * NullPointerException carrying this message instead of passing null into the presenter.
   */
  private ClassDutyPresenter createClassDutyPresenter() {
    return new ClassDutyPresenter(Preconditions.checkNotNull(appComponent.getRepository(), "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Same pattern as createClassDutyPresenter: a new presenter on every call, never cached.
   */
  private ChooseStudentPresenter createChooseStudentPresenter() {
    return new ChooseStudentPresenter(Preconditions.checkNotNull(appComponent.getRepository(), "Cannot return null from a non-@Nullable component method"));
  }

  private SingleChooseStudentPresenter createSingleChooseStudentPresenter() {
      return new SingleChooseStudentPresenter(Preconditions.checkNotNull(appComponent.getRepository(), "Cannot return null from a non-@Nullable component method"));
  }

  @SuppressWarnings("unchecked")
  private void initialize(final ActivityModule activityModuleParam, final AppComponent appComponentParam) {
    // DoubleCheck memoizes the module's factory, so the Activity is produced at most once per
    // component, on the first get.
    this.activityProvider = DoubleCheck.provider(ActivityModuleFactory.create(activityModuleParam));
  }

  @Override
  public void inject(ClassDutyActivity activity) {
    injectClassDutyActivity(activity);
  }

  @Override
  public void inject(ChooseStudentActivity activity) {
    injectChooseStudentActivity(activity);
  }

    @Override
    public void inject(SingleChooseStudentActivity activity) {
        injectSingleChooseStudentActivity(activity);
    }

    /**
     * Delegates to the shared MVP member injector with a freshly built presenter. It returns the
     * same activity, which the public inject method ignores.
     */
    private ClassDutyActivity injectClassDutyActivity(ClassDutyActivity activity) {
    BaseMVPActivity_MembersInjector.injectActivity(activity, createClassDutyPresenter());
    return activity;
  }

  private ChooseStudentActivity injectChooseStudentActivity(ChooseStudentActivity activity) {
    BaseMVPActivity_MembersInjector.injectActivity(activity, createChooseStudentPresenter());
    return activity;
  }

    private SingleChooseStudentActivity injectSingleChooseStudentActivity(SingleChooseStudentActivity activity) {
        BaseMVPActivity_MembersInjector.injectActivity(activity, createSingleChooseStudentPresenter());
        return activity;
    }

  /**
   * Collects both dependencies. Each setter rejects null immediately, and build rejects any
   * dependency that was never set, so a component cannot be built half-configured.
   */
  public static final class ActivityComponentBuilder {
    private ActivityModule activityModule;

    private AppComponent appComponent;

    private ActivityComponentBuilder() {
    }

    public ActivityComponentBuilder setActivityModule(ActivityModule activityModuleParam) {
      this.activityModule = Preconditions.checkNotNull(activityModuleParam);
      return this;
    }

    public ActivityComponentBuilder setAppComponent(AppComponent appComponentParam) {
      this.appComponent = Preconditions.checkNotNull(appComponentParam);
      return this;
    }

    public ActivityComponent build() {
      // Example: builder().setAppComponent(app).build() without setActivityModule throws
      // IllegalStateException naming ActivityModule.
      if (activityModule == null) throw new IllegalStateException(ActivityModule.class.getCanonicalName() + " must be set");
      if (appComponent == null) throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      return new ActivityComponentImpl(activityModule, appComponent);
    }
  }
}
