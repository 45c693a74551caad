/*
 * Fetches classes and students from LeaveRepository and hands them to the bound view. Each request
 * goes through RxSchedulers.ioToMainThread and is registered with addDisposable. It is observed by
 * a DataResponseObserver built with the view.
 */
package com.hikvision.minerva.b_ym_leave.function.choosestudent;

import com.hikvision.minerva.b_ym_common.function.student.bean.request.StudentRequestBody;
import com.hikvision.minerva.b_ym_common.function.student.bean.response.StudentResponseBodyRow;
import com.hikvision.minerva.b_ym_leave.data.LeaveRepository;
import com.hikvision.minerva.b_ym_leave.function.leavemanage.bean.response.ClassResponseBody;
import com.hikvision.minerva.c_ym_basiclib.repository.http.observer.DataResponseObserver;
import com.hikvision.minerva.c_ym_basiclib.util.ObjectToMap;
import com.hikvision.minerva.c_ym_basiclib.util.RxSchedulers;

import java.util.List;

import javax.inject.Inject;

public class ChooseStudentPresenter extends ChooseStudentContract.Presenter {
    @Inject
    public ChooseStudentPresenter(LeaveRepository leaveRepository) {
        this.repository = leaveRepository;
    }

    /**
     * Only success is forwarded, so after a failed request showClasses is not called from here.
     */
    public void loadClasses() {
        addDisposable(
                repository.getClassList()
                        .compose(RxSchedulers.ioToMainThread())
                        .subscribeWith(new DataResponseObserver<List<ClassResponseBody>>(view) {
                            @Override
                            public void onSuccess(List<ClassResponseBody> data) {
                                getView().showClasses(data);
                            }
                        })
        );
    }

    /**
     * The request body is turned into a field map by ObjectToMap before the repository call.
     */
    public void loadStudents(StudentRequestBody requestBody) {
        addDisposable(
                repository.getStudents(ObjectToMap.toMap(requestBody))
                        .compose(RxSchedulers.ioToMainThread())
                        .subscribeWith(new DataResponseObserver<List<StudentResponseBodyRow>>(view) {
                            @Override
                            public void onSuccess(List<StudentResponseBodyRow> data) {
                                getView().showStudents(true, data);
                            }

                            @Override
                            public void handleFailure(int showErrorMode, String errorText, Throwable throwable) {
                                super.handleFailure(showErrorMode, errorText, throwable);
                                getView().showStudents(false, null);
                            }

                        }));

    }
}
