/*
 * Pairs the class notice editor's view callbacks with the abstract presenter type bound to that
 * view. The presenter reports back through these methods: publish and draft outcomes, each
 * finished picture upload, a loaded notice, and the class list to preselect from.
 */
package com.hikvision.minerva.b_ym_campus.function.classnotice.publish;

import com.hikvision.minerva.b_ym_campus.base.CampusPresenter;
import com.hikvision.minerva.b_ym_campus.bean.PublishNewsBody;
import com.hikvision.minerva.b_ym_publish.bean.ClassInfo;
import com.hikvision.minerva.c_ym_basiclib.base.mvp.MvpView;

import java.util.List;

/**
 * 描述:班级公告发布页面契约接口
 */
public interface ClassNoticeContract {
    interface ClassNoticeView extends MvpView {

        void onPublishSuccess(Object data);

        void onPublishFailed(String msg);

        void onDraftSaved(Object data);

        void onDraftFailed(String msg);

        /**
         * Called once per finished upload, with the picture's old id and the id it should carry
         * from then on.
         */
        void onPicUploaded(String oldPicId, String newPicId);

        void onSaveFailed(String msg);

        void showPublishData(PublishNewsBody publishNewsBody);

        void showToast(String message);

        void showClassList(List<ClassInfo> data);

        void showMessage(String msg);
    }


    abstract class ClassNoticePresenter extends CampusPresenter<ClassNoticeView> {

    }

}
