/*
 * Sends camera preset requests to VideoApi: listing a channel's presets, adding one, deleting one,
 * renaming one and moving to one. Each request runs on the IO scheduler and delivers its result on
 * the main thread. Every success payload goes to the single ResultCallback given at construction,
 * so the caller must tell results apart by their runtime type: a List for the listing, and a
 * distinct response body class for each of the four others. Each subscription is kept in one
 * CompositeDisposable, and dispose() clears it so that pending requests are cancelled.
 */
package com.hikvision.minerva.b_ym_video.repository;

import com.hikvision.minerva.b_ym_video.data.api.VideoApi;
import com.hikvision.minerva.b_ym_video.function.videoplay.callback.ResultCallback;
import com.hikvision.minerva.b_ym_video.function.videoplay.bean.reposne.AddPresetResponseBody;
import com.hikvision.minerva.b_ym_video.function.videoplay.bean.reposne.DeletePresetResponseBody;
import com.hikvision.minerva.b_ym_video.function.videoplay.bean.reposne.MovePresetResponseBody;
import com.hikvision.minerva.b_ym_video.function.videoplay.bean.reposne.ResetPresetResponseBody;
import com.hikvision.minerva.b_ym_video.function.videoplay.bean.reposne.VideoChannelListResponseBody;
import com.hikvision.minerva.b_ym_video.function.videoplay.bean.request.AddPresetRequestBody;
import com.hikvision.minerva.b_ym_video.function.videoplay.bean.request.DeletePresetRequestBody;
import com.hikvision.minerva.b_ym_video.function.videoplay.bean.request.MovePresetRequestBody;
import com.hikvision.minerva.b_ym_video.function.videoplay.bean.request.ResetPresetRequestBody;
import com.hikvision.minerva.c_ym_basiclib.base.mvp.MvpView;
import com.hikvision.minerva.c_ym_basiclib.repository.http.observer.BodyResponseObserver;
import com.hikvision.minerva.c_ym_basiclib.repository.http.observer.DataResponseObserver;
import com.hikvision.minerva.c_ym_basiclib.util.ObjectToMap;
import com.hikvision.minerva.c_ym_basiclib.util.RetrofitFactory;
import com.hikvision.minerva.c_ym_basiclib.util.RxSchedulers;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.List;

public class VideoPresetPresenter{


    /**
     * Passed to each response observer, which uses it for its own handling of failures and
     * progress; this class never calls the view directly.
     */
    private MvpView view;
    /**
     * Receives every successful payload, whichever request produced it.
     */
    private ResultCallback callback;
    /**
     * Only clear() is ever called on this container, never dispose(), so it keeps accepting new
     * subscriptions after clearDisposables().
     */
    private CompositeDisposable disposables = new CompositeDisposable();

    public VideoPresetPresenter(MvpView view, ResultCallback callback){
        this.view = view;
        this.callback = callback;
    }

    /**
     * 将Disposable对象添加进CompositeDisposable中
     */
    public void addDisposable(Disposable disposable) {
        if (disposables == null) {
            disposables = new CompositeDisposable();
        }
        disposables.add(disposable);
    }

    /**
     * 清除所有请求
     */
    public void clearDisposables() {
        // clear() disposes every pending request and empties the container but leaves it
        // undisposed, so later requests can still be added.
        if (disposables != null && !disposables.isDisposed()) {
            disposables.clear();
        }
    }

    /**
     * 根据视频通道ID拿到视频预置点列表数请求
     */
    public void loadVideoChannels(String channelId){
        // RetrofitFactory creates a VideoApi service on each call. DataResponseObserver hands
        // onSuccess the unwrapped List, and only successes reach the callback here; failures are
        // handled by that observer with the view.
        Disposable disposable = RetrofitFactory.createService(VideoApi.class)
                .findPresetsByChannelId(channelId)
                .compose(RxSchedulers.ioToMainThread())
                .subscribeWith(new DataResponseObserver<List<VideoChannelListResponseBody>>(view) {
                    @Override
                    public void onSuccess(List<VideoChannelListResponseBody> response) {
                        callback.onResult(response);
                    }
                });
        addDisposable(disposable);
    }
    /**
     * 添加预置点请求
     */
    public void addPreset(String cameraId,String presetName){
        // The true flag passed to BodyResponseObserver is set on all four write requests but not
        // on the list request; its meaning lies inside that observer.
        Disposable disposable = RetrofitFactory.createService(VideoApi.class)
                .addPreset(new AddPresetRequestBody(cameraId, presetName))
                .compose(RxSchedulers.ioToMainThread())
                .subscribeWith(new BodyResponseObserver<AddPresetResponseBody>(true, view) {
                    @Override
                    public void onSuccess(AddPresetResponseBody response) {
                        callback.onResult(response);
                    }
                });
        addDisposable(disposable);
    }
    /**
     * 删除预置点请求
     */
    public void deletePreset(String cameraId,int presetIndex){
        // Unlike add, rename and move, delete converts its request object into a key-value map
        // with ObjectToMap before it is sent.
        Disposable disposable = RetrofitFactory.createService(VideoApi.class)
                .deletePreset(ObjectToMap.toMap(new DeletePresetRequestBody(cameraId, presetIndex)))
                .compose(RxSchedulers.ioToMainThread())
                .subscribeWith(new BodyResponseObserver<DeletePresetResponseBody>(true, view) {
                    @Override
                    public void onSuccess(DeletePresetResponseBody response) {
                        callback.onResult(response);
                    }
                });
        addDisposable(disposable);
    }
    /**
    * 重命名预置点
    * */
    public void resetPreset(String cameraId,int presetIndex,String presetName){
        // Sends the preset index together with the new name, so the index must identify an
        // existing preset on that camera.
        Disposable disposable = RetrofitFactory.createService(VideoApi.class)
                .resetPreset(new ResetPresetRequestBody(cameraId,presetIndex,presetName))
                .compose(RxSchedulers.ioToMainThread())
                .subscribeWith(new BodyResponseObserver<ResetPresetResponseBody>(true, view) {
                    @Override
                    public void onSuccess(ResetPresetResponseBody response) {
                        callback.onResult(response);
                    }
                });
        addDisposable(disposable);
    }
    /**
     * 移动至预置点请求
     */
    public void movePreset(String cameraId,int presetIndex){
        // Asks the server to move the camera to the preset at presetIndex; the callback receives
        // only the server's response body.
        Disposable disposable = RetrofitFactory.createService(VideoApi.class)
                .movePreset(new MovePresetRequestBody(cameraId,presetIndex))
                .compose(RxSchedulers.ioToMainThread())
                .subscribeWith(new BodyResponseObserver<MovePresetResponseBody>(true, view) {
                    @Override
                    public void onSuccess(MovePresetResponseBody response) {
                        callback.onResult(response);
                    }
                });
        addDisposable(disposable);
    }

    /**
     * Call this when the view goes away so that late responses cannot reach the callback; the
     * presenter can still issue requests afterwards.
     */
    public void dispose(){
        clearDisposables();
    }
}
