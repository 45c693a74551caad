/*
 * Serves the face search screen. It sends a keyword search for students to the face repository and
 * reports the page back to the view, and it reads, saves and deletes search history through the
 * same repository. Search replies reach the view through SearchBaseActivity.onSearchResult,
 * together with the keyword they were made for. History reads run on an IO thread and are shown on
 * the main thread. Every callback casts the view to SearchBaseActivity, so the view must be one.
 */
package com.hikvision.minerva.b_ym_face.function.searchfaceinfo;

import com.hikvision.minerva.b_ym_common.function.student.bean.response.StudentResponseBodyRow;
import com.hikvision.minerva.b_ym_face.data.FaceRepository;
import com.hikvision.minerva.b_ym_common.function.student.bean.request.StudentRequestBody;
import com.hikvision.minerva.c_ym_basiclib.base.bean.entity.SearchHistoryEntity;
import com.hikvision.minerva.c_ym_basiclib.base.bean.response.HikPageResponseBody;
import com.hikvision.minerva.c_ym_basiclib.base.search.SearchBaseActivity;
import com.hikvision.minerva.c_ym_basiclib.repository.http.observer.DataResponseObserver;
import com.hikvision.minerva.c_ym_basiclib.util.ObjectToMap;
import com.hikvision.minerva.c_ym_basiclib.util.RxSchedulers;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.FlowableEmitter;
import io.reactivex.FlowableOnSubscribe;
import io.reactivex.functions.Consumer;
import io.reactivex.subscribers.ResourceSubscriber;

import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import org.reactivestreams.Subscription;

public class SearchFaceInfoPresenter extends SearchFaceInfoContract.SearchFaceInfoBase<String> {

    /**
     * Subscription of the latest loadHistory run. doOnSubscribe stores it, and it is cancelled on
     * completion or error. A newer run overwrites it.
     */
    private Subscription subscription;

    @Inject
    public SearchFaceInfoPresenter(FaceRepository model) {
        this.model = model;
    }


    /**
     * The request page comes from StudentRequestBody's one-argument constructor, page 1 with 100
     * rows, not from pageNo and pageSize. The null class id follows that body's keyword-search
     * form, with the keyword set as studentSearch.
     */
    public void searchStudents(final int pageNo, final int pageSize
            , final String keyword) {
        StudentRequestBody studentRequestBody = new StudentRequestBody((String) null);
        studentRequestBody.setStudentSearch(keyword);
        // The body is flattened into a parameter map for getStudents2.
        Map<String, Object> params = ObjectToMap.toMap(studentRequestBody);
        // The reply is delivered on the main thread, so the view can be updated directly.
        addDisposable(model.getStudents2(params)
                .compose(RxSchedulers.ioToMainThread())
                .subscribeWith(new DataResponseObserver<HikPageResponseBody<StudentResponseBodyRow>>(this.view) {
                    @Override
                    public void onSuccess(HikPageResponseBody<StudentResponseBodyRow> o) {
                        ((SearchBaseActivity) SearchFaceInfoPresenter.this.view)
                                .onSearchResult(true, keyword, o);
                    }

                    // After the base handling, a failure is reported to the view as an
                    // unsuccessful search with a null page.
                    @Override
                    public void handleFailure(int errorCode, String message, Throwable e) {
                        super.handleFailure(errorCode, message, e);
                        ((SearchBaseActivity) SearchFaceInfoPresenter.this.view)
                                .onSearchResult(false, keyword, null);

                    }
                }));

    }

    public void saveHistory(SearchHistoryEntity entity) {
        model.saveSearchHistory(entity);
    }

    public void clearHistory(int searchType) {
        model.deleteSearchHistoryByType(searchType);
    }

    public void deleteHistory(SearchHistoryEntity entity) {
        model.deleteSearchHistory(entity);
    }

    /**
     * The source emits one list and then completes. An exception thrown by
     * findRecentSearches is routed to onError.
     */
    public void loadHistory(final int pageNo, final int pageSize, final int searchType) {
        // Wraps the blocking history read in a Flowable so that it runs on an IO thread.
        Flowable.create(new FlowableOnSubscribe<List<SearchHistoryEntity>>() {
            @Override
            public void subscribe(FlowableEmitter<List<SearchHistoryEntity>> flowableEmitter) throws Exception {
                List<SearchHistoryEntity> searchHistoryEntities = model
                        .findRecentSearches(pageNo, pageSize, searchType);
                flowableEmitter.onNext(searchHistoryEntities);
                flowableEmitter.onComplete();
            }
        }, BackpressureStrategy.BUFFER)
                .compose(RxSchedulers.<List<SearchHistoryEntity>>ioToMainThread())
                .doOnSubscribe(new Consumer<Subscription>() {
                    @Override
                    public void accept(Subscription s) throws Exception {
                        setSubscription(s);
                    }
                })
                .subscribeWith(new ResourceSubscriber<List<SearchHistoryEntity>>() {

                    @Override
                    public void onNext(List<SearchHistoryEntity> searchHistoryEntities) {
                        showHistory(searchHistoryEntities);
                    }

                    private void showHistory(List<SearchHistoryEntity> searchHistoryEntities) {

                        // A null or empty history shows nothing and leaves the view as it was.
                        if (searchHistoryEntities != null && searchHistoryEntities.size() > 0) {
                            ((SearchBaseActivity) SearchFaceInfoPresenter.this.view)
                                    .showHistory(searchHistoryEntities);


                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        // Cancelling releases the stored subscription. The error itself is not
                        // shown.
                        subscription.cancel();
                    }

                    @Override
                    public void onComplete() {
                        subscription.cancel();
                    }
                });
    }

    private void setSubscription(Subscription subscription) throws Exception {
        this.subscription = subscription;
    }
}
