/*
 * Runs the screen's two requests through CampusRepository: a paged notice list and a red-dot
 * status lookup. Each call is scheduled from io to the main thread and registered through
 * addDisposable. Success and failure are forwarded to the attached view, and each callback is
 * skipped when getView returns null. List results go to onPublicityListLoaded or onLoadError, and
 * red-dot results go to onRedDotChanged or onPublishFailed.
 */
package com.hikvision.minerva.b_ym_campus.function.campuspublicity.publicity;

import com.hikvision.minerva.b_ym_campus.api.CampusRepository;
import com.hikvision.minerva.b_ym_campus.bean.CampusPublicityResRow;
import com.hikvision.minerva.c_ym_basiclib.base.bean.response.HikPageResponseBody;
import com.hikvision.minerva.c_ym_basiclib.repository.http.observer.ValueResponseObserver;
import com.hikvision.minerva.c_ym_basiclib.util.RxSchedulers;

import javax.inject.Inject;

/**
 * <p><b>Description：Presenter层</b></p>
 */
public class PublicityPresenter extends PublicityContract.AbstractPublicityPresenter {

    /**
     * <p>由Dagger注入数据仓库</p>
     */
    @Inject
    public PublicityPresenter(CampusRepository dataManager) {
        // service is the inherited repository field that both request methods read.
        service = dataManager;
    }

    /**
     * <p>加载通知列表</p>
     *
     * @param pageNo      当前请求的分页页码
     * @param pageSize    每页数量
     * @param startTime   开始时间
     * @param endTime     结束时间
     * @param publicityId 通知ID
     */
    public void loadPublicityList(int pageNo, int pageSize, String startTime, String endTime, String publicityId) {
        // All five arguments go to the repository unchanged; the list screen passes null for the
        // times and id, with pageNo starting at 1.
        this.addDisposable(service.listPublicities(pageNo, pageSize, startTime, endTime, publicityId)
                .compose(RxSchedulers.ioToMainThread())
                .subscribeWith(new ValueResponseObserver<HikPageResponseBody<CampusPublicityResRow>>(view) {
                    @Override
                    public void onSuccess(HikPageResponseBody<CampusPublicityResRow> data) {
                        // Skips the callback when no view is attached, e.g. after the screen has
                        // gone.
                        if (PublicityPresenter.this.getView() != null) {
                            PublicityPresenter.this.getView().onPublicityListLoaded(data);
                        }
                    }

                    @Override
                    public void handleFailure(int responseCode, String errorMsg, Throwable ex) {
                        if (PublicityPresenter.this.getView() != null) {
                            PublicityPresenter.this.getView().onLoadError(errorMsg);
                        }
                    }
                }));
    }

    /**
     * <p>加载红点状态</p>
     *
     * @param gateKey 查询的模块标识
     */
    public void loadRedDotStatus(String gateKey) {
        // getPicturePath returns a status string for the given key, and that string is passed
        // straight to onRedDotChanged.
        this.addDisposable(service.getPicturePath(gateKey)
                .compose(RxSchedulers.ioToMainThread())
                .subscribeWith(new ValueResponseObserver<String>(view) {
                    @Override
                    public void onSuccess(String status) {
                        if (PublicityPresenter.this.getView() != null) {
                            PublicityPresenter.this.getView().onRedDotChanged(status);
                        }
                    }

                    @Override
                    public void handleFailure(int responseCode, String errorMsg, Throwable ex) {
                        if (PublicityPresenter.this.getView() != null) {
                            // A red-dot failure goes to onPublishFailed rather than onLoadError,
                            // so the list's refresh indicator and empty view are not affected.
                            PublicityPresenter.this.getView().onPublishFailed(errorMsg);
                        }
                    }
                }));
    }
}
