/*
 * Turns screen requests into repository calls and routes the results back to the list view.
 * fetchNotices maps a page request to query parameters and loads one page of notices.
 * fetchRedDotStatus looks up the drafts red-dot state for a key. Both calls register their
 * subscriptions with addDisposable and check that a view is still attached before calling it back.
 */
package com.hikvision.minerva.b_ym_campus.function.urgentnotice.noticelist;

import android.text.TextUtils;

import com.hikvision.minerva.b_ym_campus.api.CampusRepository;
import com.hikvision.minerva.b_ym_campus.bean.UrgentNotice;
import com.hikvision.minerva.b_ym_campus.bean.req.UrgentNoticePageReq;
import com.hikvision.minerva.c_ym_basiclib.base.bean.response.HikPageResponseBody;
import com.hikvision.minerva.c_ym_basiclib.repository.http.observer.ValueResponseObserver;
import com.hikvision.minerva.c_ym_basiclib.util.RxSchedulers;

import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

public class UrgentNoticeListPresenterImpl
        extends UrgentNoticeListContract.UrgentNoticeListPresenter {

    @Inject
    public UrgentNoticeListPresenterImpl(CampusRepository campusRepository) {
        // Stores the injected repository in the service field that both fetch methods use.
        service = campusRepository;
    }

    @Override
    void fetchNotices(UrgentNoticePageReq req) {
        // pageNo and pageSize are always sent; each text filter is added only when
        // TextUtils.isEmpty is false, so null or "" leaves the key out.
        Map<String, Object> map = new HashMap<>();
        map.put("pageNo", req.getPageNo());
        map.put("pageSize", req.getPageSize());
        if (!TextUtils.isEmpty(req.getPublicityStatus())) {
            map.put("publicityStatus", req.getPublicityStatus());
        }
        if (!TextUtils.isEmpty(req.getNoticeTitle())) {
            map.put("noticeTitle", req.getNoticeTitle());
        }
        if (!TextUtils.isEmpty(req.getPublisherName())) {
            map.put("publisherName", req.getPublisherName());
        }
        addDisposable(service
                .listUrgentNoticePage(map)
                .compose(RxSchedulers.ioToMainThread())
                .subscribeWith(new ValueResponseObserver<HikPageResponseBody<UrgentNotice>>(view) {
                    @Override
                    public void onSuccess(HikPageResponseBody<UrgentNotice> body) {
                        // The view may have been detached before the response arrives; in that
                        // case the result is dropped.
                        if (UrgentNoticeListPresenterImpl.this.getView() != null) {
                            UrgentNoticeListPresenterImpl.this.getView().showNotices(body);
                        }
                    }

                    @Override
                    public void handleFailure(int errCode, String errorMessage, Throwable e) {
                        if (UrgentNoticeListPresenterImpl.this.getView() != null) {
                            UrgentNoticeListPresenterImpl.this.getView().showError(errorMessage);
                        }
                    }
                }));
    }

    /**
     * Passes the key to getPicturePath and hands the returned string to updateRedDot. Failures go
     * to showMessage rather than showError, so the list's loading state and empty view are not
     * touched.
     */
    public void fetchRedDotStatus(String key) {
        addDisposable(service
                .getPicturePath(key)
                .compose(RxSchedulers.ioToMainThread())
                .subscribeWith(new ValueResponseObserver<String>(view) {
                    @Override
                    public void onSuccess(String status) {
                        if (UrgentNoticeListPresenterImpl.this.getView() != null) {
                            UrgentNoticeListPresenterImpl.this.getView().updateRedDot(status);
                        }
                    }

                    @Override
                    public void handleFailure(int errCode, String errorMessage, Throwable e) {
                        if (UrgentNoticeListPresenterImpl.this.getView() != null) {
                            UrgentNoticeListPresenterImpl.this.getView().showMessage(errorMessage);
                        }
                    }
                }));
    }
}
