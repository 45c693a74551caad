package com.hikvision.minerva.b_ym_video.function.videoplay.backplay.base;

/**
 * Presenter base: the view it works with is the one setView returns, taken on attachView and
 * dropped on detachView.
 */
public abstract class BasePresenterImpl implements BasePresenter {

    protected BaseView view;

    public abstract BaseView setView();

    public void attachView() {
        view = setView();
    }

    public void detachView() {
        view = null;
    }
}
