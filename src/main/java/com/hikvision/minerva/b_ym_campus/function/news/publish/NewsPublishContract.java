/*
 * Declares the callbacks the news publishing screen receives, covering publish, draft save,
 * picture upload, item load and class list results, together with an empty presenter base typed to
 * that view.
 */
package com.hikvision.minerva.b_ym_campus.function.news.publish;

import com.hikvision.minerva.b_ym_campus.base.CampusPresenter;
import com.hikvision.minerva.b_ym_campus.bean.PublishNewsBody;
import com.hikvision.minerva.b_ym_publish.bean.ClassInfo;
import com.hikvision.minerva.c_ym_basiclib.base.mvp.MvpView;

import java.util.List;

/**
 * @Description: 校务通知提交界面
 * @Package com.hikvision.minerva.b_ym_campus.function.news.publish
 */

public interface NewsPublishContract {
    interface NewsPublishView extends MvpView{
        void onPublishSuccess(Object data);

        void onPublishFailed(String errorInfo);

        void onDraftSaved(Object data);

        void onDraftSaveFailed(String errorInfo);

        /**
         * filePath is the id that was passed to the upload, and the view uses it to find which
         * picture receives the remote address.
         */
        void onUploadSuccess(String filePath,String ossAdrress);

        void onUploadFailed(String errorInfo);

        void showNewsBody(PublishNewsBody body);

        void showToast(String message);

        void showClassList(List<ClassInfo> classInfos);


        void showWarning(String message);
    }

    /**
     * Adds no members of its own and only fixes the view type of CampusPresenter.
     */
    abstract class NewsPublishPresenter extends CampusPresenter<NewsPublishView>{

    }
}
