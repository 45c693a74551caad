/*
 * Defines the calls the presenter makes back into the publish screen: results of publish, draft
 * save, picture upload and generic requests, plus loaded classes and notice data.
 * AbstractPresenter ties CampusPresenter to that view type.
 */
package com.hikvision.minerva.b_ym_campus.function.schoolnotice.publish;

import com.hikvision.minerva.b_ym_campus.base.CampusPresenter;
import com.hikvision.minerva.b_ym_campus.bean.PublishNewsBody;
import com.hikvision.minerva.b_ym_publish.bean.ClassInfo;
import com.hikvision.minerva.c_ym_basiclib.base.mvp.MvpView;

import java.util.List;

public interface SchoolNoticePublishContract {

    interface SchoolNoticePublishView extends MvpView {

        void onPublishSuccess(Object data);

        void onPublishFailed(String message);

        void onSaveDraftSuccess(Object data);

        void onSaveDraftFailed(String message);

        /**
         * oldUrl is the local picture id that was passed to uploadImage, and newUrl is the
         * uploaded address that replaces it in the adapter.
         */
        void onUploadSuccess(String oldUrl, String newUrl);

        void onRequestFailed(String message);

        void showToast(String msg);

        void showTip(String msg);

        void onClassListLoaded(List<ClassInfo> classInfos);

        void fillPublishData(PublishNewsBody data);
    }

    /**
     * Declares no methods of its own; it only fixes the view type that CampusPresenter works with.
     */
    abstract class AbstractPresenter extends CampusPresenter<SchoolNoticePublishView> {
    }
}
