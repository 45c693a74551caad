/*
 * Fetches classes and paged students from the FaceRepository on an IO thread and delivers them on
 * the main thread. Each subscription is registered through addDisposable; results go to
 * showClasses or showStudents, and student failures reach showStudents with a false flag and no
 * body.
 */
package com.hikvision.minerva.b_ym_face.function.facelist;

import com.hikvision.minerva.b_ym_common.function.student.bean.response.StudentResponseBodyRow;
import com.hikvision.minerva.b_ym_face.data.FaceRepository;
import com.hikvision.minerva.b_ym_face.function.facelist.bean.response.ClassResponseBody;
import com.hikvision.minerva.b_ym_common.function.student.bean.request.StudentRequestBody;
import com.hikvision.minerva.c_ym_basiclib.base.bean.response.HikPageResponseBody;
import com.hikvision.minerva.c_ym_basiclib.repository.http.observer.DataResponseObserver;
import com.hikvision.minerva.c_ym_basiclib.util.ObjectToMap;
import com.hikvision.minerva.c_ym_basiclib.util.RxSchedulers;

import java.util.List;

import javax.inject.Inject;

public class FaceListPresenter extends FaceListContract.FaceListBasePresenter {

    @Inject
    public FaceListPresenter(FaceRepository faceRepository) {
        // Stores the injected repository in the inherited model field that both loads read.
        this.model = faceRepository;
    }

    public void loadClasses() {
        // Only success is overridden, so class-load failures go to DataResponseObserver's own
        // handling and the filter menus keep their old data.
        addDisposable(model.getClasses()
                .compose(RxSchedulers.ioToMainThread())
                .subscribeWith(new DataResponseObserver<List<ClassResponseBody>>(view) {
                    @Override
                    public void onSuccess(List<ClassResponseBody> classResponseBodies) {
                        FaceListPresenter.this.view.showClasses(classResponseBodies);
                    }
                }));
    }

    public void loadStudents(StudentRequestBody data) {
        // ObjectToMap flattens the request object to a map before getStudents2 sends it.
        addDisposable(model.getStudents2(ObjectToMap.toMap(data))
                .compose(RxSchedulers.ioToMainThread())
                .subscribeWith(new DataResponseObserver<HikPageResponseBody<StudentResponseBodyRow>>(view) {

                    @Override
                    public void onSuccess(HikPageResponseBody<StudentResponseBodyRow> responseBody) {
                        FaceListPresenter.this.view.showStudents(true, responseBody);
                    }

                    @Override
                    public void handleFailure(int status, String message, Throwable e) {
                        // super keeps the observer's default failure handling; the view then gets
                        // false and null so it shows the empty state and resets paging.
                        super.handleFailure(status, message, e);
                        FaceListPresenter.this.view.showStudents(false, null);
                    }
                }));
    }
}
