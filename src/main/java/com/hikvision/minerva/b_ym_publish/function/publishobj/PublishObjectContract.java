/*
 * Declares the two sides of the publish-object screen: the view methods the presenter calls back
 * with results or errors, and the presenter base type.
 */
package com.hikvision.minerva.b_ym_publish.function.publishobj;

import com.hikvision.minerva.b_ym_publish.base.PublishPresenter;
import com.hikvision.minerva.b_ym_publish.bean.ClassInfo;
import com.hikvision.minerva.c_ym_basiclib.base.mvp.MvpView;

import java.util.List;

public interface PublishObjectContract {

    interface PublishObjectView extends MvpView {
        void showClasses(List<ClassInfo> list);
        void showClassListError(String error);
        void showLastClasses(List<String> classIds);
        void showLastListError(String error);
    }

    /**
     * Binds the shared presenter base to this view type.
     */
    abstract class PublishObjectPresenterBase extends PublishPresenter<PublishObjectView> {

    }


}
