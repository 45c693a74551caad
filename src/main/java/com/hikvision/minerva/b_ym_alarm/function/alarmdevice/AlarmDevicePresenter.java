/*
 * Presenter that turns a device request into a query map, loads it from the repository on an IO
 * thread, and delivers the page to the view on the main thread. The disposable is registered
 * through addDisposable, and the observer shows loading when it starts.
 */
package com.hikvision.minerva.b_ym_alarm.function.alarmdevice;

import com.hikvision.minerva.b_ym_alarm.repository.AlarmRepository;
import com.hikvision.minerva.b_ym_alarm.function.alarmdevice.bean.request.AlarmDeviceRequestBody;
import com.hikvision.minerva.b_ym_alarm.function.alarmdevice.bean.response.AlarmDeviceResponseBodyRow;
import com.hikvision.minerva.c_ym_basiclib.base.bean.response.HikPageResponseBody;
import com.hikvision.minerva.c_ym_basiclib.base.bean.response.HikResponse;
import com.hikvision.minerva.c_ym_basiclib.repository.http.observer.PageResponseObserver;
import com.hikvision.minerva.c_ym_basiclib.util.ObjectToMap;
import com.hikvision.minerva.c_ym_basiclib.util.RxSchedulers;

import javax.inject.Inject;

public class AlarmDevicePresenter extends AlarmDeviceContract.AlarmDeviceBasePresenter {
  @Inject
  public AlarmDevicePresenter(AlarmRepository alarmRepository) {
    repository = alarmRepository;
  }

  /**
   * Successful pages reach the view with true. Failures arrive through handleFailure as false with
   * a null body, so the view alone decides what to show.
   */
  public void loadAlarmDevices(AlarmDeviceRequestBody body) {
    addDisposable(
        repository.getAlarmDevices(ObjectToMap.toMap(body))
            .compose(RxSchedulers.<HikResponse<HikPageResponseBody<AlarmDeviceResponseBodyRow>>>ioToMainThread())
            .subscribeWith(new PageResponseObserver<HikPageResponseBody<AlarmDeviceResponseBodyRow>>(view) {
              @Override
              protected void onStart() {
                super.onStart();
                // Calls the presenter's view field directly after the base observer's own start
                // handling.
                AlarmDevicePresenter.this.view.showLoading();
              }

              @Override
              public void onSuccess(HikPageResponseBody<AlarmDeviceResponseBodyRow> data) {
                getView().onAlarmDevicesLoaded(true, data);
              }

              @Override
              public void handleFailure(int code, String msg, Throwable e) {
                // The code, message and error are dropped; the view only learns that the load
                // failed.
                getView().onAlarmDevicesLoaded(false, null);
              }
            })
    );
  }
}
