/*
 * Supplies a transformer that moves upstream subscription work to the io scheduler and delivers
 * items on the Android main thread.
 */
package com.hikvision.minerva.c_ym_basiclib.util;

import io.reactivex.Flowable;
import io.reactivex.FlowableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import org.reactivestreams.Publisher;

/**
 * Description: 订阅在io线程，回调在主线程
 */

public class RxSchedulers {

    public static <T> FlowableTransformer<T, T> ioToMainThread() {
        return flowable -> applySchedulers(flowable);
    }

    /**
     * subscribeOn sets where the upstream starts. observeOn switches downstream signals to the
     * main thread, wherever they were emitted.
     */
    private static Publisher applySchedulers(Flowable flowable) {
        return flowable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
