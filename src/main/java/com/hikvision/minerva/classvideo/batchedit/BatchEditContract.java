/*
 * Pairs the batch-edit presenter base, tied to BatchEditView, with the callbacks the presenter
 * calls: one for the loaded list, one for a load failure and two for the delete result.
 */
package com.hikvision.minerva.classvideo.batchedit;

import com.hikvision.minerva.b_ym_campus.base.CampusPresenter;
import com.hikvision.minerva.b_ym_campus.bean.ApplyVideoBean;
import com.hikvision.minerva.c_ym_basiclib.base.mvp.MvpView;

import java.util.List;

/**
 * MVP契约
 */

public interface BatchEditContract {
    abstract class BatchEditBasePresenter extends CampusPresenter<BatchEditView> {

    }

    interface BatchEditView extends MvpView {
        /**
         * 展示视频列表
         */
        void showVideos(List<ApplyVideoBean> videos);

        /**
         * 展示数据加载错误
         */
        void showLoadError(String err);

        /**
         * 展示删除错误
         */
        void onDeleteError(String err);
        /**
         * 删除成功
         */
        void onDeleteSuccess();
    }
}
