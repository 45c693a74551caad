/*
 * Defines the callbacks that the list presenter uses to drive the screen, and the abstract
 * presenter that takes a page request, so the activity and presenter depend only on this pair.
 */
package com.hikvision.minerva.b_ym_campus.function.urgentnotice.noticelist;

import com.hikvision.minerva.b_ym_campus.base.CampusPresenter;
import com.hikvision.minerva.b_ym_campus.bean.UrgentNotice;
import com.hikvision.minerva.b_ym_campus.bean.req.UrgentNoticePageReq;
import com.hikvision.minerva.c_ym_basiclib.base.bean.response.HikPageResponseBody;
import com.hikvision.minerva.c_ym_basiclib.base.mvp.MvpView;

public interface UrgentNoticeListContract {
    interface UrgentNoticeListView extends MvpView {

        void showNotices(HikPageResponseBody<UrgentNotice> body);

        void showError(String errorMessage);

        void updateRedDot(String status);

        void showMessage(String msg);
    }

    abstract class UrgentNoticeListPresenter
            extends CampusPresenter<UrgentNoticeListView> {

        /**
         * Package-private, so only classes in this package can call it; results come back through
         * showNotices or showError.
         */
        abstract void fetchNotices(UrgentNoticePageReq req);
    }
}
