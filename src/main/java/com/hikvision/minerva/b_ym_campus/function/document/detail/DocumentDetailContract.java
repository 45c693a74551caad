/*
 * Declares the callbacks the presenter reports to: showDetail and showLoadError for the load, plus
 * a success and failure pair each for revoke and publish. It also declares the abstract presenter
 * base tied to that view type.
 */
package com.hikvision.minerva.b_ym_campus.function.document.detail;

import com.hikvision.minerva.b_ym_campus.base.CampusPresenter;
import com.hikvision.minerva.b_ym_campus.bean.DocumentResRow;
import com.hikvision.minerva.c_ym_basiclib.base.mvp.MvpView;

public interface DocumentDetailContract {
    interface DocumentDetailView extends MvpView {
        void showDetail(DocumentResRow documentResRows);
        void showLoadError(String errorMessage);
        void onRevokeSuccess(Object s);
        void onRevokeFail(String errorMessage);
        void onPublishSuccess(Object s);
        void onPublishFail(String errorMessage);


    }
    abstract class BaseDocumentDetailPresenter
            extends CampusPresenter<DocumentDetailView> {

    }
}
