/*
 * Pairs the drafts view's four callbacks, a success and a failure each for loading and for
 * deleting, with an empty base presenter typed to that view.
 */
package com.hikvision.minerva.b_ym_campus.function.document.drafts;

import com.hikvision.minerva.b_ym_campus.base.CampusPresenter;
import com.hikvision.minerva.b_ym_campus.bean.DocumentResRow;
import com.hikvision.minerva.c_ym_basiclib.base.bean.response.HikPageResponseBody;
import com.hikvision.minerva.c_ym_basiclib.base.mvp.MvpView;

public interface DocumentDraftContract {

    interface DocumentDraftView extends MvpView {

        void onDraftsLoaded(HikPageResponseBody<DocumentResRow> body);

        void onLoadError(String error);

        void onDeleteSuccess(Object object);

        void onDeleteError(String error);

    }

    abstract class DocumentDraftBasePresenter extends CampusPresenter<DocumentDraftView> {

    }

}
