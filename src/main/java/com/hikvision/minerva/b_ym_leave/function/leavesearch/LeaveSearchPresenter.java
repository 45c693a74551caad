/*
 * Runs the leave search and the search history for LeaveSearchActivity. searchLeaves sends one
 * request through the repository and reports each outcome to the view's onSearchResult: true with
 * the page body on success, false with null on failure. loadHistory reads the stored history
 * inside an Rx Flowable and shows it only when it is non-empty. Save, remove and clear history
 * call the repository directly, with no stream. The subscription field is shared state:
 * loadHistory's doOnSubscribe sets it, and it is cancelled when that stream ends.
 */
package com.hikvision.minerva.b_ym_leave.function.leavesearch;

import com.hikvision.minerva.b_ym_common.function.leave.bean.request.LeaveManageRequestBody;
import com.hikvision.minerva.b_ym_common.function.leave.bean.response.LeaveManageResponseRowBody;
import com.hikvision.minerva.b_ym_leave.data.LeaveRepository;
import com.hikvision.minerva.c_ym_basiclib.base.Constants;
import com.hikvision.minerva.c_ym_basiclib.base.bean.entity.SearchHistoryEntity;
import com.hikvision.minerva.c_ym_basiclib.base.bean.response.HikPageResponseBody;
import com.hikvision.minerva.c_ym_basiclib.base.search.SearchBaseActivity;
import com.hikvision.minerva.c_ym_basiclib.base.search.SearchContract;
import com.hikvision.minerva.c_ym_basiclib.repository.http.observer.PageResponseObserver;
import com.hikvision.minerva.c_ym_basiclib.util.ObjectToMap;
import com.hikvision.minerva.c_ym_basiclib.util.RxSchedulers;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.FlowableOnSubscribe;
import io.reactivex.subscribers.ResourceSubscriber;

import java.util.List;

import javax.inject.Inject;

import org.reactivestreams.Subscription;

/**
 * 请假搜索逻辑处理
 */
public class LeaveSearchPresenter extends SearchContract.SearchPresenter<String> {

    private LeaveRepository repository;

    /**
     * Overwritten by each loadHistory call, so it refers to the most recent history stream.
     */
    private Subscription subscription;

    @Inject
    public LeaveSearchPresenter(LeaveRepository repository) {
        this.repository = repository;
    }


    public void removeHistory(SearchHistoryEntity entity) {
        repository.deleteSearchHistory(entity);
    }

    /**
     * 根据条件搜索请假信息列表，分页参数不参与请求
     */
    public void searchLeaves(int pageNo, int pageSize, String keyword) {
        // Always asks for page 1 with Integer.MAX_VALUE rows and the default type, so the whole
        // result set for the keyword arrives in one page.
        LeaveManageRequestBody request = new LeaveManageRequestBody(1, Integer.MAX_VALUE, Constants.StringConstants.DEFAULT_TYPE, keyword);
        // Registered through addDisposable, like the presenter's other requests.
        addDisposable(repository.getLeaveList(ObjectToMap.toMap(request)).compose(RxSchedulers.ioToMainThread())
                .subscribeWith(new PageResponseObserver<HikPageResponseBody<LeaveManageResponseRowBody>>(view) {
            @Override
            public void onSuccess(HikPageResponseBody<LeaveManageResponseRowBody> data) {
                ((SearchBaseActivity) view).onSearchResult(true, request.getCondition(), data);
            }

            @Override
            public void handleFailure(int code, String msg, Throwable e) {
                // The base failure handling runs first; then the view gets a false result with the
                // same condition and no data.
                super.handleFailure(code, msg, e);
                ((SearchBaseActivity) view).onSearchResult(false, request.getCondition(), null);
            }
        }));
    }

    /**
     * 清除所有历史记录
     */
    public void clearHistory(int type) {
        repository.clearSearchHistory(type);
    }

    /**
     * 加载搜索历史
     */
    public void loadHistory(final int pageNo, final int pageSize, final int type) {
        /*
              以流的形式获取假条的搜索历史记录，第一个参数为开始索引，第二个为获取的历史记录数，第三个为搜索的类型
         */
        Flowable.create((FlowableOnSubscribe<List<SearchHistoryEntity>>) emitter -> {
            // Emits one list and then completes, so this source ends on its own.
            emitter.onNext(repository.loadSearchHistory(pageNo, pageSize, type));
            emitter.onComplete();
        }, BackpressureStrategy.BUFFER)
                .compose(RxSchedulers.ioToMainThread())
                .doOnSubscribe(subscription -> setSubscription(subscription))
                .subscribeWith(new ResourceSubscriber<List<SearchHistoryEntity>>() {
                    @Override
                    public void onNext(List<SearchHistoryEntity> searchHistoryEntities) {
                        onHistoryLoaded(searchHistoryEntities);
                    }

                    /**
                     * 加载完成调用接口
                     */
                    public void onHistoryLoaded(List<SearchHistoryEntity> histories) {
                        // A null or empty list leaves the view untouched; showHistory is called
                        // only with at least one entry.
                        if (histories != null && histories.size() > 0) {
                            ((SearchBaseActivity) LeaveSearchPresenter.this.view).showHistory(histories);
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        // Error and completion both cancel through the shared field, which holds
                        // this stream's subscription unless a later loadHistory call has replaced
                        // it.
                        LeaveSearchPresenter.this.subscription.cancel();
                    }

                    @Override
                    public void onComplete() {
                        LeaveSearchPresenter.this.subscription.cancel();
                    }
                });
    }

    private void setSubscription(Subscription subscription) {
        this.subscription = subscription;
    }

    public void saveHistory(SearchHistoryEntity entity) {
        repository.saveSearchHistory(entity);
    }
}
