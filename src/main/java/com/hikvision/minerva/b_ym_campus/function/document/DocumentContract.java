/*
 * Ties the document list screen to its presenter. DocumentView lists the callbacks the presenter
 * makes: a page of documents, a load error, a red-dot result and a learn-file error.
 * DocumentBasePresenter binds the presenter type to that view.
 */
package com.hikvision.minerva.b_ym_campus.function.document;

import com.hikvision.minerva.b_ym_campus.base.CampusPresenter;
import com.hikvision.minerva.b_ym_campus.bean.DocumentResRow;
import com.hikvision.minerva.c_ym_basiclib.base.bean.response.HikPageResponseBody;
import com.hikvision.minerva.c_ym_basiclib.base.mvp.MvpView;

/**
 * @描述 资料界面
 */

public interface DocumentContract {

    interface DocumentView extends MvpView {

        /**
         * The body carries the page's rows, last-page flag, page number and total, which
         * DocumentActivity reads.
         */
        void showDocuments(HikPageResponseBody<DocumentResRow> body);

        void showError(String message);

        void showRedDot(String result);

        void showLearnFileError(String message);
    }


    abstract class DocumentBasePresenter extends CampusPresenter<DocumentView> {

    }

}
