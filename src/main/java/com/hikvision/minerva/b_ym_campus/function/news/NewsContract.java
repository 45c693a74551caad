/*
 * Pairs the news list screen's callbacks with the presenter base type. NewsActivity implements
 * View2, and NewsPresenter extends Presenter and drives it.
 */
package com.hikvision.minerva.b_ym_campus.function.news;

import com.hikvision.minerva.b_ym_campus.base.CampusPresenter;
import com.hikvision.minerva.b_ym_campus.bean.CampusNotificationBodyRow;
import com.hikvision.minerva.c_ym_basiclib.base.bean.response.HikPageResponseBody;
import com.hikvision.minerva.c_ym_basiclib.base.mvp.MvpView;

public interface NewsContract {

    interface View2 extends MvpView {

        /**
         * Receives each page of the list, first pages and later pages alike.
         */
        void showNotices(HikPageResponseBody<CampusNotificationBodyRow> response);

        void showError(String msg);

        void onStatusUpdate(String message);

        /**
         * 当时显示小红点还是隐藏小红点
         *
         * @param message 是否显示小红点
         */
        void showRedDot(String message);
    }

    /**
     * Adds nothing to CampusPresenter; it fixes the presenter's view type to View2.
     */
    abstract class Presenter extends CampusPresenter<View2> {

    }
}
