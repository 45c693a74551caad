/*
 * Fetches the class list through the injected CampusRepository and hands it to the bound
 * ClassChoiceView. loadClasses runs the request on an IO thread, delivers on the main thread and
 * calls onClassListLoaded with the list unchanged.
 */
package com.hikvision.minerva.classchoice;

import com.hikvision.minerva.b_ym_campus.api.CampusRepository;
import com.hikvision.minerva.c_ym_basiclib.repository.http.observer.DataResponseObserver;
import com.hikvision.minerva.c_ym_basiclib.util.RxSchedulers;
import com.hikvision.minerva.classchoice.bean.ClassResponseBody;

import java.util.List;

import javax.inject.Inject;

public class ClassChoicePresenter extends ClassChoiceContract.ClassChoicePresenterBase {

    @Inject
    public ClassChoicePresenter(CampusRepository serverApi) {
        // The repository is stored in the inherited service field that loadClasses reads.
        this.service = serverApi;
    }

    public void loadClasses() {
        // Adding the disposable to the presenter ties the pending request to its lifetime; a null
        // or empty list is still forwarded, and the view checks for it.
        addDisposable(
            service.listClasses()
                    .compose(RxSchedulers.ioToMainThread())
                    .subscribeWith(new DataResponseObserver<List<ClassResponseBody>>(view) {
                        @Override
                        public void onSuccess(List<ClassResponseBody> classResponseBodies) {
                            ClassChoicePresenter.this.view.onClassListLoaded(classResponseBodies);
                        }
                    })
        );
    }
}
