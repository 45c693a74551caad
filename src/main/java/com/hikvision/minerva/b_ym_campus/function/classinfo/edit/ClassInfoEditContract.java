/*
 * Declares the view callbacks a save ends in, either success or an error message, and the
 * presenter base type bound to that view.
 */
package com.hikvision.minerva.b_ym_campus.function.classinfo.edit;

import com.hikvision.minerva.b_ym_campus.base.CampusPresenter;
import com.hikvision.minerva.c_ym_basiclib.base.mvp.MvpView;

public interface ClassInfoEditContract {

    interface ClassInfoEditView extends MvpView {

        void onSaveSuccess();

        void showError(String message);
    }

    abstract class ClassInfoEditBasePresenter extends CampusPresenter<ClassInfoEditView> {

    }
}
