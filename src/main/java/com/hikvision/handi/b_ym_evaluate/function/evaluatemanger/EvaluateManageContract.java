/*
 * Declares the presenter and view pair for the evaluation management screen. It has an abstract
 * presenter base bound to EvaluateManageView, and two view callbacks through which the presenter
 * hands over the class list and each page of results.
 */
package com.hikvision.handi.b_ym_evaluate.function.evaluatemanger;

import com.hikvision.handi.b_ym_evaluate.base.EvaluateBasePresenter;
import com.hikvision.handi.b_ym_evaluate.function.evaluatemanger.bean.response.ClassResponseBody;
import com.hikvision.handi.b_ym_evaluate.function.evaluatemanger.bean.response.EvaluateResultRow;
import com.hikvision.minerva.c_ym_basiclib.base.bean.response.HikPageResponseBody;
import com.hikvision.minerva.c_ym_basiclib.base.mvp.MvpView;

import java.util.List;

public interface EvaluateManageContract {

    /**
     * Adds no members of its own. It only fixes EvaluateBasePresenter's type argument to
     * EvaluateManageView.
     */
    abstract class EvaluateManagePresenterBase
            extends EvaluateBasePresenter<EvaluateManageView> {

    }

    interface EvaluateManageView extends MvpView {
        /**
         * 显示班级列表
         *
         * @param classes 班级列表
         */
        void showClasses(List<ClassResponseBody> classes);


        /**
         * 显示班级评价结果
         *
         * @param success      处理结果
         * @param responseBody 班级评价结果列表
         */
        void showEvaluateResults(boolean success, HikPageResponseBody<EvaluateResultRow> responseBody);
    }
}
