/*
 * Fetches pages of announcements for a keyword and manages search history for the announcement
 * search screen. searchPublicities queries the repository with no publication state, moves the
 * result to the main thread and reports success or failure to the view through onSearchResult.
 * loadHistory wraps a synchronous repository history query in a Flowable, runs it through the
 * io-to-main-thread transformer and hands a non-empty result to showHistory. Both pipelines are
 * registered with addDisposable. Every callback that touches the view checks getView() first, so
 * results that arrive after the view is gone are dropped.
 */
package com.hikvision.minerva.b_ym_campus.function.campuspublicity.search;

import com.hikvision.minerva.b_ym_campus.api.CampusRepository;
import com.hikvision.minerva.b_ym_campus.bean.CampusPublicityResRow;
import com.hikvision.minerva.c_ym_basiclib.base.bean.entity.SearchHistoryEntity;
import com.hikvision.minerva.c_ym_basiclib.base.bean.response.HikPageResponseBody;
import com.hikvision.minerva.c_ym_basiclib.base.search.SearchBaseActivity;
import com.hikvision.minerva.c_ym_basiclib.base.search.SearchContract;
import com.hikvision.minerva.c_ym_basiclib.repository.http.observer.ValueResponseObserver;
import com.hikvision.minerva.c_ym_basiclib.util.RxSchedulers;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.FlowableEmitter;
import io.reactivex.FlowableOnSubscribe;
import io.reactivex.subscribers.ResourceSubscriber;

import java.util.List;

import javax.inject.Inject;

import org.reactivestreams.Subscription;

/**
 * Desc  : 公告搜索数据源实现
 */
public class CampusPublicitySearchModel
        extends SearchContract.SearchPresenter<String> {
    private CampusRepository repository;

    /**
     * 加载搜索历史请求
     */
    private Subscription subscription;

    @Inject
    public CampusPublicitySearchModel(CampusRepository repository) {
        // The injected repository serves the list request and every history operation.
        this.repository = repository;
    }

    public void saveHistory(SearchHistoryEntity history) {
        repository.saveHistory(history);
    }

    /**
     * Passes null where the draft presenter passes the un-published state label, so no publication
     * state is sent with this request.
     */
    public void searchPublicities(int pageNo, int pageSize, String keyword) {
        addDisposable(
                repository.listPublicities(pageNo, pageSize, null, keyword, null)
                        .compose(RxSchedulers.ioToMainThread())
                        .subscribeWith(new ValueResponseObserver<HikPageResponseBody<CampusPublicityResRow>>(view) {
                            @Override
                            public void onSuccess(HikPageResponseBody<CampusPublicityResRow> responseBody) {
                                // keyword is the value captured when this request was made. A late
                                // reply is therefore reported with its own keyword, even if a
                                // newer search has started since.
                                if (CampusPublicitySearchModel.this.getView() != null) {
                                    ((SearchBaseActivity) CampusPublicitySearchModel.this.view).onSearchResult(true, keyword, responseBody);
                                }
                            }

                            @Override
                            public void handleFailure(int code, String message, Throwable error) {
                                // A failed request reports false with a null body and passes back
                                // the same keyword. The code and message are not forwarded.
                                if (CampusPublicitySearchModel.this.getView() != null) {
                                    ((SearchBaseActivity) CampusPublicitySearchModel.this.view).onSearchResult(false, keyword, null);
                                }
                            }
                        }));
    }

    public void clearHistory(int type) {
        repository.clearHistoryByType(type);
    }

    /**
     * 查询数据
     *
     * @param emitter 发射器
     * @throws Exception 抛出一个异常
     */
    private void queryHistory(int page, int size, int type, FlowableEmitter<List<SearchHistoryEntity>> emitter) throws Exception {
        // Emits the whole history page as one list. An exception thrown by the query is routed by
        // Flowable.create to onError.
        emitter.onNext(repository.queryHistory(page, size, type));
    }

    /**
     * 读取搜索历史
     */
    public void loadHistory(int page, int size, int type) {

        // BUFFER holds the emitted list until the subscriber requests it. doOnSubscribe stores the
        // upstream Subscription in the field, so that onError and onComplete can cancel it. Each
        // call replaces the stored Subscription.
        ResourceSubscriber<List<SearchHistoryEntity>> subscribe = Flowable.create((FlowableOnSubscribe<List<SearchHistoryEntity>>) emitter -> queryHistory(page, size, type, emitter), BackpressureStrategy.BUFFER)
                .compose(RxSchedulers.ioToMainThread())
                .doOnSubscribe(subscription -> setSubscription(subscription))
                .subscribeWith(new ResourceSubscriber<List<SearchHistoryEntity>>() {

                    @Override
                    public void onNext(List<SearchHistoryEntity> histories) {
                        onHistoryLoaded(histories);
                    }

                    /***
                     * 加载历史数据
                     * @param histories 历史数据
                     * */
                    public void onHistoryLoaded(List<SearchHistoryEntity> histories) {
                        // A null or empty history list leaves the view untouched, so no history
                        // section is shown.
                        if (histories != null && histories.size() > 0) {
                            if (getView() != null) {
                                //更新ui
                                ((SearchBaseActivity) view).showHistory(histories);
                            }
                        }
                    }

                    /**
                     * 历史数据加载失败
                     *
                     * @param t 加载的异常
                     */
                    @Override
                    public void onError(Throwable t) {
                        subscription.cancel();
                    }

                    /***
                     * 加载完成
                     * */
                    @Override
                    public void onComplete() {
                        subscription.cancel();
                    }
                });
        // Registers the history subscriber with addDisposable, alongside the search requests.
        addDisposable(subscribe);
    }


    private void setSubscription(Subscription subscription) {
        this.subscription = subscription;
    }

    public void removeHistory(SearchHistoryEntity item) {
        repository.removeHistory(item);
    }
}
