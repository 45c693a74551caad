/*
 * Pairs the abstract presenter base, bound to PublicityView, with the callbacks the presenter uses
 * to hand back list pages, list errors, red-dot status and red-dot errors.
 */
package com.hikvision.minerva.b_ym_campus.function.campuspublicity.publicity;

import com.hikvision.minerva.b_ym_campus.base.CampusPresenter;
import com.hikvision.minerva.b_ym_campus.bean.CampusPublicityResRow;
import com.hikvision.minerva.c_ym_basiclib.base.bean.response.HikPageResponseBody;
import com.hikvision.minerva.c_ym_basiclib.base.mvp.MvpView;

/**
 * <p>校园通知 M-V-P 契约</p>
 */
public interface PublicityContract {

    abstract class AbstractPublicityPresenter extends CampusPresenter<PublicityView> {
    }

    interface PublicityView extends MvpView {
        /**
         * <p>加载通知列表</p>
         *
         * @param data 分页数据
         */
        void onPublicityListLoaded(HikPageResponseBody<CampusPublicityResRow> data);

        /**
         * Called when the list request fails, with the server or network error text.
         */
        void onLoadError(String errorMsg);

        /**
         * 返回红点状态
         */
        void onRedDotChanged(String gateKey);

        /**
         * PublicityPresenter calls this when the red-dot query fails, not for publishing.
         */
        void onPublishFailed(String errorMsg);
    }
}
