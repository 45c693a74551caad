/*
 * Declares the publish result callbacks and an abstract presenter base typed to that view, which
 * HasChoosePresenter extends.
 */
package com.hikvision.minerva.classvideo.choosevideo;

import com.hikvision.minerva.b_ym_campus.base.CampusPresenter;
import com.hikvision.minerva.c_ym_basiclib.base.mvp.MvpView;

public interface HasChooseContract {


    public interface HasChooseView extends MvpView {
        /**
         * The result object is passed through untouched.
         */
        void onPublishSuccess(Object result);
        void onPublishError(String message);
    }

    abstract class HasChoosePresenterBase extends CampusPresenter<HasChooseView> {

    }
}
