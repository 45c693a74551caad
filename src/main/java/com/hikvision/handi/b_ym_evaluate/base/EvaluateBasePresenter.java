/*
 * Presenter base for this module that adds a shared EvaluateRemoteModel field; each subclass
 * assigns it, as EvaluateDetailPresenter does in its constructor.
 */
package com.hikvision.handi.b_ym_evaluate.base;

import com.hikvision.handi.b_ym_evaluate.model.EvaluateRemoteModel;
import com.hikvision.minerva.c_ym_basiclib.base.mvp.BasePresenter;
import com.hikvision.minerva.c_ym_basiclib.base.mvp.MvpView;

public class EvaluateBasePresenter<V extends MvpView> extends BasePresenter<V> {

    protected EvaluateRemoteModel model;//由继承该类的presenter子类进行model的赋值
}
