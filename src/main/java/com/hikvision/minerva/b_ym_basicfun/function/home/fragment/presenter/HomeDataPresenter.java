/*
 * Drives the home screen's four data loads. Three go through the repository as reactive streams
 * with DataResponseObserver or PageResponseObserver, suppress the loading view and forward results
 * to the view; only the alarm load also tells the view of a failure through its own callback. Push
 * records take a separate path: a Flowable runs a repository query inside Flowable.create, stores
 * its Subscription through doOnSubscribe, and cancels that subscription when an error or
 * completion arrives. The disposables from the first three loads are registered with
 * addDisposable.
 */
package com.hikvision.minerva.b_ym_basicfun.function.home.fragment.presenter;

import com.hikvision.minerva.b_ym_alarm.function.alarmrecordlist.bean.request.AlarmRecordListRequestBody;
import com.hikvision.minerva.b_ym_alarm.function.alarmrecordlist.bean.response.AlarmRecordListResponseBodyRow;
import com.hikvision.minerva.b_ym_basicfun.data.BasicRepository;
import com.hikvision.minerva.b_ym_basicfun.function.home.fragment.contract.HomeDataContract;
import com.hikvision.minerva.b_ym_basicfun.function.home.fragment.bean.requset.AttendanceStatisRequsetBody;
import com.hikvision.minerva.b_ym_basicfun.function.home.fragment.bean.requset.SchoolDeviceRequsetBody;
import com.hikvision.minerva.b_ym_basicfun.function.home.fragment.bean.response.AttendanceStatisReponseBody;
import com.hikvision.minerva.b_ym_basicfun.function.home.fragment.bean.response.SchoolAndDeviceResponseBody;
import com.hikvision.minerva.c_ym_basiclib.base.bean.response.HikPageResponseBody;
import com.hikvision.minerva.c_ym_basiclib.util.RxSchedulers;
import com.hikvision.minerva.c_ym_basiclib.util.ObjectToMap;
import com.hikvision.minerva.c_ym_basiclib.push.bean.PushReceiveBody;
import com.hikvision.minerva.c_ym_basiclib.repository.http.observer.DataResponseObserver;
import com.hikvision.minerva.c_ym_basiclib.repository.http.observer.PageResponseObserver;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.FlowableEmitter;
import io.reactivex.disposables.Disposable;
import io.reactivex.subscribers.ResourceSubscriber;

import java.util.List;

import javax.inject.Inject;

import org.reactivestreams.Subscription;

public class HomeDataPresenter extends HomeDataContract.Presenter {

    /**
     * Set in doOnSubscribe when loadPushRecords subscribes, and used by that subscriber's onError
     * and onComplete. A second load replaces it with the newer subscription.
     */
    private Subscription subscription;

    @Inject
    public HomeDataPresenter(BasicRepository repository){
        super.repository = repository;
    }

    public void loadSchoolAndDevice(SchoolDeviceRequsetBody schoolDeviceRequsetBody) {
        Disposable disposable = repository.getSchoolAndDevices(ObjectToMap.toMap(schoolDeviceRequsetBody))
                .compose(RxSchedulers.ioToMainThread())
                .subscribeWith(new DataResponseObserver<SchoolAndDeviceResponseBody>(view) {
                    // 不显示加载视图
                    @Override
                    protected void showLoadingView() {
                    }
                    @Override
                    public void onSuccess(SchoolAndDeviceResponseBody responseBody) {
                        HomeDataPresenter.this.view.showSchoolAndDevice(responseBody);
                    }
                });
        addDisposable(disposable);
    }

    public void loadAttendanceStatis(AttendanceStatisRequsetBody attendanceStatisRequsetBody) {
        Disposable disposable = repository.getAttendanceStatis(ObjectToMap.toMap(attendanceStatisRequsetBody))
                .compose(RxSchedulers.ioToMainThread())
                .subscribeWith(new DataResponseObserver<AttendanceStatisReponseBody>(view) {
                    // 不显示加载视图
                    @Override
                    protected void showLoadingView() {
                    }
                    @Override
                    public void onSuccess(AttendanceStatisReponseBody responseBody) {
                        HomeDataPresenter.this.view.showAttendanceStatis(responseBody);
                    }
                });
        addDisposable(disposable);
    }

    public void loadAlarmRecords(AlarmRecordListRequestBody alarmRecordListRequestBody) {
        // PageResponseObserver is used because the response is a paged body. handleFailure below
        // calls super first, so the observer's default failure handling runs before the view hears
        // of the failure.
        Disposable disposable = repository.getAlarmRecords(ObjectToMap.toMap(alarmRecordListRequestBody))
                .compose(RxSchedulers.ioToMainThread())
                .subscribeWith(new PageResponseObserver<HikPageResponseBody<AlarmRecordListResponseBodyRow>>(view) {
                    // 不显示加载视图
                    @Override
                    protected void showLoadingView() {
                    }
                    @Override
                    public void onSuccess(HikPageResponseBody<AlarmRecordListResponseBodyRow> responseBody) {
                        ((HomeDataContract.View2)view).showAlarmRecords(true,responseBody);
                    }

                    @Override
                    public void handleFailure(int resultCode, String resultMsg, Throwable e) {
                        super.handleFailure(resultCode, resultMsg, e);
                        ((HomeDataContract.View2)view).showAlarmRecords(false,null);
                    }
                });
        addDisposable(disposable);
    }

    /**
     * pageNum and pageSize are final so the subscriber below can echo them back to the view.
     */
    public void loadPushRecords(final int pageNum,final int pageSize,final String alternativeTenantId) {
        // Flowable.create runs the lambda when the stream is subscribed, on the scheduler chosen
        // by RxSchedulers.ioToMainThread. An exception thrown from queryPushRecords is caught by
        // create and delivered to onError.
        Disposable disposable = Flowable.create(emitter -> {
            queryPushRecords(pageNum,pageSize,alternativeTenantId,emitter);
            },
                //背压策略,发送的事件大于处理的事件且缓存没有清理时,例如订阅事件过快.设计成为只缓存背压数据就好
                BackpressureStrategy.BUFFER)
                .compose(RxSchedulers.ioToMainThread())
                .doOnSubscribe(subscription -> {
                    setSubscription(subscription);
        }).subscribeWith(new ResourceSubscriber() {
            @Override
            public void onNext(Object o) {
                // The cast holds because queryPushRecords only emits the list returned by
                // findPushes.
                List<PushReceiveBody> pushReceiveBodys = (List<PushReceiveBody>) o;
                showPushes(pushReceiveBodys);
            }

            public void showPushes(List<PushReceiveBody> pushReceiveBodys){
                view.showPushRecords(true,pageNum,pageSize,pushReceiveBodys);
            }

            @Override
            public void onError(Throwable t) {
                // Cancels the subscription stored at subscribe time, which is this stream's own
                // unless a later load replaced it. The view then gets false, the echoed page
                // values and a null list.
                subscription.cancel();
                //获取数据失败
                view.showPushRecords(false,pageNum,pageSize,null);
            }

            @Override
            public void onComplete() {
                // The same cancel on completion; queryPushRecords itself emits one list or one
                // error and never calls onComplete.
                subscription.cancel();
            }
        });
    }

    /**
     * Reads one page of pushes for the tenant. A null result becomes onError with a bare
     * Throwable, which the subscriber turns into a failed showPushRecords call. An empty list is
     * not null, so it is emitted as a success with no rows.
     */
    private void queryPushRecords(int pageNum, int pageSize, String alternativeTenantId, FlowableEmitter emitter) throws Exception {
        //查询一页数据
        List<PushReceiveBody> pushReceiveBodys = repository.findPushes(pageNum,pageSize,alternativeTenantId);
        if (pushReceiveBodys != null) {
            emitter.onNext(pushReceiveBodys);
        } else {
            emitter.onError(new Throwable());
        }
    }

    /**
     * Declared to throw Exception only to fit the doOnSubscribe callback; the assignment itself
     * cannot fail.
     */
    private void setSubscription(Subscription subscription) throws Exception{
        this.subscription = subscription;
    }
}
