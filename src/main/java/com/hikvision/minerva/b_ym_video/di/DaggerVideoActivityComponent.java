/*
 * Implements VideoComponent, injecting presenters into VideoActivity and VideoPlayActivity. Each
 * inject call builds a new presenter around the VideoRepository taken from the parent
 * AppComponent. It then hands that presenter to BaseMVPActivity_MembersInjector.injectActivity, so
 * presenters are per injection while the repository is whatever the parent returns. The Builder
 * requires both an ActivityModule and an AppComponent.
 */
package com.hikvision.minerva.b_ym_video.di;

import android.app.Activity;

import com.hikvision.minerva.b_ym_video.function.video.VideoActivity;
import com.hikvision.minerva.b_ym_video.function.video.VideoPresenter;
import com.hikvision.minerva.b_ym_video.function.videoplay.VideoPlayActivity;
import com.hikvision.minerva.b_ym_video.function.videoplay.VideoPlayPresenter;
import com.hikvision.minerva.c_ym_basiclib.base.mvp.BaseMVPActivity_MembersInjector;
import com.hikvision.minerva.c_ym_basiclib.dl.module.ActivityModule;
import com.hikvision.minerva.c_ym_basiclib.dl.module.ActivityModuleFactory;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings("all")
public final class DaggerVideoActivityComponent implements VideoComponent {

    /**
     * Parent component; the only source of the repository given to presenters.
     */
    private final AppComponent appComponent;

    /**
     * Made once in initialize and cached by DoubleCheck.
     */
    private Provider<Activity> activityProvider;

    private DaggerVideoActivityComponent(ActivityModule baseModule, AppComponent appComponent) {
        this.appComponent = appComponent;
        initialize(baseModule, appComponent);
    }

    public static Builder builder() {
        return new Builder();
    }

    private VideoPlayPresenter getVideoPlayPresenter() {
        // A null repository from the parent throws here with the given message instead of
        // producing a presenter.
        return new VideoPlayPresenter(Preconditions.checkNotNull(appComponent.getModel(),
                "Cannot return null from a non-@Nullable component method"));
    }

    private VideoPresenter getVideoPresenter() {
        return new VideoPresenter(Preconditions.checkNotNull(appComponent.getModel(),
                "Cannot return null from a non-@Nullable component method"));
    }

    private void initialize(final ActivityModule baseModule, final AppComponent appComponent) {
        activityProvider =
                DoubleCheck.provider(ActivityModuleFactory.create(baseModule));
    }

    @Override
    public void inject(VideoPlayActivity activity) {
        injectVideoPlayActivity(activity);
    }

    @Override
    public void inject(VideoActivity activity) {
        injectVideoActivity(activity);
    }

    private VideoPlayActivity injectVideoPlayActivity(VideoPlayActivity instance) {
        // Injecting the same activity twice gives it a second, separate presenter.
        BaseMVPActivity_MembersInjector.injectActivity(instance, getVideoPlayPresenter());
        return instance;
    }

    private VideoActivity injectVideoActivity(VideoActivity instance) {
        BaseMVPActivity_MembersInjector.injectActivity(instance, getVideoPresenter());
        return instance;
    }

    public static final class Builder {
        private ActivityModule baseModule;
        private AppComponent appComponent;

        private Builder() {
        }

        public Builder baseModule(ActivityModule baseModule) {
            this.baseModule = Preconditions.checkNotNull(baseModule);
            return this;
        }

        public Builder appComponent(AppComponent appComponent) {
            this.appComponent = Preconditions.checkNotNull(appComponent);
            return this;
        }

        public VideoComponent build() {
            // Unlike the AppComponent builder, neither dependency has a default; each missing one
            // throws IllegalStateException.
            if (baseModule == null) {
                throw new IllegalStateException(ActivityModule.class.getCanonicalName() + " must be set");
            }
            if (appComponent == null) {
                throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
            }
            return new DaggerVideoActivityComponent(baseModule, appComponent);
        }
    }
}
