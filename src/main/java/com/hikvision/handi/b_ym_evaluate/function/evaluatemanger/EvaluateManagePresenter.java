/*
 * Loads the class list and pages of evaluation results from EvaluateRemoteModel and passes them to
 * the view. Each call runs its work through RxSchedulers.ioToMainThread, so the view callbacks
 * arrive on the main thread. Each subscription is registered through addDisposable. A class list
 * is forwarded only on success, while a result page is forwarded on both success and failure so
 * the view can correct its paging state.
 */
package com.hikvision.handi.b_ym_evaluate.function.evaluatemanger;

import com.hikvision.handi.b_ym_evaluate.function.evaluatemanger.bean.request.EvaluateManagerRequsetBody;
import com.hikvision.handi.b_ym_evaluate.function.evaluatemanger.bean.response.ClassResponseBody;
import com.hikvision.handi.b_ym_evaluate.function.evaluatemanger.bean.response.EvaluateResultRow;
import com.hikvision.handi.b_ym_evaluate.model.EvaluateRemoteModel;
import com.hikvision.minerva.c_ym_basiclib.base.bean.response.HikPageResponseBody;
import com.hikvision.minerva.c_ym_basiclib.repository.http.observer.DataResponseObserver;
import com.hikvision.minerva.c_ym_basiclib.repository.http.observer.PageResponseObserver;
import com.hikvision.minerva.c_ym_basiclib.util.ObjectToMap;
import com.hikvision.minerva.c_ym_basiclib.util.RxSchedulers;

import java.util.List;

import javax.inject.Inject;

public class EvaluateManagePresenter
        extends EvaluateManageContract.EvaluateManagePresenterBase {

    @Inject
    public EvaluateManagePresenter(EvaluateRemoteModel model) {
        this.model = model;
    }

    /**
     * Failures are not forwarded here: showClasses is called only from onSuccess, and an error is
     * left to DataResponseObserver.
     */
    public void loadClassList() {
        addDisposable(model.getClassList()
                .compose(RxSchedulers.ioToMainThread())
                .subscribeWith(new DataResponseObserver<List<ClassResponseBody>>(view) {
                    @Override
                    public void onSuccess(List<ClassResponseBody> classResponseBodies) {
                        getView().showClasses(classResponseBodies);
                    }
                }));
    }

    public void loadEvaluateResults(EvaluateManagerRequsetBody evaluateManagerRequsetBody) {
        // The request body's fields are converted to a map by ObjectToMap.toMap and passed to
        // getClassEvaluation.
        addDisposable(model.getClassEvaluation(ObjectToMap.toMap(evaluateManagerRequsetBody))
                .compose(RxSchedulers.ioToMainThread())
                .subscribeWith(new PageResponseObserver<HikPageResponseBody<EvaluateResultRow>>(view) {
                    @Override
                    public void onSuccess(HikPageResponseBody<EvaluateResultRow> evaluateResultRowHikPageResponseBody) {
                        getView().showEvaluateResults(true, evaluateResultRowHikPageResponseBody);
                    }

                    @Override
                    public void handleFailure(int code, String message, Throwable t) {
                        // The base failure handling runs first. The view then gets false with a
                        // null body, which makes it roll back pageNum or show the empty list.
                        super.handleFailure(code, message, t);
                        getView().showEvaluateResults(false, null);
                    }
                }));
    }
}
