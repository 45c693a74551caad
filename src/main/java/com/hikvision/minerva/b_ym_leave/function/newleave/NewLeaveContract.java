/*
 * Pairs the new-leave presenter with the view callbacks it reports to: work-rest info loaded or
 * failed, and leave created or edited.
 */
package com.hikvision.minerva.b_ym_leave.function.newleave;

import com.hikvision.minerva.b_ym_leave.base.LeavePresenter;
import com.hikvision.minerva.b_ym_leave.function.newleave.bean.response.WorkRestInfoResponsetBody;
import com.hikvision.minerva.c_ym_basiclib.base.mvp.MvpView;

public interface NewLeaveContract {
    /**
     * Presenter for the new-leave screen. It is tied to IView through LeavePresenter.
     */
    abstract class Presenter extends LeavePresenter<IView> {}

    /**
     * No callback carries error detail, and only work-rest info has a failure callback.
     */
    interface IView extends MvpView {
        void onWorkRestInfoLoaded(WorkRestInfoResponsetBody body);

        void onLeaveCreated();

        void onLeaveEdited();

        void onWorkRestInfoFailed();
    }
}
