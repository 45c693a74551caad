/*
 * Loads data for the choose screen through PublishRepository: the class list for an auth flag and
 * the recently used class ids for a module. Each request is composed with
 * RxSchedulers.ioToMainThread(), handed to addDisposable and observed by a ValueResponseObserver.
 * Success goes to the matching view method and failure passes only the message to its error
 * method. The activity calls loadLastClasses only after showClasses has run.
 */
package com.hikvision.minerva.b_ym_publish.function.publishobj;

import com.hikvision.minerva.b_ym_publish.bean.ClassInfo;
import com.hikvision.minerva.b_ym_publish.function.publishobj.PublishObjectContract.PublishObjectPresenterBase;
import com.hikvision.minerva.b_ym_publish.repository.PublishRepository;
import com.hikvision.minerva.c_ym_basiclib.repository.http.observer.ValueResponseObserver;
import com.hikvision.minerva.c_ym_basiclib.util.RxSchedulers;

import java.util.List;

import javax.inject.Inject;

public class PublishObjectPresenter extends PublishObjectPresenterBase {
    @Inject
    public PublishObjectPresenter(PublishRepository repository) {
        this.repository = repository;
    }

    /**
     * Fetches classes for the auth flag; the result reaches showClasses, failures reach
     * showClassListError.
     */
    public void loadClasses(String authFlag){
        addDisposable(repository.getClassList(authFlag)
                .compose(RxSchedulers.ioToMainThread())
                .subscribeWith(new ValueResponseObserver<List<ClassInfo>>(view) {
                    @Override
                    public void onSuccess(List<ClassInfo> clsInfos) {
                        getView().showClasses(clsInfos);
                    }

                    @Override
                    public void handleFailure(int restErrorCode, String message, Throwable e) {
                        getView().showClassListError(message);
                    }
                })
        );
    }

    /**
     * Fetches the class ids last used for a module; the result reaches showLastClasses, failures
     * reach showLastListError.
     */
    public void loadLastClasses(String module){
        addDisposable(repository.getModuleClasses(module)
                .compose(RxSchedulers.ioToMainThread())
                .subscribeWith(new ValueResponseObserver<List<String>>(view) {
                    @Override
                    public void onSuccess(List<String> clsInfos) {
                        getView().showLastClasses(clsInfos);
                    }

                    @Override
                    public void handleFailure(int restErrorCode, String message, Throwable e) {
                        getView().showLastListError(message);
                    }
                })
        );
    }

}
