/*
 * Runs the record list's two network calls for the activity: loading a page of alarm records and
 * submitting a batch handle. Each call goes through the injected repository, runs on an IO thread
 * with results delivered on the main thread, and is registered with addDisposable. Results come
 * back through the View2 callbacks.
 */
package com.hikvision.minerva.b_ym_alarm.function.alarmrecordlist;

import com.hikvision.minerva.b_ym_alarm.function.alarmdetail.bean.request.AlarmHandleRequestBody;
import com.hikvision.minerva.b_ym_alarm.function.alarmrecordlist.bean.request.AlarmRecordListRequestBody;
import com.hikvision.minerva.b_ym_alarm.function.alarmrecordlist.bean.response.AlarmRecordListResponseBodyRow;
import com.hikvision.minerva.b_ym_alarm.repository.AlarmRepository;
import com.hikvision.minerva.c_ym_basiclib.base.bean.response.HikPageResponseBody;
import com.hikvision.minerva.c_ym_basiclib.repository.http.observer.BodyResponseObserver;
import com.hikvision.minerva.c_ym_basiclib.repository.http.observer.PageResponseObserver;
import com.hikvision.minerva.c_ym_basiclib.util.ObjectToMap;
import com.hikvision.minerva.c_ym_basiclib.util.RxSchedulers;

import javax.inject.Inject;

/**
 * 报警记录
 */
public class AlarmRecordListPresenter extends AlarmRecordListContract.AbstractAlarmRecordListPresenter {

    @Inject
    public AlarmRecordListPresenter(AlarmRepository repository) {
        super.repository = repository;
    }

    public void loadAlarmRecords(AlarmRecordListRequestBody requestBody) {
        addDisposable(repository
                .getAlarmRecords(ObjectToMap.toMap(requestBody))
                .compose(RxSchedulers.ioToMainThread())
                .subscribeWith(new PageResponseObserver<HikPageResponseBody<AlarmRecordListResponseBodyRow>>(view) {

                    @Override
                    public void onSuccess(HikPageResponseBody<AlarmRecordListResponseBodyRow> result) {
                        AlarmRecordListPresenter.this.view.onRecordsLoaded(true, result);
                    }

                    @Override
                    public void handleFailure(int code, String msg, Throwable t) {
                        // On failure the base observer's handling runs first; then the view gets a
                        // null page with isSuccess false, which lets the activity end its refresh
                        // or load-more state.
                        super.handleFailure(code, msg, t);
                        AlarmRecordListPresenter.this.view.onRecordsLoaded(false, null);
                    }
                })
        );
    }

    public void sendHandleRequest(AlarmHandleRequestBody requestBody) {
        addDisposable(repository
                .handleAlarm(requestBody)
                .compose(RxSchedulers.ioToMainThread())
                .subscribeWith(new BodyResponseObserver(view) {

                    // Only success is forwarded: the view's onHandleSuccess marks the submitted
                    // rows handled, while a failure gets just BodyResponseObserver's own handling
                    // and leaves the rows as they were.
                    @Override
                    public void onSuccess() {
                        AlarmRecordListPresenter.this.view.onHandleSuccess();
                    }
                })
        );
    }
}
