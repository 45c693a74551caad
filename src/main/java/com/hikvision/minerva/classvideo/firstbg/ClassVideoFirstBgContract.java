/*
 * Declares the callbacks the presenter calls after loading or deleting a class's board video, plus
 * an empty abstract presenter base typed to that view.
 */
package com.hikvision.minerva.classvideo.firstbg;

import com.hikvision.minerva.b_ym_campus.base.CampusPresenter;
import com.hikvision.minerva.b_ym_campus.bean.ApplyVideoBean;
import com.hikvision.minerva.c_ym_basiclib.base.mvp.MvpView;

public interface ClassVideoFirstBgContract {

    interface ClassVideoFirstBgView extends MvpView {
        void showApplyVideo(ApplyVideoBean video);

        void showLoadError(String errorMessage);

        /**
         * data is the raw delete response, passed through as Object.
         */
        void showDeleteSuccess(Object data);

        void showDeleteError(String errorMessage);
    }

    abstract class ClassVideoFirstBgBasePresenter extends CampusPresenter<ClassVideoFirstBgView> {

    }

}
