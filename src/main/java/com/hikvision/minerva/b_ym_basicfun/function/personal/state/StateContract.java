/*
 * Empty view and presenter contract for the state screen, leaving all behaviour to the MVP base
 * types.
 */
package com.hikvision.minerva.b_ym_basicfun.function.personal.state;

import com.hikvision.minerva.b_ym_basicfun.base.BasicPresenter;
import com.hikvision.minerva.c_ym_basiclib.base.mvp.MvpView;

public interface StateContract {

    interface StateView extends MvpView {

    }

    abstract class BaseStatePresenter extends BasicPresenter<StateView> {

    }

}
