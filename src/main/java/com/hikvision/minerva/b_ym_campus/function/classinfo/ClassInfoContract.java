/*
 * Declares both sides of the class-details screen: the view callbacks that a load ends in, and the
 * presenter base type bound to that view.
 */
package com.hikvision.minerva.b_ym_campus.function.classinfo;

import com.hikvision.minerva.b_ym_campus.base.CampusPresenter;
import com.hikvision.minerva.b_ym_campus.bean.ClassPublishRes;
import com.hikvision.minerva.c_ym_basiclib.base.mvp.MvpView;

public interface ClassInfoContract {

    interface ClassInfoView extends MvpView {

        void onClassInfoLoaded(ClassPublishRes classInfo);

        /**
         * Called with the failure message text when a load fails.
         */
        void showError(String message);
    }

    abstract class ClassInfoBasePresenter extends CampusPresenter<ClassInfoView> {

    }
}
