/*
 * Builds and injects the leave module's screens. Each inject method creates a new presenter around
 * the LeaveRepository taken from the app component and hands it to the activity's members
 * injector. Four screens use the plain MVP injector and the two search screens use the search
 * injector. The Builder must receive both the activity module and the app component before build,
 * and the component keeps the app component for every presenter it makes.
 */
package com.hikvision.minerva.b_ym_leave.component;

import android.app.Activity;

import com.hikvision.minerva.b_ym_leave.function.choosestudent.ChooseStudentActivity;
import com.hikvision.minerva.b_ym_leave.function.choosestudent.ChooseStudentPresenter;
import com.hikvision.minerva.b_ym_leave.function.leavedetail.LeaveDetailActivity;
import com.hikvision.minerva.b_ym_leave.function.leavedetail.LeaveDetailPresenter;
import com.hikvision.minerva.b_ym_leave.function.leavemanage.LeaveManageActivity;
import com.hikvision.minerva.b_ym_leave.function.leavemanage.LeaveManagePresenter;
import com.hikvision.minerva.b_ym_leave.function.leavesearch.LeaveSearchActivity;
import com.hikvision.minerva.b_ym_leave.function.leavesearch.LeaveSearchPresenter;
import com.hikvision.minerva.b_ym_leave.function.newleave.NewLeaveActivity;
import com.hikvision.minerva.b_ym_leave.function.newleave.NewLeavePresenter;
import com.hikvision.minerva.b_ym_leave.function.searchstudent.StudentSearchActivity;
import com.hikvision.minerva.b_ym_leave.function.searchstudent.StudentSearchPresenter;
import com.hikvision.minerva.c_ym_basiclib.base.mvp.BaseMVPActivity_MembersInjector;
import com.hikvision.minerva.c_ym_basiclib.base.search.SearchBaseActivity_MembersInjector;
import com.hikvision.minerva.c_ym_basiclib.dl.module.ActivityModule;
import com.hikvision.minerva.c_ym_basiclib.dl.module.ActivityModuleFactory;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerLeaveActivityComponent implements LeaveActivityComponent {
    /**
     * Activity from the activity module, wrapped by DoubleCheck so that this component keeps one
     * instance.
     */
    private Provider<Activity> activityProvider;
    /**
     * Source of the shared LeaveRepository handed to every presenter.
     */
    private final LeaveAppComponent appComponent;
    private DaggerLeaveActivityComponent(Builder builder) {
        this.appComponent = builder.appComponent;
        initialize(builder);
    }

    public static Builder builder() {
        return new Builder();
    }

    /**
     * Nothing is cached, so every call builds a new presenter. checkNotNull throws if the app
     * component hands back a null repository. The other presenter getters follow the same pattern.
     */
    private LeaveManagePresenter getLeaveManagePresenter() {
        return new LeaveManagePresenter(Preconditions.checkNotNull(this.appComponent.getLeaveModel(), "Cannot return null from a non-@Nullable component method"));
    }

    private LeaveSearchPresenter getLeaveSearchPresenter2() {
        return new LeaveSearchPresenter(Preconditions.checkNotNull(this.appComponent.getLeaveModel(), "Cannot return null from a non-@Nullable component method"));
    }

    private NewLeavePresenter getNewLeavePresenter() {
        return new NewLeavePresenter(Preconditions.checkNotNull(this.appComponent.getLeaveModel(), "Cannot return null from a non-@Nullable component method"));
    }

    private ChooseStudentPresenter getChooseStudentPresenter() {
        return new ChooseStudentPresenter(Preconditions.checkNotNull(this.appComponent.getLeaveModel(), "Cannot return null from a non-@Nullable component method"));
    }

    private LeaveDetailPresenter getLeaveDetailPresenter() {
        return new LeaveDetailPresenter(Preconditions.checkNotNull(this.appComponent.getLeaveModel(), "Cannot return null from a non-@Nullable component method"));
    }

    private StudentSearchPresenter getStudentSearchPresenter() {
        return new StudentSearchPresenter(Preconditions.checkNotNull(this.appComponent.getLeaveModel(), "Cannot return null from a non-@Nullable component method"));
    }

    private void initialize(Builder builder) {
        // Only the activity provider needs setting up, because presenters are built on demand.
        this.activityProvider = DoubleCheck.provider(ActivityModuleFactory.create(builder.baseModule));
    }

    @Override
    public void injectLeaveDetailActivity(LeaveDetailActivity leaveDetailActivity) {
        injectLeaveDetailActivityMembers(leaveDetailActivity);
    }

    @Override
    public void injectStudentSearchActivity(StudentSearchActivity studentSearchActivity) {
        injectStudentSearchActivityMembers(studentSearchActivity);
    }

    @Override
    public void injectLeaveSearchActivity(LeaveSearchActivity leaveSearchActivity) {
        injectLeaveSearchActivityMembers(leaveSearchActivity);
    }

    @Override
    public void injectChooseStudentActivity(ChooseStudentActivity chooseStudentActivity) {
        injectChooseStudentActivityMembers(chooseStudentActivity);
    }

    @Override
    public void injectNewLeaveActivity(NewLeaveActivity newLeaveActivity) {
        injectNewLeaveActivityMembers(newLeaveActivity);
    }

    @Override
    public void injectLeaveManageActivity(LeaveManageActivity leaveManageActivity) {
        injectLeaveManageActivityMembers(leaveManageActivity);
    }


    private LeaveManageActivity injectLeaveManageActivityMembers(LeaveManageActivity instance) {
        // Plain MVP screens are injected through BaseMVPActivity_MembersInjector, each with a
        // fresh presenter.
        BaseMVPActivity_MembersInjector.injectActivity(instance, getLeaveManagePresenter());
        return instance;
    }

    private LeaveSearchActivity injectLeaveSearchActivityMembers(LeaveSearchActivity instance) {
        // The search screens are injected through SearchBaseActivity_MembersInjector instead.
        SearchBaseActivity_MembersInjector.injectActivity(instance, getLeaveSearchPresenter2());
        return instance;
    }


    private NewLeaveActivity injectNewLeaveActivityMembers(NewLeaveActivity instance) {
        BaseMVPActivity_MembersInjector.injectActivity(instance, getNewLeavePresenter());
        return instance;
    }

    private ChooseStudentActivity injectChooseStudentActivityMembers(ChooseStudentActivity instance) {
        BaseMVPActivity_MembersInjector.injectActivity(instance, getChooseStudentPresenter());
        return instance;
    }

    private LeaveDetailActivity injectLeaveDetailActivityMembers(LeaveDetailActivity instance) {
        BaseMVPActivity_MembersInjector.injectActivity(instance, getLeaveDetailPresenter());
        return instance;
    }


    private StudentSearchActivity injectStudentSearchActivityMembers(StudentSearchActivity instance) {
        SearchBaseActivity_MembersInjector.injectActivity(instance, getStudentSearchPresenter());
        return instance;
    }

    public static final class Builder {
        private ActivityModule baseModule;

        private LeaveAppComponent appComponent;

        private Builder() {
        }

        public Builder baseModule(ActivityModule baseModule) {
            // A null module is rejected here at once rather than at build.
            this.baseModule = Preconditions.checkNotNull(baseModule);
            return this;
        }

        public Builder appComponent(LeaveAppComponent appComponent) {
            this.appComponent = Preconditions.checkNotNull(appComponent);
            return this;
        }

        /**
         * Both inputs are required, and a missing one fails with an IllegalStateException naming
         * its type.
         */
        public LeaveActivityComponent build() {
            if (this.baseModule == null) {
                throw new IllegalStateException(ActivityModule.class.getCanonicalName() + " must be set");
            }
            if (this.appComponent == null) {
                throw new IllegalStateException(LeaveAppComponent.class.getCanonicalName() + " must be set");
            }
            return new DaggerLeaveActivityComponent(this);
        }
    }
}
