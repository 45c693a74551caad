/*
 * Pairs the first-background screen with its presenter. The presenter base class is typed to
 * View2, and View2 lists the four callbacks the presenter uses to report photo loads and upload
 * results.
 */
package com.hikvision.minerva.classphoto.firstbg;

import com.hikvision.minerva.b_ym_campus.base.CampusPresenter;
import com.hikvision.minerva.c_ym_basiclib.base.mvp.MvpView;
import com.hikvision.minerva.c_ym_basiclib.oss.PicBean;

import java.util.List;

public interface ClassPhotoFirstBgContract {

    abstract class Presenter extends CampusPresenter<View2> {

    }

    interface View2 extends MvpView {
        void showPhotos(List<PicBean> photos);

        void showLoadError(String msg);

        void showUploadError(String msg);

        void onUploadSuccess();
    }
}
