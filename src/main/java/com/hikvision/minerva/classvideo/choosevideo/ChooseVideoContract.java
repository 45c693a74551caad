/*
 * Pairs the video-list view callbacks with an abstract presenter base typed to that view, which
 * ChooseVideoPresenter extends.
 */
package com.hikvision.minerva.classvideo.choosevideo;

import com.hikvision.minerva.b_ym_campus.base.CampusPresenter;
import com.hikvision.minerva.b_ym_campus.bean.ApplyVideoBean;
import com.hikvision.minerva.c_ym_basiclib.base.mvp.MvpView;

import java.util.List;

public interface ChooseVideoContract {


    public interface ChooseVideoView extends MvpView {
        /**
         * Receives null or empty lists too; the activity shows its empty view for both.
         */
        void showVideos(List<ApplyVideoBean> applyVideoBeans);
        void showError(String message);
    }

    abstract class ChooseVideoBasePresenter extends CampusPresenter<ChooseVideoView> {

    }
}
