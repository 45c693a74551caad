/*
 * Implements ActivityComponent by building a fresh presenter on each inject call and handing it to
 * the activity through the base-class members injectors. Every presenter receives the
 * FaceRepository obtained from the parent AppComponent, so all screens share that repository while
 * each injection gets its own presenter. Construction goes through Builder, which requires both
 * the ActivityModule and the AppComponent before build succeeds, and initialize runs once from the
 * constructor.
 */
package com.hikvision.minerva.b_ym_face.di.component;

import android.app.Activity;

import com.hikvision.minerva.b_ym_face.function.facelist.FaceListActivity;
import com.hikvision.minerva.b_ym_face.function.facelist.FaceListPresenter;
import com.hikvision.minerva.b_ym_face.function.photo.PhotoResultActivity;
import com.hikvision.minerva.b_ym_face.function.photo.PhotoResultPresenter;
import com.hikvision.minerva.b_ym_face.function.searchfaceinfo.SearchFaceInfoActivity;
import com.hikvision.minerva.b_ym_face.function.searchfaceinfo.SearchFaceInfoPresenter;
import com.hikvision.minerva.c_ym_basiclib.base.mvp.BaseMVPActivity_MembersInjector;
import com.hikvision.minerva.c_ym_basiclib.base.search.SearchBaseActivity_MembersInjector;
import com.hikvision.minerva.c_ym_basiclib.dl.module.ActivityModule;
import com.hikvision.minerva.c_ym_basiclib.dl.module.ActivityModuleFactory;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerActivityComponent implements ActivityComponent {
  /**
   * Parent graph. Each create*Presenter call asks it for the repository instead of caching one
   * here, so the repository's lifetime stays with the AppComponent.
   */
  private final AppComponent appComponent;

  /**
   * Wrapped in DoubleCheck, so every get returns the same Activity from the module for this
   * component's life.
   */
  private Provider<Activity> activityProvider;

  private DaggerActivityComponent(ActivityModule activityModuleParam, AppComponent appComponent) {
    this.appComponent = appComponent;
    initialize(activityModuleParam, appComponent);
  }

  public static Builder builder() {
    return new Builder();
  }

  private FaceListPresenter createFaceListPresenter() {
    // The null check turns a null repository from the parent into an immediate
    // NullPointerException with this message, rather than a presenter holding null.
    return new FaceListPresenter(Preconditions.checkNotNull(appComponent.getFaceRepository(), "Cannot return null from a non-@Nullable component method"));
  }

  private SearchFaceInfoPresenter createSearchFaceInfoPresenter() {
    return new SearchFaceInfoPresenter(Preconditions.checkNotNull(appComponent.getFaceRepository(), "Cannot return null from a non-@Nullable component method"));
  }

  private PhotoResultPresenter createPhotoResultPresenter() {
    return new PhotoResultPresenter(Preconditions.checkNotNull(appComponent.getFaceRepository(), "Cannot return null from a non-@Nullable component method"));
  }

  @SuppressWarnings("unchecked")
  private void initialize(final ActivityModule activityModuleParam, final AppComponent appComponent) {
    // DoubleCheck makes the module factory run at most once, even when get is called from several
    // threads.
    this.activityProvider = DoubleCheck.provider(ActivityModuleFactory.create(activityModuleParam));
  }

  @Override
  public void inject(FaceListActivity activity) {
    injectFaceListActivity(activity);
  }

  @Override
  public void inject(SearchFaceInfoActivity activity) {
    injectSearchFaceInfoActivity(activity);
  }

  @Override
  public void inject(PhotoResultActivity activity) {
    injectPhotoResultActivity(activity);
  }

  private FaceListActivity injectFaceListActivity(FaceListActivity instance) {
    // FaceListActivity and PhotoResultActivity go through the MVP base injector, while
    // SearchFaceInfoActivity uses the search base injector. The injector has to match the base
    // class that declares the presenter field.
    BaseMVPActivity_MembersInjector.injectActivity(instance, createFaceListPresenter());
    return instance;
  }

  private SearchFaceInfoActivity injectSearchFaceInfoActivity(SearchFaceInfoActivity instance) {
    SearchBaseActivity_MembersInjector.injectActivity(instance, createSearchFaceInfoPresenter());
    return instance;
  }

  private PhotoResultActivity injectPhotoResultActivity(PhotoResultActivity instance) {
    BaseMVPActivity_MembersInjector.injectActivity(instance, createPhotoResultPresenter());
    return instance;
  }

  /**
   * Collects the two required inputs. The setters reject null immediately, and build rejects any
   * input that was never set.
   */
  public static final class Builder {
    private ActivityModule activityModule;

    private AppComponent appComponent;

    private Builder() {
    }

    public Builder activityModule(ActivityModule activityModule) {
      this.activityModule = Preconditions.checkNotNull(activityModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    public ActivityComponent build() {
      // Unlike the app builder, this one has no defaults. A missing module or parent fails fast
      // with an IllegalStateException that names the missing type.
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
