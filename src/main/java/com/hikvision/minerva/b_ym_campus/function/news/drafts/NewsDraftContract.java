/*
 * Defines the contract between the drafts screen and its presenter. The view receives a page of
 * rows, delete success, and a load or delete error message; the abstract presenter base ties
 * CampusPresenter to that view type.
 */
package com.hikvision.minerva.b_ym_campus.function.news.drafts;

import com.hikvision.minerva.b_ym_campus.base.CampusPresenter;
import com.hikvision.minerva.b_ym_campus.bean.CampusNotificationBodyRow;
import com.hikvision.minerva.c_ym_basiclib.base.bean.response.HikPageResponseBody;
import com.hikvision.minerva.c_ym_basiclib.base.mvp.MvpView;

public interface NewsDraftContract {

    interface NewsDraftView extends MvpView {
        void showDrafts(HikPageResponseBody<CampusNotificationBodyRow> body);

        void onDeleteSuccess(Object o);

        void showError(String message);

        void showDeleteError(String message);

    }

    abstract class NewsDraftBasePresenter extends CampusPresenter<NewsDraftView> {
    }
}
