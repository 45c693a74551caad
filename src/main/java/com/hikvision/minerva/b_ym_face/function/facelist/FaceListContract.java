/*
 * Pairs the face-list view's callbacks with its abstract presenter type. FaceListView is what the
 * presenter calls back with classes and student pages, and FaceListBasePresenter fixes
 * FaceBasePresenter to that view.
 */
package com.hikvision.minerva.b_ym_face.function.facelist;

import com.hikvision.minerva.b_ym_common.function.student.bean.response.StudentResponseBodyRow;
import com.hikvision.minerva.b_ym_face.base.FaceBasePresenter;
import com.hikvision.minerva.b_ym_face.function.facelist.bean.response.ClassResponseBody;
import com.hikvision.minerva.c_ym_basiclib.base.bean.response.HikPageResponseBody;
import com.hikvision.minerva.c_ym_basiclib.base.mvp.MvpView;

import java.util.List;

public interface FaceListContract {
    interface FaceListView extends MvpView {

        void showClasses(List<ClassResponseBody> classResponseBodies);

        /**
         * FaceListPresenter passes success false with a null body, so implementations check the
         * flag first.
         */
        void showStudents(boolean success, HikPageResponseBody<StudentResponseBodyRow> pageResponseBody);
    }

    abstract class FaceListBasePresenter extends FaceBasePresenter<FaceListView> {

    }
}
