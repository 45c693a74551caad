/*
 * Pairs the notice detail view's callbacks with an abstract presenter base. Each server action
 * (load, revoke, delete) has one success and one error callback, and a presenter built on
 * SchoolNoticeDetailBasePresenter chooses which one to call.
 */
package com.hikvision.minerva.b_ym_campus.function.schoolnotice.detail;

import com.hikvision.minerva.b_ym_campus.base.CampusPresenter;
import com.hikvision.minerva.b_ym_campus.bean.PublishNewsBody;
import com.hikvision.minerva.c_ym_basiclib.base.mvp.MvpView;

public interface SchoolNoticeDetailContract {

    interface SchoolNoticeDetailView extends MvpView {
        void showDetail(PublishNewsBody body);

        void showDetailError(String errorMsg);

        void showRevokeSuccess(Object result);

        void showRevokeError(String errorMsg);

        void showDeleteSuccess(Object result);

        void showDeleteError(String errorMsg);

    }

    abstract class SchoolNoticeDetailBasePresenter extends CampusPresenter<SchoolNoticeDetailView> {

    }
}
