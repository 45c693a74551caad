/*
 * Defines the drafts screen's presenter and view contract: a base presenter type bound to
 * CampusDraftsView, plus a success callback and an error callback for each of loading, publishing
 * and deleting.
 */
package com.hikvision.minerva.b_ym_campus.function.campuspublicity.publicitydrafts;

import com.hikvision.minerva.b_ym_campus.base.CampusPresenter;
import com.hikvision.minerva.b_ym_campus.bean.CampusPublicityResRow;
import com.hikvision.minerva.c_ym_basiclib.base.bean.response.HikPageResponseBody;
import com.hikvision.minerva.c_ym_basiclib.base.mvp.MvpView;

import java.util.List;

public interface CampusDraftsContract {

    /**
     *  Presenter的抽象类
     */
    abstract class CampusDraftsBasePresenter extends CampusPresenter<CampusDraftsView> {

    }

    /**
     * 对Activity暴露的接口
     */
    public interface CampusDraftsView extends MvpView {

        /**
         * Receives one page of results; the view decides from its own page counter whether to
         * replace its rows or append to them.
         */
        void onDraftsLoaded(HikPageResponseBody<CampusPublicityResRow> body);

        void onLoadError(String errorMsg);

        void onPublishSuccess(String publicityId);

        void onPublishError(String errorMsg);

        /**
         * These ids are taken from the delete request, not from the server's answer.
         */
        void onDeleteSuccess(List<String> publicityIds);

        void onDeleteError(String errorMsg);
    }
}
