/*
 * Back-play presenter that supplies its own view: setView builds a new BackPlayViewStub through
 * createView on every call, and that view's getContext returns null.
 */
package com.hikvision.minerva.b_ym_video.function.videoplay.backplay;

import com.hikvision.minerva.b_ym_video.function.videoplay.backplay.base.BasePresenterImpl;
import com.hikvision.minerva.b_ym_video.function.videoplay.backplay.base.BaseView;

public class BackplayPresenter extends BasePresenterImpl implements BackPlayContract.Presenter{

    @Override
    public BaseView setView() {
        return createView();
    }

    public BackPlayContract.View2 createView() {
        return new BackPlayViewStub();
    }

}
