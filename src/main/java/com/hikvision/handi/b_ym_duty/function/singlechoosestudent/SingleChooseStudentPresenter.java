/*
 * Loads one class's students for the choose-student screen. The request body is flattened with
 * ObjectToMap.toMap, the call is composed with RxSchedulers.ioToMainThread(), and the subscription
 * is registered with addDisposable. The view hears the outcome only through onStudentsLoaded: true
 * with the list on success, or false with null on failure.
 */
package com.hikvision.handi.b_ym_duty.function.singlechoosestudent;

import com.hikvision.handi.b_ym_duty.datasource.DutyDataManager;
import com.hikvision.minerva.b_ym_common.function.student.bean.request.StudentRequestBody;
import com.hikvision.minerva.b_ym_common.function.student.bean.response.StudentResponseBodyRow;
import com.hikvision.minerva.c_ym_basiclib.repository.http.observer.DataResponseObserver;
import com.hikvision.minerva.c_ym_basiclib.util.ObjectToMap;
import com.hikvision.minerva.c_ym_basiclib.util.RxSchedulers;

import java.util.List;

import javax.inject.Inject;

/**
 * desp: 选择学生Presenter实现
 */

public class SingleChooseStudentPresenter extends SingleChooseStudentContract.SingleChooseStudentPresenterBase {

    @Inject
    public SingleChooseStudentPresenter(DutyDataManager dataManager) {
        this.dataManager = dataManager;
    }

    public void loadStudents(StudentRequestBody requestBody) {
        addDisposable(dataManager.getStudents(ObjectToMap.toMap(requestBody))
                .compose(RxSchedulers.ioToMainThread())
                .subscribeWith(new DataResponseObserver<List<StudentResponseBodyRow>>(view) {
                    @Override
                    public void onSuccess(List<StudentResponseBodyRow> data) {
                        getView().onStudentsLoaded(true, data);
                    }

                    @Override
                    public void handleFailure(int code, String text, Throwable error) {
                        // The base failure handling runs first. Then the view is told the load
                        // failed, and the activity shows its empty view and clears the adapter.
                        super.handleFailure(code, text, error);
                        getView().onStudentsLoaded(false, null);
                    }
                }));
    }


}
