/*
 * Pairs a view that receives one attendance-rate result with the abstract presenter base that
 * AttendanceRatePresenter extends.
 */
package com.hikvision.minerva.b_ym_basicfun.function.home.fragment.contract;

import com.hikvision.minerva.b_ym_basicfun.base.BasicPresenter;
import com.hikvision.minerva.b_ym_basicfun.function.home.fragment.bean.response.AttendanceRateResponseBody;
import com.hikvision.minerva.c_ym_basiclib.base.mvp.MvpView;

public interface AttendanceRateContract {

    interface View2 extends MvpView {

        /**
         * The personnel type is echoed from the request.
         */
        void showAttendanceRate(String personnelType,AttendanceRateResponseBody attendanceRateResponseBody);

    }

    abstract class Presenter extends BasicPresenter<View2> {

    }

}
