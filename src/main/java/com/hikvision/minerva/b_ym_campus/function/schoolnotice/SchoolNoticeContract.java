/*
 * Defines the callbacks that SchoolNoticePresenter invokes on SchoolNoticeActivity and the
 * presenter base type bound to that view.
 */
package com.hikvision.minerva.b_ym_campus.function.schoolnotice;

import com.hikvision.minerva.b_ym_campus.base.CampusPresenter;
import com.hikvision.minerva.b_ym_campus.bean.CampusNotificationBodyRow;
import com.hikvision.minerva.c_ym_basiclib.base.bean.response.HikPageResponseBody;
import com.hikvision.minerva.c_ym_basiclib.base.mvp.MvpView;

public interface SchoolNoticeContract {

    /**
     * showNotices and showError receive the results of the list request; showRedDot and showInfo
     * receive the success token or the failure message of the config request.
     */
    interface SchoolNoticeView extends MvpView {
        void showNotices(HikPageResponseBody<CampusNotificationBodyRow> data);

        void showError(String msg);

        void showRedDot(String token);

        void showInfo(String info);
    }

    abstract class SchoolNoticeBasePresenter extends CampusPresenter<SchoolNoticeView> {

    }
}
