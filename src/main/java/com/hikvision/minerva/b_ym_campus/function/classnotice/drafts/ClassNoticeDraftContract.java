/*
 * Defines the contract between the drafts screen and its presenter: the presenter type, and the
 * four callbacks it uses to report load and delete results back to the view.
 */
package com.hikvision.minerva.b_ym_campus.function.classnotice.drafts;

import com.hikvision.minerva.b_ym_campus.base.CampusPresenter;
import com.hikvision.minerva.b_ym_campus.bean.CampusNotificationBodyRow;
import com.hikvision.minerva.c_ym_basiclib.base.bean.response.HikPageResponseBody;
import com.hikvision.minerva.c_ym_basiclib.base.mvp.MvpView;

public interface ClassNoticeDraftContract {

    abstract class ClassNoticeDraftPresenter extends CampusPresenter<ClassNoticeDraftView> {
    }

    interface ClassNoticeDraftView extends MvpView {
        /**
         * Receives a page of draft rows. The activity uses the page number, total and last-page
         * flag as well as the rows.
         */
        void onDraftsLoaded(HikPageResponseBody<CampusNotificationBodyRow> notificationList);

        void onDeleteSucceeded(Object response);

        void onLoadFailed(String errorMessage);

        void onDeleteFailed(String errorMessage);
    }
}
