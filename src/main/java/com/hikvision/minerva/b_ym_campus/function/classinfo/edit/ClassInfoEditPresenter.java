/*
 * Sends an edited class's alias, slogan and monitor to the server through CampusRepository and
 * tells the attached view whether it worked. The request runs on an IO thread with results
 * delivered on the main thread, and it is registered through addDisposable.
 */
package com.hikvision.minerva.b_ym_campus.function.classinfo.edit;

import com.hikvision.minerva.b_ym_campus.api.CampusRepository;
import com.hikvision.minerva.b_ym_campus.bean.req.ClassPublishReq;
import com.hikvision.minerva.c_ym_basiclib.repository.http.observer.ValueResponseObserver;
import com.hikvision.minerva.c_ym_basiclib.util.RxSchedulers;

import javax.inject.Inject;

public class ClassInfoEditPresenter extends ClassInfoEditContract.ClassInfoEditBasePresenter {

    @Inject
    public ClassInfoEditPresenter(CampusRepository reminderEveryDayRepository) {
        // Stored as the inherited service field that updateClassInfo uses.
        this.service = reminderEveryDayRepository;

    }

    public void updateClassInfo(ClassPublishReq classPublish) {

        addDisposable(
                service
                        .publishToClass(classPublish)
                        .compose(RxSchedulers.ioToMainThread())
                        .subscribeWith(new ValueResponseObserver<Object>(view) {
                            @Override
                            public void onSuccess(Object value) {
                                // The view may have detached before the reply arrives, so it is
                                // checked for null before each callback.
                                if (getView() != null) {
                                    getView().onSaveSuccess();
                                }
                            }

                            @Override
                            public void handleFailure(int errorCode, String errorMessage, Throwable e) {
                                if (getView() != null) {
                                    // Only the message is forwarded; the view shows it and stays
                                    // open.
                                    getView().showError(errorMessage);
                                }
                            }
                        }));
    }
}
