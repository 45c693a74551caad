/*
 * Supplies the Dagger components used to inject leave-module activities. createActivityComponent
 * builds a per-activity component whose parent is the app-level component from getLeaveComponent,
 * plus the module from createModule. The app-level component is built on first request and then
 * reused by later calls on the same activity.
 */
package com.hikvision.minerva.b_ym_leave.base;

import com.hikvision.minerva.b_ym_leave.di.module.ApiModule;
import com.hikvision.minerva.b_ym_leave.di.module.LeaveModule;
import com.hikvision.minerva.b_ym_leave.component.DaggerLeaveActivityComponent;
import com.hikvision.minerva.b_ym_leave.component.DaggerLeaveAppComponent;
import com.hikvision.minerva.b_ym_leave.component.LeaveActivityComponent;
import com.hikvision.minerva.b_ym_leave.component.LeaveAppComponent;
import com.hikvision.minerva.c_ym_basiclib.BaseApp;
import com.hikvision.minerva.c_ym_basiclib.base.mvp.BaseMVPActivity;
import com.hikvision.minerva.c_ym_basiclib.base.mvp.BasePresenter;
import com.hikvision.minerva.c_ym_basiclib.util.AppUtils;

/*
 * @Content 请假App MVP基类活动
 */
public abstract class LeaveMVPActivity<P extends BasePresenter>
        extends BaseMVPActivity<P, LeaveActivityComponent, LeaveAppComponent> {

    /**
     * Cached app-level component. It is null until getLeaveComponent first runs, and it belongs to
     * this activity instance, so other activities build their own.
     */
    private LeaveAppComponent leaveComponent;

    protected LeaveActivityComponent createActivityComponent() {
        return DaggerLeaveActivityComponent.builder()
                .appComponent(getLeaveComponent())
                .baseModule(createModule())
                .build();
    }

    /**
     * 初始化ComponentApp
     */
    protected LeaveAppComponent getLeaveComponent() {
        // This builds the component lazily, on first call only. The context from AppUtils must be
        // a BaseApp, or the cast throws ClassCastException.
        if (null == leaveComponent) {
            this.leaveComponent = DaggerLeaveAppComponent.builder()
                    .leaveModule(new LeaveModule((BaseApp) AppUtils.getContext()))
                    .networkModule(new ApiModule())
                    .build();
        }
        return leaveComponent;
    }
}
