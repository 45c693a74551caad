/*
 * Connects the publish feature's activities to presenters. Each inject call builds a new presenter
 * around the repository obtained from the app-level component and passes it to the activity's
 * base-class members injector. Builder insists on both an ActivityModule and the app component
 * before build returns, so a repository source is always present when inject runs.
 */
package com.hikvision.minerva.b_ym_publish.component;

import android.app.Activity;

import com.hikvision.minerva.b_ym_publish.function.publishobj.ObjectSelectedActivity;
import com.hikvision.minerva.b_ym_publish.function.publishobj.PublishObjectChooseActivity;
import com.hikvision.minerva.b_ym_publish.function.publishobj.PublishObjectPresenter;
import com.hikvision.minerva.b_ym_publish.function.publishobj.search.ObjectSearchPresenter;
import com.hikvision.minerva.b_ym_publish.function.publishobj.search.PublishObjectChooseSearchActivity;
import com.hikvision.minerva.c_ym_basiclib.base.mvp.BaseMVPActivity_MembersInjector;
import com.hikvision.minerva.c_ym_basiclib.base.search.SearchBaseActivity_MembersInjector;
import com.hikvision.minerva.c_ym_basiclib.dl.module.ActivityModule;
import com.hikvision.minerva.c_ym_basiclib.dl.module.ActivityModuleFactory;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PublishActivityComponentImpl implements PublishActivityComponent {
  private Provider<Activity> activityProvider;

  /**
   * Parent component, asked for the repository each time a presenter is built.
   */
  private final PublishAppComponent appComponent;

  private PublishActivityComponentImpl(
      ActivityModule activityModuleParam, PublishAppComponent appComponentParam) {
    this.appComponent = appComponentParam;
    initialize(activityModuleParam, appComponentParam);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Builds a fresh presenter on each call with no caching, so two activities never share one.
   * checkNotNull turns a null repository from the parent into a NullPointerException carrying the
   * given message, so a presenter never holds null.
   */
  private PublishObjectPresenter providePublishObjectPresenter() {
    return new PublishObjectPresenter(Preconditions.checkNotNull(
        appComponent.getRepository(),
        "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Same pattern for the search screen: a new ObjectSearchPresenter per call, with the same null
   * check on the repository.
   */
  private ObjectSearchPresenter provideObjectSearchPresenter() {
    return new ObjectSearchPresenter(Preconditions.checkNotNull(
        appComponent.getRepository(),
        "Cannot return null from a non-@Nullable component method"));
  }

  private void initialize(
      final ActivityModule activityModuleParam, final PublishAppComponent appComponentParam) {
    this.activityProvider =
        DoubleCheck.provider(ActivityModuleFactory.create(activityModuleParam));
  }

  @Override
  public void inject(PublishObjectChooseActivity activity) {
    injectPublishObjectChooseActivity(activity);
  }

  @Override
  public void inject(ObjectSelectedActivity activity) {
    injectObjectSelectedActivity(activity);
  }

  @Override
  public void inject(PublishObjectChooseSearchActivity activity) {
    injectPublishObjectChooseSearchActivity(activity);
  }

  /**
   * The choose screen and the selected-objects screen both go through the MVP base class injector,
   * each with its own PublishObjectPresenter; inject ignores the returned instance.
   */
  private PublishObjectChooseActivity injectPublishObjectChooseActivity(
      PublishObjectChooseActivity instance) {
    BaseMVPActivity_MembersInjector.injectActivity(
        instance, providePublishObjectPresenter());
    return instance;
  }

  private ObjectSelectedActivity injectObjectSelectedActivity(ObjectSelectedActivity instance) {
    BaseMVPActivity_MembersInjector.injectActivity(
        instance, providePublishObjectPresenter());
    return instance;
  }

  /**
   * The search screen goes through the search base class injector rather than the MVP one, and
   * receives an ObjectSearchPresenter.
   */
  private PublishObjectChooseSearchActivity injectPublishObjectChooseSearchActivity(
      PublishObjectChooseSearchActivity instance) {
    SearchBaseActivity_MembersInjector.injectActivity(
        instance, provideObjectSearchPresenter());
    return instance;
  }

  public static final class Builder {
    private ActivityModule activityModule;

    private PublishAppComponent appComponent;

    private Builder() {
    }

    /**
     * A null argument fails here with NullPointerException, so build can only see null when a
     * setter was never called.
     */
    public Builder setActivityModule(ActivityModule activityModuleParam) {
      this.activityModule = Preconditions.checkNotNull(activityModuleParam);
      return this;
    }

    public Builder setAppComponent(PublishAppComponent appComponentParam) {
      this.appComponent = Preconditions.checkNotNull(appComponentParam);
      return this;
    }

    /**
     * Neither dependency has a default. A missing one throws IllegalStateException naming the
     * class, for example the ActivityModule canonical name followed by must be set.
     */
    public PublishActivityComponent build() {
      if (activityModule == null) throw new IllegalStateException(ActivityModule.class.getCanonicalName() + " must be set");
      if (appComponent == null) throw new IllegalStateException(PublishAppComponent.class.getCanonicalName() + " must be set");
      return new PublishActivityComponentImpl(activityModule, appComponent);
    }
  }
}
