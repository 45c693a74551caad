/*
 * Pairs the choose-student view with its presenter base. The view has one callback, whose success
 * flag tells whether the list argument holds students; on failure the presenter passes null.
 */
package com.hikvision.handi.b_ym_duty.function.singlechoosestudent;

import com.hikvision.handi.b_ym_duty.base.DutyPresenter;
import com.hikvision.minerva.b_ym_common.function.student.bean.response.StudentResponseBodyRow;
import com.hikvision.minerva.c_ym_basiclib.base.mvp.MvpView;

import java.util.List;

/**
 * desp: 选择学生契约类
 */

public interface SingleChooseStudentContract {

    interface SingleChooseStudentView extends MvpView {

        void onStudentsLoaded(boolean success, List<StudentResponseBodyRow> students);
    }

    /**
     * It declares no methods, so loadStudents exists only on SingleChooseStudentPresenter and
     * callers must hold that type.
     */
    abstract class SingleChooseStudentPresenterBase extends DutyPresenter<SingleChooseStudentView> {


    }

}
