/*
 * Defines the detail screen's MVP pair: a view that receives the loaded items and the save
 * confirmation, and an abstract presenter base bound to that view type.
 */
package com.hikvision.handi.b_ym_evaluate.function.evaluatedetail;

import com.hikvision.handi.b_ym_evaluate.base.EvaluateBasePresenter;
import com.hikvision.handi.b_ym_evaluate.function.evaluatedetail.response.EvaluateDetailResponse;
import com.hikvision.minerva.c_ym_basiclib.base.mvp.MvpView;

import java.util.List;

public interface EvaluateDetailContract {

        interface EvaluateDetailView extends MvpView {

                /**
                 * Called with the server's item list, which may be null or empty.
                 */
                void showEvaluateDetails(List<EvaluateDetailResponse> list);

                void onSaveSuccess();
        }

        abstract class EvaluateDetailBasePresenter extends EvaluateBasePresenter<EvaluateDetailView>{

        }
}
