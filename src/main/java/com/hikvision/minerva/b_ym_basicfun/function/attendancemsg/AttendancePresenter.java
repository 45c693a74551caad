package com.hikvision.minerva.b_ym_basicfun.function.attendancemsg;

import com.hikvision.minerva.b_ym_basicfun.data.BasicRepository;
import com.hikvision.minerva.c_ym_basiclib.push.bean.PushReceiveBody;
import com.hikvision.minerva.c_ym_basiclib.util.RxSchedulers;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.FlowableEmitter;
import io.reactivex.subscribers.ResourceSubscriber;

import java.util.List;

import javax.inject.Inject;

import org.reactivestreams.Subscription;

/**
 * 考勤消息界面的Presenter，继承自{@link AttendanceContract.AttendancePresenterBase}
 */
public class AttendancePresenter extends AttendanceContract.AttendancePresenterBase {
    private Subscription subscription;

    /**
     * 构造方法，初始化Repository对象
     *
     * @param repository 提供給Presenter的Repository对象
     */
    @Inject
    public AttendancePresenter(BasicRepository repository) {
        this.repository = repository;
    }

    public void loadMessages(int page, int pageSize, String tenantId) {
        Flowable.create(emitter -> queryMessages(page, pageSize, tenantId, emitter), BackpressureStrategy.BUFFER)
                .compose(RxSchedulers.ioToMainThread())
                .doOnSubscribe(this::setSubscription)
                .subscribeWith(new ResourceSubscriber() {
                    @Override
                    public void onNext(Object o) {
                        deliverMessages((List<PushReceiveBody>) o);
                    }

                    public void deliverMessages(List<PushReceiveBody> elements) {
                        view.onMessagesLoaded(true, page, pageSize, elements);
                    }

                    @Override
                    public void onError(Throwable t) {
                        subscription.cancel();
                        view.onMessagesLoaded(false, page, pageSize, null);
                    }

                    @Override
                    public void onComplete() {
                        subscription.cancel();
                    }
                });
    }

    private void queryMessages(int page, int pageSize, String tenantId, FlowableEmitter emitter) throws Exception {
        List<PushReceiveBody> pushes = repository.findPushes(page, pageSize, tenantId);
        if (pushes != null) {
            emitter.onNext(pushes);
        } else {
            emitter.onError(new Throwable());
        }
    }

    private void setSubscription(Subscription subscription) throws Exception {
        this.subscription = subscription;
    }

    public void markAsRead(PushReceiveBody pushReceiveBody) {
        repository.replacePush(pushReceiveBody);
    }
}
