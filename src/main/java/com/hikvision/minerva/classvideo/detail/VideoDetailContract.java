/*
 * Pairs the detail screen with its presenter. The view interface lists a success and a failure
 * callback for each of load, edit, publish, withdraw and delete, and the base presenter ties
 * CampusPresenter to that view type.
 */
package com.hikvision.minerva.classvideo.detail;

import com.hikvision.minerva.b_ym_campus.base.CampusPresenter;
import com.hikvision.minerva.b_ym_campus.bean.ApplyVideoBean;
import com.hikvision.minerva.c_ym_basiclib.base.mvp.MvpView;

public interface VideoDetailContract {
    interface VideoDetailView extends MvpView {
        void onVideoLoaded(ApplyVideoBean applyVideoBean);

        void onEditSuccess(Object object);

        void onPublishSuccess(Object object);

        void onEditFailed(String msg);

        void onCancelSuccess(Object object);

        void onLoadFailed(String msg);

        void onPublishFailed(String msg);

        void onCancelFailed(String msg);

        void onDeleteFailed(String msg);

        void onDeleteSuccess();
    }

    abstract class VideoDetailBasePresenter extends CampusPresenter<VideoDetailView> {
    }
}
