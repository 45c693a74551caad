/*
 * Defines the two sides of the notice-detail screen: the view callbacks the presenter reports to,
 * and the four operations the presenter must implement.
 */
package com.hikvision.minerva.b_ym_campus.function.urgentnotice.noticedetail;

import com.hikvision.minerva.b_ym_campus.base.CampusPresenter;
import com.hikvision.minerva.b_ym_campus.bean.UrgentNoticeDetail;
import com.hikvision.minerva.b_ym_campus.bean.req.UrgentNoticeReq;
import com.hikvision.minerva.c_ym_basiclib.base.mvp.MvpView;

public interface UrgentNoticeDetailContract {

    /**
     * Each operation has a matching pair of callbacks, one for success and one for failure;
     * failures carry the server message.
     */
    interface View2 extends MvpView{
        void showNoticeDetail(UrgentNoticeDetail data);
        void showError(String str);
        void onPublishSuccess();
        void onPublishFailed(String msg);
        void onDeleteSuccess();
        void onDeleteFailed(String msg);
        void onRecallSuccess();
        void onRecallFailed(String msg);
    }

    /**
     * Its methods have package access, so only classes in this package, such as the detail
     * activity, can call them.
     */
    abstract class Presenter extends CampusPresenter<View2> {
        abstract void loadDetail(String noticeId);
        abstract void publishNotice(UrgentNoticeReq params);
        abstract void deleteNotice(String noticeId);
        abstract void recallNotice(String noticeId);
    }

}
