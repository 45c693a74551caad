/*
 * Pairs the attendance web view, which shows errors and answers bridge callbacks, with an abstract
 * presenter base typed to that view.
 */
package com.hikvision.minerva.b_ym_basicfun.function.webattendance;

import com.github.lzyzsd.jsbridge.CallBackFunction;
import com.hikvision.minerva.b_ym_basicfun.base.BasicPresenter;
import com.hikvision.minerva.c_ym_basiclib.base.mvp.MvpView;

public interface WebAttendanceContract {

    interface View2 extends MvpView {

        void showServerBusy(String code, String uiMessage);

        void replyToBridge(CallBackFunction function, String data);
    }

    abstract class Presenter extends BasicPresenter<WebAttendanceContract.View2> {

    }
}
