/*
 * Declares the callbacks the notice list screen must implement for pages, load errors, the red-dot
 * state and its error. It also holds an empty presenter base that fixes CampusPresenter to that
 * view type.
 */
package com.hikvision.minerva.b_ym_campus.function.classnotice;

import com.hikvision.minerva.b_ym_campus.base.CampusPresenter;
import com.hikvision.minerva.b_ym_campus.bean.CampusNotificationBodyRow;
import com.hikvision.minerva.c_ym_basiclib.base.bean.response.HikPageResponseBody;
import com.hikvision.minerva.c_ym_basiclib.base.mvp.MvpView;

public interface ClassNoticeContract {
    interface ClassNoticeView extends MvpView {
        void showNoticePage(HikPageResponseBody<CampusNotificationBodyRow> page);

        void showLoadError(String errMsg);

        void showRedDot(String state);

        void showRedDotError(String errMsg);

    }

    abstract static class ClassNoticePresenterBase extends CampusPresenter<ClassNoticeView> {

    }
}
