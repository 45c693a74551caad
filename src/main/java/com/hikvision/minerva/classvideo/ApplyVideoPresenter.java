/*
 * Fetches a user's video list from CampusRepository and hands the result, or the failure text, to
 * the contract's view.
 */
package com.hikvision.minerva.classvideo;

import com.hikvision.minerva.b_ym_campus.api.CampusRepository;
import com.hikvision.minerva.b_ym_campus.bean.ApplyVideoBean;
import com.hikvision.minerva.c_ym_basiclib.repository.http.observer.ValueResponseObserver;
import com.hikvision.minerva.c_ym_basiclib.util.RxSchedulers;

import java.util.List;

import javax.inject.Inject;

public class ApplyVideoPresenter extends ApplyVideoContract.ApplyVideoBasePresenter {

  @Inject
  public ApplyVideoPresenter(CampusRepository service) {
    this.service = service;
  }

  public void loadApplyVideos(String userId) {
    // Runs the request through ioToMainThread so the callbacks below can update the view on the
    // main thread; addDisposable hands the subscription to the base presenter.
    addDisposable(service.listApplyVideos(userId, null).compose(RxSchedulers.ioToMainThread())
        .subscribeWith(new ValueResponseObserver<List<ApplyVideoBean>>(view) {
          @Override
          public void onSuccess(List<ApplyVideoBean> result) {
            getView().showApplyVideos(result);
          }

          @Override
          public void handleFailure(int errorCode, String errorMessage, Throwable e) {
            view.showError(errorMessage);
          }
        }));
  }

}
