/*
 * Loads the attendance rate for one request. The request body is flattened into a map, fetched
 * through the repository and switched by RxSchedulers.ioToMainThread. The result then goes to the
 * view together with the request's personnel type.
 */
package com.hikvision.minerva.b_ym_basicfun.function.home.fragment.presenter;

import com.hikvision.minerva.b_ym_basicfun.data.BasicRepository;
import com.hikvision.minerva.b_ym_basicfun.function.home.fragment.contract.AttendanceRateContract;
import com.hikvision.minerva.b_ym_basicfun.function.home.fragment.bean.requset.AttendanceRateRequestBody;
import com.hikvision.minerva.b_ym_basicfun.function.home.fragment.bean.response.AttendanceRateResponseBody;
import com.hikvision.minerva.c_ym_basiclib.util.RxSchedulers;
import com.hikvision.minerva.c_ym_basiclib.util.ObjectToMap;
import com.hikvision.minerva.c_ym_basiclib.repository.http.observer.DataResponseObserver;

import io.reactivex.disposables.Disposable;

import javax.inject.Inject;

public class AttendanceRatePresenter extends AttendanceRateContract.Presenter {

    /**
     * The repository is injected and stored in the base class field that the load call reads.
     */
    @Inject
    public AttendanceRatePresenter(BasicRepository repository){
        super.repository = repository;
    }

    public void loadAttendanceRate(AttendanceRateRequestBody attendanceRateRequestBody) {
        Disposable disposable = repository.getAttendanceRate(ObjectToMap.toMap(attendanceRateRequestBody))
                .compose(RxSchedulers.ioToMainThread())
                .subscribeWith(new DataResponseObserver<AttendanceRateResponseBody>(view) {
                    @Override
                    public void onSuccess(AttendanceRateResponseBody responseBody) {
                        // The personnel type comes from the captured request rather than the
                        // response, so the view can tell which query this result answers.
                        AttendanceRatePresenter.this.view.showAttendanceRate(attendanceRateRequestBody.getPersonnelType(),responseBody);
                    }
                });
        addDisposable(disposable);
    }
}
