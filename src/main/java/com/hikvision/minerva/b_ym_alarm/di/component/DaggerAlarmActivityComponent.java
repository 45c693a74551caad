/*
 * Implements AlarmActivityComponent by wiring presenters into the alarm record list and alarm
 * detail activities. A caller gets a builder, supplies both an ActivityModule and an
 * AlarmAppComponent, and calls build; the constructor keeps the app component and sets up the
 * activity provider. Each inject call creates a fresh presenter around the repository returned by
 * the app component and hands it to BaseMVPActivity_MembersInjector. Presenters are not cached, so
 * every injection builds a new one, while the repository behind them comes from the parent
 * component.
 */
package com.hikvision.minerva.b_ym_alarm.di.component;

import android.app.Activity;

import com.hikvision.minerva.b_ym_alarm.function.alarmdetail.AlarmDetailActivity;
import com.hikvision.minerva.b_ym_alarm.function.alarmdetail.AlarmDetailPresenter;
import com.hikvision.minerva.b_ym_alarm.function.alarmrecordlist.AlarmRecordListActivity;
import com.hikvision.minerva.b_ym_alarm.function.alarmrecordlist.AlarmRecordListPresenter;
import com.hikvision.minerva.c_ym_basiclib.base.mvp.BaseMVPActivity_MembersInjector;
import com.hikvision.minerva.c_ym_basiclib.dl.module.ActivityModule;
import com.hikvision.minerva.c_ym_basiclib.dl.module.ActivityModuleFactory;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerAlarmActivityComponent implements AlarmActivityComponent {
    private Provider<Activity> activityProvider;
    /**
     * Parent component, queried for the repository each time a presenter is built rather than
     * copying it once at construction.
     */
    private final AlarmAppComponent appComponent;

    private DaggerAlarmActivityComponent(ActivityModule activityModuleParam, AlarmAppComponent appComponent) {
        this.appComponent = appComponent;
        initialize(activityModuleParam, appComponent);
    }

    /**
     * The constructor is private, so a component can only be obtained through this builder.
     */
    public static ActivityComponentBuilder builder() {
        return new ActivityComponentBuilder();
    }

    /**
     * Builds a new presenter on every call. A null from alarmService() fails here with a
     * NullPointerException carrying the message below, rather than reaching the presenter.
     */
    private AlarmRecordListPresenter alarmRecordListPresenter() {
        return new AlarmRecordListPresenter(Preconditions.checkNotNull(appComponent.alarmService(), "Cannot return null from a non-@Nullable component method"));
    }

    private AlarmDetailPresenter alarmDetailPresenter() {
        return new AlarmDetailPresenter(Preconditions.checkNotNull(appComponent.alarmService(), "Cannot return null from a non-@Nullable component method"));
    }

    /**
     * DoubleCheck makes the module's Activity factory run lazily, at most once, and reuse that
     * result. The appComponent argument is not needed here because the constructor already stored
     * it.
     */
    private void initialize(final ActivityModule activityModuleParam, final AlarmAppComponent appComponent) {
        this.activityProvider = DoubleCheck.provider(ActivityModuleFactory.create(activityModuleParam));
    }

    @Override
    public void injectAlarmRecordList(AlarmRecordListActivity activity) {
        injectRecordList(activity);
    }

    @Override
    public void injectAlarmDetail(AlarmDetailActivity activity) {
        injectDetail(activity);
    }

    /**
     * The activity must already exist; its presenter is set through the base MVP activity injector
     * and the same instance is returned.
     */
    private AlarmRecordListActivity injectRecordList(AlarmRecordListActivity instance) {
        BaseMVPActivity_MembersInjector.injectActivity(instance, this.alarmRecordListPresenter());
        return instance;
    }

    private AlarmDetailActivity injectDetail(AlarmDetailActivity instance) {
        BaseMVPActivity_MembersInjector.injectActivity(instance, this.alarmDetailPresenter());
        return instance;
    }

    public static final class ActivityComponentBuilder {
        private ActivityModule activityModule;
        private AlarmAppComponent appComponent;

        private ActivityComponentBuilder() {
        }

        public ActivityComponentBuilder setActivityModule(ActivityModule activityModule) {
            // Rejects null immediately with a NullPointerException, so build only has to catch a
            // setter that was never called.
            this.activityModule = Preconditions.checkNotNull(activityModule);
            return this;
        }

        public ActivityComponentBuilder setAppComponent(AlarmAppComponent appComponent) {
            this.appComponent = Preconditions.checkNotNull(appComponent);
            return this;
        }

        public AlarmActivityComponent build() {
            // Neither input has a default, so a missing one ends in IllegalStateException naming
            // the absent type. Calling build again yields a separate component that shares the
            // same module and parent.
            if (this.activityModule == null) {
                throw new IllegalStateException(ActivityModule.class.getCanonicalName() + " must be set");
            }
            if (this.appComponent == null) {
                throw new IllegalStateException(AlarmAppComponent.class.getCanonicalName() + " must be set");
            }
            return new DaggerAlarmActivityComponent(this.activityModule, this.appComponent);
        }
    }
}
