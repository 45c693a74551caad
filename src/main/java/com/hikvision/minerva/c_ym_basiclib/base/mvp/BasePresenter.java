/*
 * Presenter base holding a view reference and the presenter's RxJava subscriptions; detachView
 * drops the view, cancels the subscriptions and then calls the onDetached hook.
 */
package com.hikvision.minerva.c_ym_basiclib.base.mvp;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

/**
 * Description : MVP presenter 基类
 */
public abstract class BasePresenter<V extends MvpView> {
    protected CompositeDisposable disposables;
    /**
     * Null before attachView and after detachView.
     */
    public V view;

    /**
     * 绑定view
     *
     * @param view
     */
    public void attachView(V view) {
        this.view = view;
    }


    public void detachView() {
        this.view = null;
        clearDisposables();
        onDetached();
    }

    public void addDisposable(Disposable mDisposable) {
        // Created on first use, so presenters that never subscribe hold no composite.
        if (disposables == null) {
            disposables = new CompositeDisposable();
        }
        disposables.add(mDisposable);
    }


    public void clearDisposables() {
        if (disposables != null && !disposables.isDisposed()) {
            // Unlike dispose, clear disposes the held items but leaves the composite open, so
            // addDisposable still works after a detach or a cleared search.
            disposables.clear();
        }
    }

    /**
     * 解除绑定view
     */
    public void onDetached() {

    }

    /**
     * 获取view
     *
     * @return 返回获取到的view
     */
    public V getView() {
        return view;
    }
}
