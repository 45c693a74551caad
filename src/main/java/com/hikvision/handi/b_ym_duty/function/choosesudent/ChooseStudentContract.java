/*
 * Pairs the screen's view callback with the abstract presenter base that ChooseStudentPresenter
 * extends.
 */
package com.hikvision.handi.b_ym_duty.function.choosesudent;

import com.hikvision.handi.b_ym_duty.base.DutyPresenter;
import com.hikvision.minerva.b_ym_common.function.student.bean.response.StudentResponseBodyRow;
import com.hikvision.minerva.c_ym_basiclib.base.mvp.MvpView;

import java.util.List;

public interface ChooseStudentContract {
    interface ChooseStudentView extends MvpView {
        /**
         * Success comes with the roster list; a failed load passes false and null.
         */
        void onStudentsLoaded(boolean success, List<StudentResponseBodyRow> studentsList);
    }

    abstract class ChooseStudentBasePresenter extends DutyPresenter<ChooseStudentView> {

    }
}
