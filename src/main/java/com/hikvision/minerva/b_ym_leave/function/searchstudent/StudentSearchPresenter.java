/*
 * Connects the student search screen to LeaveRepository. searchStudents fetches students for one
 * id through RxSchedulers.ioToMainThread and hands the list, or a failure, to the view's
 * onSearchResult. loadHistory reads saved searches through the same scheduler pair and shows them
 * only when there are some. The view must be a SearchBaseActivity, because both paths cast it.
 * Saving, removing and clearing history call the repository directly on the calling thread.
 */
package com.hikvision.minerva.b_ym_leave.function.searchstudent;

import com.hikvision.minerva.b_ym_common.function.student.bean.request.StudentRequestBody;
import com.hikvision.minerva.b_ym_common.function.student.bean.response.StudentResponseBodyRow;
import com.hikvision.minerva.b_ym_leave.data.LeaveRepository;
import com.hikvision.minerva.c_ym_basiclib.base.bean.entity.SearchHistoryEntity;
import com.hikvision.minerva.c_ym_basiclib.base.search.SearchBaseActivity;
import com.hikvision.minerva.c_ym_basiclib.base.search.SearchContract;
import com.hikvision.minerva.c_ym_basiclib.repository.http.observer.DataResponseObserver;
import com.hikvision.minerva.c_ym_basiclib.util.ObjectToMap;
import com.hikvision.minerva.c_ym_basiclib.util.RxSchedulers;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.FlowableEmitter;
import io.reactivex.subscribers.ResourceSubscriber;

import java.util.List;

import javax.inject.Inject;

import org.reactivestreams.Subscription;

public class StudentSearchPresenter extends SearchContract.SearchPresenter<String> {

    private LeaveRepository repository;
    /**
     * Holds the Subscription of the latest loadHistory call; a newer call overwrites it before the
     * older one finishes.
     */
    private Subscription subscription;

    @Inject
    public StudentSearchPresenter(LeaveRepository repository) {
        this.repository = repository;
    }


    public void saveHistory(SearchHistoryEntity entity) {
        repository.saveSearchHistory(entity);
    }

    public void searchStudents(int page, int rows, String classids) {
        // Only the id goes into the request; page and rows are not sent.
        StudentRequestBody requestBody = new StudentRequestBody(classids);
        addDisposable(repository.getStudents(ObjectToMap.toMap(requestBody))
                .compose(RxSchedulers.ioToMainThread())
                .subscribeWith(new DataResponseObserver<List<StudentResponseBodyRow>>(view) {
                    @Override
                    public void onSuccess(List<StudentResponseBodyRow> data) {
                        SearchBaseActivity activity = (SearchBaseActivity) StudentSearchPresenter.this.view;
                        // On success the view gets an empty message and the list as received;
                        // filtering by keyword happens in the activity.
                        activity.onSearchResult(true, "", data);
                    }

                    @Override
                    public void handleFailure(int code, String msg, Throwable error) {
                        // super runs first, so the base observer handles the failure before the
                        // view is told; the view then gets false and a null list.
                        super.handleFailure(code, msg, error);
                        SearchBaseActivity activity = (SearchBaseActivity) StudentSearchPresenter.this.view;
                        activity.onSearchResult(false, "", null);
                    }
                }));
    }


    public void clearHistory(int type) {
        repository.clearSearchHistory(type);
    }

    /**
     * This runs on the io scheduler. It emits one list and then completes. If the
     * repository throws, Flowable.create routes the exception to onError.
     */
    private void emitHistory(int page, int rows, int type, FlowableEmitter emitter) throws Exception {
        List<SearchHistoryEntity> list = repository.loadSearchHistory(page, rows, type);
        emitter.onNext(list);
        emitter.onComplete();
    }

    public void loadHistory(final int page, final int rows, final int type) {
        // BUFFER keeps the single emitted list if the subscriber has not yet requested it.
        Flowable<List<SearchHistoryEntity>> loadHistory = Flowable.create(emitter
                -> StudentSearchPresenter.this.emitHistory(page, rows, type, emitter), BackpressureStrategy.BUFFER);

        // doOnSubscribe stores the Subscription in the field so onError and onComplete can cancel
        // it; errors are not passed to the view.
        ResourceSubscriber<List<SearchHistoryEntity>> subscriber = loadHistory.compose(RxSchedulers.ioToMainThread())
                .doOnSubscribe(s -> storeSubscription(s))
                .subscribeWith(new ResourceSubscriber<List<SearchHistoryEntity>>() {

                    @Override
                    public void onNext(List<SearchHistoryEntity> histories) {
                        onHistoryLoaded(histories);
                    }

                    public void onHistoryLoaded(List<SearchHistoryEntity> histories) {
                        // A null or empty history leaves the view as it was; nothing is cleared.
                        if (histories != null && histories.size() > 0) {
                            SearchBaseActivity activity = (SearchBaseActivity) StudentSearchPresenter.this.view;
                            activity.showHistory(histories);
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        subscription.cancel();
                    }

                    @Override
                    public void onComplete() {
                        subscription.cancel();
                    }
                });
    }


    private void storeSubscription(Subscription subscription) throws Exception {
        this.subscription = subscription;
    }

    public void removeHistory(SearchHistoryEntity entity) {
        repository.deleteSearchHistory(entity);
    }


}
