/*
 * Presenter for the detail screen that turns requests into network calls and reports the results
 * to the view. Each method converts its request object into a map with ObjectToMap, calls the
 * matching EvaluateRemoteModel method, switches threads with RxSchedulers.ioToMainThread, and
 * passes the subscription to addDisposable. Only the success callbacks are overridden here, so
 * errors are left to DataResponseObserver and BodyResponseObserver.
 */
package com.hikvision.handi.b_ym_evaluate.function.evaluatedetail;

import com.hikvision.handi.b_ym_evaluate.function.evaluatedetail.requset.ClassGradeRequset;
import com.hikvision.handi.b_ym_evaluate.function.evaluatedetail.requset.EvaluateDetailRequest;
import com.hikvision.handi.b_ym_evaluate.function.evaluatedetail.response.EvaluateDetailResponse;
import com.hikvision.handi.b_ym_evaluate.model.EvaluateRemoteModel;
import com.hikvision.minerva.c_ym_basiclib.repository.http.observer.BodyResponseObserver;
import com.hikvision.minerva.c_ym_basiclib.repository.http.observer.DataResponseObserver;
import com.hikvision.minerva.c_ym_basiclib.util.ObjectToMap;
import com.hikvision.minerva.c_ym_basiclib.util.RxSchedulers;

import java.util.List;

import javax.inject.Inject;

public class EvaluateDetailPresenter extends EvaluateDetailContract.EvaluateDetailBasePresenter{

        @Inject
        public EvaluateDetailPresenter(EvaluateRemoteModel model) {
                this.model = model;//model就是presenter的数据源
        }


        public void loadEvaluateDetail(EvaluateDetailRequest params) {
                // The map built from the request becomes the GET query parameters; on success, the
                // list goes unchanged to showEvaluateDetails.
                addDisposable(model.getEvaluateDetail(ObjectToMap.toMap(params))
                        .compose(RxSchedulers.ioToMainThread())
                        .subscribeWith(new DataResponseObserver<List<EvaluateDetailResponse>>(view){
                                @Override
                                public void onSuccess(List<EvaluateDetailResponse> list) {
                                        EvaluateDetailPresenter.this.view.showEvaluateDetails(list);
                                }
                }));
        }


        public void submitEvaluation(ClassGradeRequset params) {

                // The request's map is sent as the POST body; only a successful response triggers
                // onSaveSuccess, which closes the screen.
                addDisposable(model.submitClassGrade(ObjectToMap.toMap(params))
                        .compose(RxSchedulers.ioToMainThread())
                        .subscribeWith(new BodyResponseObserver(view) {
                                @Override
                                public void onSuccess() {
                                        EvaluateDetailPresenter.this.view.onSaveSuccess();
                                }
                        }));
        }
}
