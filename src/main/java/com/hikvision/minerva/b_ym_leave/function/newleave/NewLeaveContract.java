package com.hikvision.minerva.b_ym_leave.function.newleave;

import com.hikvision.minerva.b_ym_leave.base.BaseLeavePresenter;
import com.hikvision.minerva.b_ym_leave.function.newleave.bean.response.WorkRestInfoResponsetBody;
import com.hikvision.minerva.c_ym_basiclib.base.mvp.BaseView;

public interface NewLeaveContract {
    /**
     * Presenter for the new-leave screen. It is tied to IView through BaseLeavePresenter.
     */
    abstract class Presenter extends BaseLeavePresenter<IView> {}

    interface IView extends BaseView {
        void onWorkRestInfoLoaded(WorkRestInfoResponsetBody body);

        void onLeaveCreated();

        void onLeaveEdited();

        /**
         * A separate callback for a failed work-rest load, so the screen can react without result
         * data.
         */
        void onWorkRestInfoFailed();
    }
}
