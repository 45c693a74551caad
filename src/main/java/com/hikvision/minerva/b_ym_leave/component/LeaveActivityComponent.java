/*
 * Declares the Dagger component that injects the six leave screens, with one method per activity
 * type, built on top of LeaveAppComponent.
 */
package com.hikvision.minerva.b_ym_leave.component;

import com.hikvision.minerva.b_ym_leave.function.choosestudent.ChooseStudentActivity;
import com.hikvision.minerva.b_ym_leave.function.leavedetail.LeaveDetailActivity;
import com.hikvision.minerva.b_ym_leave.function.leavemanage.LeaveManageActivity;
import com.hikvision.minerva.b_ym_leave.function.leavesearch.LeaveSearchActivity;
import com.hikvision.minerva.b_ym_leave.function.newleave.NewLeaveActivity;
import com.hikvision.minerva.b_ym_leave.function.searchstudent.StudentSearchActivity;
import com.hikvision.minerva.c_ym_basiclib.dl.module.ActivityModule;
import com.hikvision.minerva.c_ym_basiclib.dl.scope.ActivityScope;

import dagger.Component;

/**
 * Activity-scoped and dependent on LeaveAppComponent, so its builder needs both an app component
 * and an ActivityModule, as DaggerLeaveActivityComponent checks.
 */
@ActivityScope
@Component(
        dependencies = {LeaveAppComponent.class},
        modules = {ActivityModule.class}
)
public interface LeaveActivityComponent {

    void injectLeaveDetailActivity(LeaveDetailActivity leaveDetailActivity);

    void injectStudentSearchActivity(StudentSearchActivity studentSearchActivity);

    void injectLeaveSearchActivity(LeaveSearchActivity leaveSearchActivity);

    void injectChooseStudentActivity(ChooseStudentActivity chooseStudentActivity);

    void injectNewLeaveActivity(NewLeaveActivity newLeaveActivity);

    void injectLeaveManageActivity(LeaveManageActivity leaveManageActivity);
}
