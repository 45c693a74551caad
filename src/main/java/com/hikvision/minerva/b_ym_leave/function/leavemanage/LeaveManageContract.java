/*
 * Pairs the leave-list screen's view callbacks with its presenter base type, so the activity and
 * presenter depend only on this contract.
 */
package com.hikvision.minerva.b_ym_leave.function.leavemanage;

import com.hikvision.minerva.b_ym_common.function.leave.bean.response.LeaveManageResponseRowBody;
import com.hikvision.minerva.b_ym_leave.base.LeavePresenter;
import com.hikvision.minerva.b_ym_leave.function.leavemanage.bean.response.ClassResponseBody;
import com.hikvision.minerva.c_ym_basiclib.base.bean.response.HikPageResponseBody;
import com.hikvision.minerva.c_ym_basiclib.base.mvp.MvpView;

import java.util.List;

/**
 * @Description:leavemanage的接口代理
 */
public interface LeaveManageContract {

    interface LeaveManageView extends MvpView {

        /**
         * Receives the raw class list from the repository, which may be null or empty.
         */
        void showClasses(List<ClassResponseBody> classes);

        //显示请假列表
        void showLeaveList(boolean isSuccess,HikPageResponseBody<LeaveManageResponseRowBody> leaveData);

    }

    /**
     * Ties LeavePresenter to this view type, so the presenter's view field has these callbacks.
     */
    abstract class LeaveManageBasePresenter extends LeavePresenter<LeaveManageView> {

    }
}
