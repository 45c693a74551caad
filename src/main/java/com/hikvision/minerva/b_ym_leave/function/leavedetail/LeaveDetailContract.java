/*
 * Defines the contract between the leave detail screen and its presenter: the view callbacks the
 * presenter drives, and the abstract presenter type bound to that view.
 */
package com.hikvision.minerva.b_ym_leave.function.leavedetail;

import com.hikvision.minerva.b_ym_leave.base.LeavePresenter;
import com.hikvision.minerva.b_ym_leave.function.leavedetail.bean.response.LeaveDetailResponseBody;
import com.hikvision.minerva.c_ym_basiclib.base.mvp.MvpView;

public interface LeaveDetailContract {

    interface LeaveDetailView extends MvpView {
        /**
         * Called with a loaded record so the screen can fill its fields.
         */
        void showLeaveDetail(LeaveDetailResponseBody leaveDetail);
        /**
         * Reports whether deleting the leave succeeded; true makes the activity close itself.
         */
        void showDeleteResult(boolean isSuccess);
    }

    /**
     * Ties LeavePresenter to LeaveDetailView so the concrete presenter's getView returns this view
     * type.
     */
    abstract class LeaveDetailBasePresenter extends LeavePresenter<LeaveDetailView> {
    }
}
