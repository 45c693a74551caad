/*
 * Declares the drafts screen's view callbacks and its abstract presenter base. There is one
 * page-result callback, one list-error callback, and a success and an error callback for deletion,
 * which SchoolNoticeDraftPresenter calls from its request observers.
 */
package com.hikvision.minerva.b_ym_campus.function.schoolnotice.drafts;

import com.hikvision.minerva.b_ym_campus.base.CampusPresenter;
import com.hikvision.minerva.b_ym_campus.bean.CampusNotificationBodyRow;
import com.hikvision.minerva.c_ym_basiclib.base.bean.response.HikPageResponseBody;
import com.hikvision.minerva.c_ym_basiclib.base.mvp.MvpView;

public interface SchoolNoticeDraftContract {

    interface SchoolNoticeDraftView extends MvpView {

        void showDrafts(HikPageResponseBody<CampusNotificationBodyRow> result);

        void showListError(String errorMsg);

        void showDeleteSuccess(Object result);

        void showDeleteError(String errorMsg);
    }

    abstract class SchoolNoticeDraftBasePresenter extends CampusPresenter<SchoolNoticeDraftView> {

    }
}
