/*
 * Ties the device alarm screen to its presenter: the presenter loads a page and reports it through
 * the view's single callback.
 */
package com.hikvision.minerva.b_ym_alarm.function.alarmdevice;

import com.hikvision.minerva.b_ym_alarm.base.AlarmBasePresenter;
import com.hikvision.minerva.b_ym_alarm.function.alarmdevice.bean.response.AlarmDeviceResponseBodyRow;
import com.hikvision.minerva.c_ym_basiclib.base.bean.response.HikPageResponseBody;
import com.hikvision.minerva.c_ym_basiclib.base.mvp.MvpView;

public interface AlarmDeviceContract {

    interface AlarmDeviceView extends MvpView {
        /**
         * Called with result false and a null response when loading fails, so implementers must
         * check result before reading response.
         */
        void onAlarmDevicesLoaded(boolean result, HikPageResponseBody<AlarmDeviceResponseBodyRow> response);

    }

    abstract class AlarmDeviceBasePresenter extends AlarmBasePresenter<AlarmDeviceView> {

    }
}
