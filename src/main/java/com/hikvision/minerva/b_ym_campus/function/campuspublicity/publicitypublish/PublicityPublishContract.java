/*
 * Defines the contract between the campus publicity publish screen and its presenter. The view
 * receives the loaded classes and detail, the results of publish and save-draft, and the outcome
 * and progress of image, cover and video uploads. The presenter base fixes the presenter's view
 * type to this view interface.
 */
package com.hikvision.minerva.b_ym_campus.function.campuspublicity.publicitypublish;

import com.hikvision.minerva.b_ym_campus.base.CampusPresenter;
import com.hikvision.minerva.b_ym_campus.bean.AttachInfo;
import com.hikvision.minerva.b_ym_campus.bean.CampusPublicityDetail;
import com.hikvision.minerva.b_ym_publish.bean.ClassInfo;
import com.hikvision.minerva.c_ym_basiclib.base.mvp.MvpView;

import java.util.List;

/**
 * <p> 校园宣传发布 mvp
 */
public interface PublicityPublishContract {
    /**
     * MVP View层
     */
    interface PublicityPublishView extends MvpView {
        /**
         * Receives the classes loaded for a course id.
         */
        void showClassList(List<ClassInfo> list);

        void showClassListError(String msg);

        void showDetail(CampusPublicityDetail detail);

        void showDetailError(String msg);

        void showPublishError(String msg);

        void showSaveDraftError(String msg);

        void onPublishSuccess();

        void onSaveDraftSuccess();

        /**
         * fileUrl is the local path that was uploaded and url is the address returned by the
         * upload. isEdit and attach are handed back unchanged so the view can tell which
         * attachment finished.
         */
        void onImageUploaded(boolean isEdit, String fileUrl, String url, AttachInfo attach);

        void onImageUploadFailed(boolean isEdit, String msg, AttachInfo attach);

        void onCoverUploaded(String coverUrl, AttachInfo cover);

        /**
         * msg is a fixed user-facing text and not the error's own message.
         */
        void onCoverUploadFailed(String msg, AttachInfo cover);

        void onVideoUploaded(boolean isEdit, String fileUrl, String url, AttachInfo video);

        void onVideoUploadFailed(boolean isEdit, String msg, AttachInfo video);

        /**
         * Reports video upload progress only; the image and cover uploads do not call it.
         */
        void updateUploadProgress(boolean isEdit, int progress);
    }

    /**
     * MVP Presenter层Base
     */
    abstract class PublicityPublishPresenterBase extends CampusPresenter<PublicityPublishView> {
    }
}
