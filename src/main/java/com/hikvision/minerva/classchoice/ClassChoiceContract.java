/*
 * Pairs the view callback that receives the loaded classes with the abstract presenter base typed
 * to that view, so the presenter can call onClassListLoaded on its view.
 */
package com.hikvision.minerva.classchoice;

import com.hikvision.minerva.b_ym_campus.base.CampusPresenter;
import com.hikvision.minerva.c_ym_basiclib.base.mvp.MvpView;
import com.hikvision.minerva.classchoice.bean.ClassResponseBody;

import java.util.List;

public interface ClassChoiceContract {

    interface ClassChoiceView extends MvpView {
        void onClassListLoaded(List<ClassResponseBody> bodys);
    }

    abstract class ClassChoicePresenterBase
            extends CampusPresenter<ClassChoiceView> {
    }
}
