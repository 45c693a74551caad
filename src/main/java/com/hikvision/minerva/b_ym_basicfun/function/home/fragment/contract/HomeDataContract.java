/*
 * Declares the home view's four callbacks and the abstract presenter base that HomeDataPresenter
 * fills in. Each load method of that presenter reports success through one of these callbacks.
 */
package com.hikvision.minerva.b_ym_basicfun.function.home.fragment.contract;

import com.hikvision.minerva.b_ym_alarm.function.alarmrecordlist.bean.response.AlarmRecordListResponseBodyRow;
import com.hikvision.minerva.b_ym_basicfun.base.BasicPresenter;
import com.hikvision.minerva.b_ym_basicfun.function.home.fragment.bean.response.AttendanceStatisReponseBody;
import com.hikvision.minerva.b_ym_basicfun.function.home.fragment.bean.response.SchoolAndDeviceResponseBody;
import com.hikvision.minerva.c_ym_basiclib.base.bean.response.HikPageResponseBody;
import com.hikvision.minerva.c_ym_basiclib.base.mvp.MvpView;
import com.hikvision.minerva.c_ym_basiclib.push.bean.PushReceiveBody;

import java.util.List;

public interface HomeDataContract {

    interface View2 extends MvpView {

        void showSchoolAndDevice(SchoolAndDeviceResponseBody schoolAndDeviceResponseBody);

        void showAttendanceStatis(AttendanceStatisReponseBody attendanceStatisReponseBody);

        /**
         * On failure HomeDataPresenter passes false with a null body, so the body may be read only
         * when the flag is true.
         */
        void showAlarmRecords(boolean success, HikPageResponseBody<AlarmRecordListResponseBodyRow> hikPageResponseBody);

        /**
         * The page number and size are echoed from the request, even on failure, when the list is
         * null.
         */
        void showPushRecords(boolean success, int pageNum, int pageSize, List<PushReceiveBody> pushBodys);

    }

    abstract class Presenter extends BasicPresenter<View2> {

    }

}
