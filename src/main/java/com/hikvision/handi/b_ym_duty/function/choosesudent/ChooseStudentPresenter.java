/*
 * Fetches a class roster and passes it to the view as a success or a failure. The request body is
 * converted to a map, fetched through DutyDataManager on an IO thread, and delivered on the main
 * thread to onStudentsLoaded.
 */
package com.hikvision.handi.b_ym_duty.function.choosesudent;

import com.hikvision.handi.b_ym_duty.datasource.DutyDataManager;
import com.hikvision.minerva.b_ym_common.function.student.bean.request.StudentRequestBody;
import com.hikvision.minerva.b_ym_common.function.student.bean.response.StudentResponseBodyRow;
import com.hikvision.minerva.c_ym_basiclib.repository.http.observer.DataResponseObserver;
import com.hikvision.minerva.c_ym_basiclib.util.ObjectToMap;
import com.hikvision.minerva.c_ym_basiclib.util.RxSchedulers;

import java.util.List;

import javax.inject.Inject;

public class ChooseStudentPresenter extends ChooseStudentContract.ChooseStudentBasePresenter {

    @Inject
    public ChooseStudentPresenter(DutyDataManager dataManager) {
        this.dataManager = dataManager;
    }

    public void loadStudents(StudentRequestBody requestBody) {
        // The subscription is passed to addDisposable, the base presenter's holder for it.
        addDisposable(dataManager.getStudents(ObjectToMap.toMap(requestBody))
                .compose(RxSchedulers.ioToMainThread())
                .subscribeWith(new DataResponseObserver<List<StudentResponseBodyRow>>(view) {
                    @Override
                    public void onSuccess(List<StudentResponseBodyRow> responseBody) {
                       getView().onStudentsLoaded(true, responseBody);
                    }

                    @Override
                    public void handleFailure(int errorNo, String errorMsg, Throwable t) {
                        // Runs the base failure handling first, then tells the view false with a
                        // null list so it shows the empty state.
                        super.handleFailure(errorNo, errorMsg, t);
                        getView().onStudentsLoaded(false, null);
                    }
                }));
    }
}
