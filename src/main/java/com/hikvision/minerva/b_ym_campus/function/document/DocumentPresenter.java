/*
 * Fetches document pages and a red-dot flag through CampusRepository and passes the results to
 * DocumentView. Each request switches threads with RxSchedulers.ioToMainThread, so the view
 * callbacks run on the main thread. Each subscription is registered with addDisposable.
 * loadDocuments asks for one page restricted to two statuses. loadLearnFile calls getAlbumToken
 * with "learnFile" and forwards the returned string to showRedDot.
 */
package com.hikvision.minerva.b_ym_campus.function.document;

import com.hikvision.minerva.b_ym_campus.api.CampusRepository;
import com.hikvision.minerva.b_ym_campus.bean.DocumentResRow;
import com.hikvision.minerva.c_ym_basiclib.base.bean.response.HikPageResponseBody;
import com.hikvision.minerva.c_ym_basiclib.repository.http.observer.ValueResponseObserver;
import com.hikvision.minerva.c_ym_basiclib.util.RxSchedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

/**
 * @描述 资料界面
 */

public class DocumentPresenter extends DocumentContract.DocumentBasePresenter {

    // 继承关系里指定注入
    @Inject
    public DocumentPresenter(CampusRepository service) {
        // Stores the injected repository in the inherited service field that both requests use.
        this.service = service;
    }

    /**
     * @描述 获取 发布的资料
     */
    public void loadDocuments(int pageNo, int pageSize) {
        // Example: pageNo 2 and pageSize 10 give {pageNo: 2, pageSize: 10, statusList:
        // ["PREPUBLISH", "PUBLISH"]}, so rows in other statuses are not asked for.
        Map<String, Object> params = new HashMap<>();
        params.put("pageNo", pageNo);
        params.put("pageSize", pageSize);
        List<String> statusList = new ArrayList<>();
        statusList.add("PREPUBLISH");
        statusList.add("PUBLISH");
        params.put("statusList", statusList);

        // Registered with addDisposable so the presenter's base class holds the subscription
        // rather than leaving it loose.
        addDisposable(service.listDocuments(params)
                .compose(RxSchedulers.ioToMainThread())
                .subscribeWith(new ValueResponseObserver<HikPageResponseBody<DocumentResRow>>(view) {
                    @Override
                    public void onSuccess(HikPageResponseBody<DocumentResRow> data) {
                        getView().showDocuments(data);
                    }

                    @Override
                    public void handleFailure(int errCode, String errorMessage, Throwable e) {
                        // Only the message reaches the view; errCode and the throwable are not
                        // forwarded.
                        getView().showError(errorMessage);
                    }
                }));
    }

    /**
     * 请求最近新的已发布的
     */
    public void loadLearnFile() {
        addDisposable(service.getAlbumToken("learnFile")
                .compose(RxSchedulers.ioToMainThread())
                .subscribeWith(new ValueResponseObserver<String>(view) {
                    @Override
                    public void onSuccess(String data) {
                        // The raw string is passed on; DocumentActivity shows the dot only when it
                        // equals "SHOW".
                        getView().showRedDot(data);
                    }

                    @Override
                    public void handleFailure(int errCode, String errorMessage, Throwable e) {
                        getView().showLearnFileError(errorMessage);
                    }
                }));
    }

}
