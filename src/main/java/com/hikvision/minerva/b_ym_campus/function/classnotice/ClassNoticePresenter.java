/*
 * Turns the screen's requests into CampusRepository calls and sends each result back to
 * ClassNoticeView. Each request subscribes a ValueResponseObserver, where success and failure
 * become exactly one view callback, and the subscription is handed to addDisposable. The
 * repository is injected through the constructor and stored in the inherited service field, which
 * both load methods use.
 */
package com.hikvision.minerva.b_ym_campus.function.classnotice;

import com.hikvision.minerva.b_ym_campus.api.CampusRepository;
import com.hikvision.minerva.b_ym_campus.bean.CampusNotificationBodyRow;
import com.hikvision.minerva.c_ym_basiclib.base.bean.response.HikPageResponseBody;
import com.hikvision.minerva.c_ym_basiclib.repository.http.observer.ValueResponseObserver;
import com.hikvision.minerva.c_ym_basiclib.util.RxSchedulers;

import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

public class ClassNoticePresenter extends ClassNoticeContract.ClassNoticePresenterBase {

    @Inject
    public ClassNoticePresenter(CampusRepository repository) {
        service = repository;
    }

    public void loadNotices(int pageNo, int pageSize, String queryType) {
        // The parameter names become the request's keys, so they must stay pageNo, pageSize and
        // status.
        Map<String, Object> params = new HashMap<>();
        params.put("pageNo", pageNo);
        params.put("pageSize", pageSize);
        params.put("status", queryType);

        addDisposable(service.listSentNotifications(params)
                .compose(RxSchedulers.ioToMainThread())
                .subscribeWith(new ValueResponseObserver<HikPageResponseBody<CampusNotificationBodyRow>>(view) {
                    @Override
                    public void onSuccess(HikPageResponseBody<CampusNotificationBodyRow> data) {
                        // The whole page body goes to the view, which reads its first-page,
                        // last-page and total flags itself.
                        getView().showNoticePage(data);
                    }

                    @Override
                    public void handleFailure(int errCode, String errMsg, Throwable error) {
                        // Only the message is passed on; the error code and throwable are dropped
                        // here.
                        getView().showLoadError(errMsg);
                    }
                }));
    }

    /**
     * 查询草稿红点的显示状态
     */
    public void loadClassNoticeStatus() {
        // The returned string is passed to showRedDot unchanged, and the view shows the dot only
        // for "SHOW".
        addDisposable(service.getAlbumToken("classNotice")
                .compose(RxSchedulers.ioToMainThread())
                .subscribeWith(new ValueResponseObserver<String>(view) {
                    @Override
                    public void onSuccess(String data) {
                        getView().showRedDot(data);
                    }

                    @Override
                    public void handleFailure(int errCode, String errMsg, Throwable error) {
                        getView().showRedDotError(errMsg);
                    }
                }));
    }

}
