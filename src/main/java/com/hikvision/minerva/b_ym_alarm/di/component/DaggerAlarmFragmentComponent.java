/*
 * Implements AlarmFragmentComponent by wiring a presenter into the alarm device fragment. The
 * builder requires both a FragmentModule and an AlarmAppComponent before build succeeds. Each
 * injectAlarmDevice call creates a new presenter around the repository from the app component and
 * passes it to BaseMVPFragment_MembersInjector. The Activity provider set up in initialize is
 * lazily cached through DoubleCheck.
 */
package com.hikvision.minerva.b_ym_alarm.di.component;

import android.app.Activity;

import com.hikvision.minerva.b_ym_alarm.function.alarmdevice.AlarmDeviceFragment;
import com.hikvision.minerva.b_ym_alarm.function.alarmdevice.AlarmDevicePresenter;
import com.hikvision.minerva.c_ym_basiclib.base.mvp.BaseMVPFragment_MembersInjector;
import com.hikvision.minerva.c_ym_basiclib.dl.module.FragmentModule;
import com.hikvision.minerva.c_ym_basiclib.dl.module.FragmentModuleFactory;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerAlarmFragmentComponent implements AlarmFragmentComponent {
    private Provider<Activity> activityProvider;
    /**
     * Parent component, asked for the repository each time a presenter is built.
     */
    private final AlarmAppComponent appComponent;

    private DaggerAlarmFragmentComponent(FragmentModule fragmentModuleParam, AlarmAppComponent appComponent) {
        this.appComponent = appComponent;
        initialize(fragmentModuleParam, appComponent);
    }

    public static FragmentComponentBuilder builder() {
        return new FragmentComponentBuilder();
    }

    /**
     * A fresh presenter is made on every injection. If alarmService() returned null, this would
     * throw a NullPointerException with the message below.
     */
    private AlarmDevicePresenter alarmDevicePresenter() {
        return new AlarmDevicePresenter(Preconditions.checkNotNull(appComponent.alarmService(), "Cannot return null from a non-@Nullable component method"));
    }

    /**
     * The FragmentModule factory is wrapped so the Activity it provides is obtained once, on first
     * request, then reused.
     */
    private void initialize(final FragmentModule fragmentModuleParam, final AlarmAppComponent appComponent) {
        this.activityProvider = DoubleCheck.provider(FragmentModuleFactory.create(fragmentModuleParam));
    }

    @Override
    public void injectAlarmDevice(AlarmDeviceFragment fragment) {
        injectFragment(fragment);
    }

    /**
     * The fragment must already be constructed; its presenter is set through the base MVP fragment
     * injector and the same instance is returned.
     */
    private AlarmDeviceFragment injectFragment(AlarmDeviceFragment instance) {
        BaseMVPFragment_MembersInjector.injectFragment(instance, this.alarmDevicePresenter());
        return instance;
    }

    public static final class FragmentComponentBuilder {
        private FragmentModule fragmentModule;
        private AlarmAppComponent appComponent;

        private FragmentComponentBuilder() {
        }

        public FragmentComponentBuilder setFragmentModule(FragmentModule fragmentModule) {
            // Null fails here straight away, so build only detects a setter that was never called.
            this.fragmentModule = Preconditions.checkNotNull(fragmentModule);
            return this;
        }

        public FragmentComponentBuilder setAppComponent(AlarmAppComponent appComponent) {
            this.appComponent = Preconditions.checkNotNull(appComponent);
            return this;
        }

        public AlarmFragmentComponent build() {
            // Both inputs are required with no fallback, and a missing one throws
            // IllegalStateException naming the type.
            if (this.fragmentModule == null) {
                throw new IllegalStateException(FragmentModule.class.getCanonicalName() + " must be set");
            }
            if (this.appComponent == null) {
                throw new IllegalStateException(AlarmAppComponent.class.getCanonicalName() + " must be set");
            }
            return new DaggerAlarmFragmentComponent(this.fragmentModule, this.appComponent);
        }
    }
}
