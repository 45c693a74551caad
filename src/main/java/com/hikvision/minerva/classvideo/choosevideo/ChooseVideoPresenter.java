/*
 * Fetches a class's videos of a given type from CampusRepository and reports the result to the
 * view through showVideos or showError.
 */
package com.hikvision.minerva.classvideo.choosevideo;

import com.hikvision.minerva.b_ym_campus.api.CampusRepository;
import com.hikvision.minerva.b_ym_campus.bean.ApplyVideoBean;
import com.hikvision.minerva.c_ym_basiclib.repository.http.observer.ValueResponseObserver;
import com.hikvision.minerva.c_ym_basiclib.util.RxSchedulers;

import java.util.List;

import javax.inject.Inject;

public class ChooseVideoPresenter extends ChooseVideoContract.ChooseVideoBasePresenter {

    @Inject
    public ChooseVideoPresenter(CampusRepository service) {
        // service is the inherited repository field that loadApplyVideos calls.
        this.service = service;
    }

    public void loadApplyVideos(String classId, String type) {
        // The subscription is registered through addDisposable, and RxSchedulers.ioToMainThread
        // moves the work between threads before the observer updates the view.
        addDisposable(service.listApplyVideos(classId, type)
                .compose(RxSchedulers.ioToMainThread())
                .subscribeWith(new ValueResponseObserver<List<ApplyVideoBean>>(view) {
                    @Override
                    public void onSuccess(List<ApplyVideoBean> applyVideoBeans) {
                        getView().showVideos(applyVideoBeans);
                    }

                    @Override
                    public void handleFailure(int errorCode, String errorMessage, Throwable throwable) {
                        // Only the message reaches the view; the error code and throwable are
                        // dropped.
                        view.showError(errorMessage);
                    }
                }));
    }
}
