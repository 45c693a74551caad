/*
 * Defines the contract for the applied-video list: the view receives a list of ApplyVideoBean or
 * an error message, and the presenter base is bound to that view type.
 */
package com.hikvision.minerva.classvideo;

import com.hikvision.minerva.b_ym_campus.base.CampusPresenter;
import com.hikvision.minerva.b_ym_campus.bean.ApplyVideoBean;
import com.hikvision.minerva.c_ym_basiclib.base.mvp.MvpView;

import java.util.List;

/**
 * @Description:应用视频
 */
public interface ApplyVideoContract {
  interface View2 extends MvpView {
    void showApplyVideos(List<ApplyVideoBean> result);

    void showError(String message);
  }

  abstract class ApplyVideoBasePresenter extends CampusPresenter<View2> {

  }
}
