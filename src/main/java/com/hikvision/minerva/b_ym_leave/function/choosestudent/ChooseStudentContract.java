/*
 * Pairs the student-choosing view with its presenter: the presenter delivers the class list to
 * showClasses and student rows, with a success flag, to showStudents.
 */
package com.hikvision.minerva.b_ym_leave.function.choosestudent;

import com.hikvision.minerva.b_ym_common.function.student.bean.response.StudentResponseBodyRow;
import com.hikvision.minerva.b_ym_leave.base.LeavePresenter;
import com.hikvision.minerva.b_ym_leave.function.leavemanage.bean.response.ClassResponseBody;
import com.hikvision.minerva.c_ym_basiclib.base.mvp.MvpView;

import java.util.List;

public interface ChooseStudentContract {


    /**
     * View
     */
    interface View2 extends MvpView {

        /**
         * 班级学生数据
         */
        void showStudents(boolean success, List<StudentResponseBodyRow> items);

        /**
         * Receives the class list; ChooseStudentActivity does the grouping by grade itself.
         */
        void showClasses(List<ClassResponseBody> grades);
    }

    /**
     * presenter
     */
    abstract class Presenter extends LeavePresenter<View2> {

    }
}
