/*
 * Declares the link between the class-duty screen and its presenter. The activity calls
 * loadSemesters, loadClassList, loadClassDuty and modifyClassDuty, and handles their outcomes in
 * onSemestersLoaded, onClassesLoaded, onDutyLoaded and onPublishSuccess. ClassDutyPresenterBase
 * fixes DutyPresenter's view type to ClassDutyView, so an implementation can reach these
 * callbacks.
 */
package com.hikvision.handi.b_ym_duty.function.classduty;

import com.hikvision.handi.b_ym_duty.base.DutyPresenter;
import com.hikvision.handi.b_ym_duty.function.choosesudent.bean.requset.ModClassDutyResquestBody;
import com.hikvision.handi.b_ym_duty.function.classduty.bean.requset.ClassDutyRequsetBody;
import com.hikvision.handi.b_ym_duty.function.classduty.bean.requset.SemesterResqusetBody;
import com.hikvision.handi.b_ym_duty.function.classduty.bean.response.ClassDutyResponseBody;
import com.hikvision.handi.b_ym_duty.function.classduty.bean.response.ClassResponseBody;
import com.hikvision.handi.b_ym_duty.function.classduty.bean.response.SemesterResponseBody;
import com.hikvision.minerva.c_ym_basiclib.base.mvp.MvpView;

import java.util.List;

public interface ClassDutyContract {
    interface ClassDutyView extends MvpView {

        /**
         * The activity treats null data, or data with no duty items, as "nothing to show" and
         * displays the empty view.
         */
        void onDutyLoaded(ClassDutyResponseBody data);

        void onPublishSuccess();

        /**
         * The activity reads only the first element; a null or empty list leaves the semester
         * bounds unset.
         */
        void onSemestersLoaded(List<SemesterResponseBody> semester);

        void onClassesLoaded(List<ClassResponseBody> classList);
    }

    /**
     * Binds DutyPresenter to ClassDutyView.
     */
    abstract class ClassDutyPresenterBase extends DutyPresenter<ClassDutyView> {

        public abstract void loadClassList();

        public abstract void loadClassDuty(ClassDutyRequsetBody requsetBody);

        /**
         * The body carries the class id, bare class name and every current row.
         */
        public abstract void modifyClassDuty(ModClassDutyResquestBody requestBody);

        public abstract void loadSemesters(SemesterResqusetBody requsetBody);
    }
}
