/*
 * Defines the two-way link of the record list. The presenter reports loaded pages, with a success
 * flag, and a completed batch handle through View2. The abstract presenter ties AlarmBasePresenter
 * to that view type.
 */
package com.hikvision.minerva.b_ym_alarm.function.alarmrecordlist;

import com.hikvision.minerva.b_ym_alarm.base.AlarmBasePresenter;
import com.hikvision.minerva.b_ym_alarm.function.alarmrecordlist.bean.response.AlarmRecordListResponseBodyRow;
import com.hikvision.minerva.c_ym_basiclib.base.bean.response.HikPageResponseBody;
import com.hikvision.minerva.c_ym_basiclib.base.mvp.MvpView;

public interface AlarmRecordListContract {

    interface View2 extends MvpView {
        void onRecordsLoaded(boolean isSuccess, HikPageResponseBody<AlarmRecordListResponseBodyRow> pages);

        void onHandleSuccess();
    }

    abstract class AbstractAlarmRecordListPresenter extends AlarmBasePresenter<View2> {

    }
}
