/*
 * Pairs the view callbacks and the presenter operations of the urgent-notice publish screen. The
 * presenter does the network and upload work and reports each outcome back through a success or
 * error method on the view. Every upload callback carries the AttachInfo the upload was started
 * with, so a result can be matched to the attachment it belongs to.
 */
package com.hikvision.minerva.b_ym_campus.function.urgentnotice.noticepublish;

import com.hikvision.minerva.b_ym_campus.base.CampusPresenter;
import com.hikvision.minerva.b_ym_campus.bean.AttachInfo;
import com.hikvision.minerva.b_ym_campus.bean.UrgentNoticeDetail;
import com.hikvision.minerva.b_ym_campus.bean.req.UrgentNoticeReq;
import com.hikvision.minerva.b_ym_publish.bean.ClassInfo;
import com.hikvision.minerva.c_ym_basiclib.base.mvp.MvpView;

import java.util.List;

public interface UrgentNoticePublishContract {

    interface UrgentNoticePublishView extends MvpView{

        void onPublishSuccess();

        void showPublishError(String msg);

        void showDetailError(String msg);

        void showSubmitError(String msg);

        void showNoticeDetail(UrgentNoticeDetail urgentNoticeDetail);

        void onSubmitSuccess();

        void showClassList(List<ClassInfo> classInfoList);

        void showMessage(String msg);

        /**
         * Uploads report through success/error pairs for images, videos and covers, each pair
         * receiving the AttachInfo that was supplied when the upload began.
         */
        void showImageUploadError(String s, AttachInfo attachInfo);

        void onImageUploaded(String path, String fileUrl, AttachInfo attachInfo);

        /**
         * originPath is the local file that was uploaded, returned next to the resulting remote
         * URL; the cover callback below gets no path.
         */
        void onVideoUploaded(String originPath, String fileUrl, AttachInfo attachInfo);
        void onCoverUploaded(String fileUrl, AttachInfo attachInfo);

        void showVideoUploadError(String s, AttachInfo attachInfo);

        void showCoverUploadError(String s, AttachInfo attachInfo);
    }


    /**
     * The abstract methods have package access, so only code in this package can implement or call
     * them.
     */
    abstract class UrgentNoticePublishPresenter extends CampusPresenter<UrgentNoticePublishView> {
        abstract void loadNoticeDetail(String noticeId);

        /**
         * 紧急通知保存
         * @param urgentNoticeReq
         */
        abstract void saveNotice(UrgentNoticeReq urgentNoticeReq);

        /**
         * 紧急通知发布
         * @param urgentNoticeReq
         */
        abstract void publishNotice(UrgentNoticeReq urgentNoticeReq);

    }
}
