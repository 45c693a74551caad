/*
 * Implements ActivityComponent. A Builder collects an ActivityModule and an AppComponent, and the
 * constructor keeps the AppComponent and wraps the module's activity factory in a DoubleCheck
 * provider. Each inject call builds a fresh presenter around the repository taken from
 * AppComponent and hands it to BaseMVPActivity_MembersInjector. Presenters are not cached, so two
 * injections yield two presenters sharing whatever repository AppComponent returns.
 */
package com.hikvision.handi.b_ym_evaluate.di.component;

import android.app.Activity;

import com.hikvision.handi.b_ym_evaluate.function.evaluatedetail.EvaluateDetailActivity;
import com.hikvision.handi.b_ym_evaluate.function.evaluatedetail.EvaluateDetailPresenter;
import com.hikvision.handi.b_ym_evaluate.function.evaluatemanger.EvaluateManageActivity;
import com.hikvision.handi.b_ym_evaluate.function.evaluatemanger.EvaluateManagePresenter;
import com.hikvision.minerva.c_ym_basiclib.base.mvp.BaseMVPActivity_MembersInjector;
import com.hikvision.minerva.c_ym_basiclib.dl.module.ActivityModule;
import com.hikvision.minerva.c_ym_basiclib.dl.module.ActivityModuleFactory;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ActivityComponentImpl implements ActivityComponent {

    private final AppComponent appComponent;

    /**
     * Memoized by DoubleCheck, so the module's factory is asked for the Activity at most once per
     * component, on the first get.
     */
    private Provider<Activity> activityProvider;

    private ActivityComponentImpl(ActivityModule appModuleParam,
                                  AppComponent appComponentParam) {

        this.appComponent = appComponentParam;

        initialize(appModuleParam, appComponentParam);

    }

    public static Builder builder() {
        return new ActivityComponentImpl.Builder();
    }

    private EvaluateManagePresenter createManagePresenter() {
        // checkNotNull turns a null repository from AppComponent into a NullPointerException with
        // this message, so no presenter is built holding null.
        return new EvaluateManagePresenter(Preconditions.checkNotNull(appComponent.getEvaluateRepository(), "Cannot return null from a non-@Nullable component method"));
    }

    private EvaluateDetailPresenter createDetailPresenter() {
        return new EvaluateDetailPresenter(Preconditions.checkNotNull(appComponent.getEvaluateRepository(), "Cannot return null from a non-@Nullable component method"));
    }

    private void initialize(ActivityModule appModuleParam,
                            AppComponent appComponentParam) {
        this.activityProvider = DoubleCheck.provider(ActivityModuleFactory.create(appModuleParam));
    }

    @Override
    public void inject(EvaluateManageActivity loginActivity) {
        injectManageActivity(loginActivity);
    }

    @Override
    public void inject(EvaluateDetailActivity detailActivity) {
        injectDetailActivity(detailActivity);
    }


    /**
     * Returns the same instance it was given, once the presenter has been set on it.
     */
    private EvaluateManageActivity injectManageActivity(EvaluateManageActivity instance) {
        BaseMVPActivity_MembersInjector.injectActivity(instance, createManagePresenter());
        return instance;
    }

    private EvaluateDetailActivity injectDetailActivity(EvaluateDetailActivity instance) {
        BaseMVPActivity_MembersInjector.injectActivity(instance, createDetailPresenter());
        return instance;
    }

    public static final class Builder {

        private AppComponent appComponentField;

        private ActivityModule appModuleField;

        private Builder() {
        }

        public Builder appModule(ActivityModule appModuleParam) {
            this.appModuleField = Preconditions.checkNotNull(appModuleParam);
            return this;
        }

        public Builder appComponent(AppComponent appComponentParam) {
            this.appComponentField = Preconditions.checkNotNull(appComponentParam);
            return this;
        }

        /**
         * Both setters must have been called first, or build throws IllegalStateException naming
         * the missing type. The setters themselves reject null at once.
         */
        public ActivityComponent build() {
            if (appModuleField == null) throw new IllegalStateException(ActivityModule.class.getCanonicalName() + " must be set");
            if (appComponentField == null) throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
            return new ActivityComponentImpl(appModuleField, appComponentField);
        }
    }

}
