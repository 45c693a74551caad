/*
 * Declares both sides of the publish screen's MVP pairing. One side is the set of callbacks a
 * presenter invokes on the view for uploads, lookups and saving. The other is an empty base
 * presenter that fixes CampusPresenter to that view type, so the concrete presenter's view field
 * has these methods.
 */
package com.hikvision.minerva.b_ym_campus.function.document.publish;

import com.hikvision.minerva.b_ym_campus.base.CampusPresenter;
import com.hikvision.minerva.b_ym_campus.bean.DocumentResRow;
import com.hikvision.minerva.b_ym_campus.bean.SubjectBean;
import com.hikvision.minerva.b_ym_publish.bean.ClassInfo;
import com.hikvision.minerva.c_ym_basiclib.base.mvp.MvpView;

import java.util.List;

public interface DocumentPublishContract {

    interface DocumentPublishView extends MvpView {
        void showPdfProgress(int percent);

        void showVideoProgress(int percent);

        void showSubjects(List<SubjectBean> subjectBeans);

        void showClasses(List<ClassInfo> classes);

        void showDocument(DocumentResRow data);

        void onPublishSuccess(Object object);

        void onPublishError(String error);

        void onUpdateSuccess(Object object);

        void onUpdateError(String error);

        void onDocumentError(String message);

        void onSubjectsError(String message);

        void onClassesError(String message);

        /**
         * The three upload success callbacks receive the string the uploader emitted as the stored
         * object's key, and the progress callbacks receive the integer the uploader passed to its
         * progress callback.
         */
        void onPdfUploaded(String pdfObject);

        void onVideoUploaded(String videoObject);

        void onCoverUploaded(String pictureObjectKey);

        void onPdfUploadError(String message);

        void onVideoUploadError(String message);

        void onCoverUploadError(String e);
    }

    abstract class DocumentPublishBasePresenter extends CampusPresenter<DocumentPublishView> {
    }
}
