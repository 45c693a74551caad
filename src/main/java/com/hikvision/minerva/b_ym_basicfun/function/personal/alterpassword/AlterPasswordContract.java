/*
 * Pairs the password-change presenter base, a BasicPresenter typed to this view, with a view
 * interface whose one callback receives a success flag and a result payload.
 */
package com.hikvision.minerva.b_ym_basicfun.function.personal.alterpassword;

import com.hikvision.minerva.b_ym_basicfun.base.BasicPresenter;
import com.hikvision.minerva.c_ym_basiclib.base.mvp.MvpView;

public interface AlterPasswordContract {
    abstract class AlterPasswordBasePresenter extends BasicPresenter<AlterPasswordContract.AlterPasswordView>{
    }
    interface AlterPasswordView extends MvpView {
        void showAlterResult(boolean success,Object bean);
    }
}
