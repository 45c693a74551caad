/*
 * Defines the two sides of the publicity detail screen. A view interface has callbacks in success
 * and error pairs for loading, publishing, recalling and deleting one item. An abstract presenter
 * base fixes CampusPresenter's view type to that interface.
 */
package com.hikvision.minerva.b_ym_campus.function.campuspublicity.publicitydetail;

import com.hikvision.minerva.b_ym_campus.base.CampusPresenter;
import com.hikvision.minerva.b_ym_campus.bean.CampusPublicityDetail;
import com.hikvision.minerva.c_ym_basiclib.base.mvp.MvpView;

/**
 * 校园宣传详情
 */
public interface PublicityDetailContract {

    interface PublicityDetailView extends MvpView {

        /**
         * 展示详情
         * @param data
         */
        void showDetail(CampusPublicityDetail data);

        /**
         * 请求错误
         * @param errorMessage
         */
        void showDetailError(String errorMessage);

        /**
         * 发布
         */
        void onSubmitSuccess();

        /**
         * 提交错误信息
         * @param errorMessage
         */
        void showSubmitError(String errorMessage);

        /**
         * 撤回
         */
        void onRecallSuccess();

        /**
         * 撤回错误信息
         * @param errorMessage
         */
        void showRecallError(String errorMessage);

        /**
         * 删除
         */
        void onDeleteSuccess();

        /**
         * 删除错误信息
         * @param errorMessage
         */
        void showDeleteError(String errorMessage);
    }

    /**
     * Adds no members. It only binds CampusPresenter to PublicityDetailView, so subclasses reach
     * the callbacks above through getView().
     */
    abstract class BasePublicityDetailPresenter extends CampusPresenter<PublicityDetailView> {
    }
}
