/*
 * Pairs the alarm-detail screen's callbacks with its presenter base type, so AlarmDetailPresenter
 * reports detail, handle success and pictures to AlarmDetailActivity through AlarmDetailView.
 */
package com.hikvision.minerva.b_ym_alarm.function.alarmdetail;

import android.graphics.Bitmap;

import com.hikvision.minerva.b_ym_alarm.base.AlarmBasePresenter;
import com.hikvision.minerva.b_ym_alarm.function.alarmdetail.bean.response.AlarmDetailResponseBody;
import com.hikvision.minerva.c_ym_basiclib.base.mvp.MvpView;

import java.io.File;

/**
 * 报警详情Contract {@link AlarmDetailActivity} {@link AlarmDetailPresenter}
 */
public interface AlarmDetailContract {
  interface AlarmDetailView extends MvpView {

    /**
     * 展示详情
     */
    void showDetail(AlarmDetailResponseBody detail);

    /**
     * 处理成功
     */
    void onHandleSuccess();

    /**
     * 返回图片
     */
    void showPic(Bitmap bitmap);

    /**
     * 返回图片文件
     */
    void showPicFile(File file);
  }

  /**
   * Fixes the base presenter's view type to AlarmDetailView, so view and getView() reach these
   * callbacks directly.
   */
  abstract class AlarmDetailBasePresenter extends AlarmBasePresenter<AlarmDetailView> {

  }
}
