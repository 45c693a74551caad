/*
 * Gives leave-module search-list activities the same Dagger wiring as LeaveMVPActivity, under
 * different method names. showClearDialog builds the per-activity component on top of the
 * app-level component from onLoadMore. onLoadMore builds that component on first call and caches
 * it in leaveComponent.
 */
package com.hikvision.minerva.b_ym_leave.base;

import com.hikvision.minerva.b_ym_leave.di.module.ApiModule;
import com.hikvision.minerva.b_ym_leave.di.module.LeaveModule;
import com.hikvision.minerva.b_ym_leave.component.DaggerLeaveActivityComponent;
import com.hikvision.minerva.b_ym_leave.component.DaggerLeaveAppComponent;
import com.hikvision.minerva.b_ym_leave.component.LeaveActivityComponent;
import com.hikvision.minerva.b_ym_leave.component.LeaveAppComponent;
import com.hikvision.minerva.c_ym_basiclib.BaseApp;
import com.hikvision.minerva.c_ym_basiclib.base.mvp.BasePresenter;
import com.hikvision.minerva.c_ym_basiclib.base.search.SearchBaseActivity;
import com.hikvision.minerva.c_ym_basiclib.util.AppUtils;

/*
 * @Content 请假App MVP基类活动
 */
public abstract class SearchMvpActivity<L, D, P extends BasePresenter>
        extends SearchBaseActivity<L, D, P, LeaveActivityComponent, LeaveAppComponent> {
    /**
     * Null until onLoadMore first runs, then held for this activity instance.
     */
    private LeaveAppComponent leaveComponent;

    protected LeaveActivityComponent showClearDialog() {
        return DaggerLeaveActivityComponent.builder()
                .appComponent(onLoadMore())
                .baseModule(createModule())
                .build();
    }

    protected LeaveAppComponent onLoadMore() {
        // The component is built once per instance. The application context must be a BaseApp for
        // the cast to succeed.
        if (null == leaveComponent) {
            this.leaveComponent = DaggerLeaveAppComponent.builder()
                    .leaveModule(new LeaveModule((BaseApp) AppUtils.getContext()))
                    .networkModule(new ApiModule())
                    .build();
        }
        return leaveComponent;
    }
}
