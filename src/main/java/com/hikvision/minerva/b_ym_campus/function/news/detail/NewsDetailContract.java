/*
 * Pairs the screen interface the activity implements with the abstract presenter base that
 * NewsDetailPresenter extends. Presenter results reach the screen only through these callbacks.
 */
package com.hikvision.minerva.b_ym_campus.function.news.detail;

import com.hikvision.minerva.b_ym_campus.base.CampusPresenter;
import com.hikvision.minerva.b_ym_campus.bean.PublishNewsBody;
import com.hikvision.minerva.c_ym_basiclib.base.mvp.MvpView;

public interface NewsDetailContract {

    abstract class BaseNewsDetailPresenter extends CampusPresenter<NewsDetailView> {
    }

    interface NewsDetailView extends MvpView {
        void showNewsDetail(PublishNewsBody publishNewsBody);
        void showError(String msg);
        void onUndoSuccess(Object body);
        void onUndoFailed(String msg);
        void onPublishSuccess(Object object);
        void onPublishFailed(String msg);
    }
}
