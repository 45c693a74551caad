package com.hikvision.minerva.c_ym_basiclib.util;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.processors.FlowableProcessor;
import io.reactivex.processors.PublishProcessor;

/**
 * Description: 基于Rx的事件总线,提供线程安全的发布和常用订阅
 */
public class RxBus {

    private final FlowableProcessor<Object> mBus;

    private RxBus(){
        // toSerialized lets post run from several threads at once without breaking the serial
        // onNext rule. PublishProcessor keeps no history, so subscribers see only events posted
        // after they subscribe.
        mBus = PublishProcessor.create().toSerialized();
    }

    /**
     * The holder class delays creation until the first getInstance and relies on class
     * initialization for thread safety.
     */
    private static class InstanceHolder {
        private static final RxBus INSTANCE = new RxBus();
    }

    public static RxBus getInstance() {
        return InstanceHolder.INSTANCE;
    }

    /**
     * Rx事件 发布
     * @param o 被发布的对象
     */
    public void post(Object o) {
        mBus.onNext(o);
    }

    /**
     * Rx 事件订阅
     * @param eventType 订阅事件类型
     * @param onNext 被订阅者回调
     * @param <T> 订阅事件类型
     * @return Disposable 订阅
     */
    public <T> Disposable subscribe(Class<T> eventType, Consumer<T> onNext) {
        // ofType matches by instanceof, so subscribing to a supertype also receives subclass
        // events. Callbacks always run on the main thread.
        return mBus.ofType(eventType)
                .compose(RxSchedulers.ioToMainThread())
                .subscribe(onNext);
    }

    /**
     * 中断订阅事件
     * @param disposable 事件订阅
     */
    public void dispose(Disposable disposable) {
        // Safe to call with null and safe to call more than once.
        if (null != disposable && !disposable.isDisposed()) {
            disposable.dispose();
        }
    }
}
