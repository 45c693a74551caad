/*
 * Drives the video play screen's network calls through the injected VideoRepository. Most methods
 * turn a request bean into a map with ObjectToMap, run the repository call through
 * RxSchedulers.ioToMainThread, and hand the result to one View callback, with a success flag and
 * null on failure. uploadCover is the exception: it chains a credential request, an OSS upload, a
 * capture report, a row refresh on the main thread and an optional record update. Every
 * subscription is passed to addDisposable from the base presenter.
 */
package com.hikvision.minerva.b_ym_video.function.videoplay;

import android.graphics.Bitmap;

import com.hikvision.minerva.b_ym_video.data.VideoRepository;
import com.hikvision.minerva.b_ym_video.function.videoplay.bean.PublicKeyRequestBody;
import com.hikvision.minerva.b_ym_video.function.videoplay.bean.reposne.VideoCapturePicRequest;
import com.hikvision.minerva.b_ym_video.function.videoplay.bean.reposne.VideoKeyResponseBody;
import com.hikvision.minerva.b_ym_video.function.videoplay.bean.reposne.VideoListResponseBodyRow;
import com.hikvision.minerva.b_ym_video.function.videoplay.bean.reposne.VideoVerifyCodeResponseBody;
import com.hikvision.minerva.b_ym_video.function.videoplay.bean.request.VideoListRequestBody;
import com.hikvision.minerva.b_ym_video.function.videoplay.bean.request.VideoSetRecordRequestBody;
import com.hikvision.minerva.c_ym_basiclib.base.bean.response.BaseResponseBody;
import com.hikvision.minerva.c_ym_basiclib.base.bean.response.HikPageResponseBody;
import com.hikvision.minerva.c_ym_basiclib.base.bean.response.HikResponse;
import com.hikvision.minerva.c_ym_basiclib.oss.OssCredentialRequestBody;
import com.hikvision.minerva.c_ym_basiclib.oss.OssUploader;
import com.hikvision.minerva.c_ym_basiclib.repository.http.observer.DataResponseObserver;
import com.hikvision.minerva.c_ym_basiclib.repository.http.observer.PageResponseObserver;
import com.hikvision.minerva.c_ym_basiclib.util.ImageUtils;
import com.hikvision.minerva.c_ym_basiclib.util.ObjectToMap;
import com.hikvision.minerva.c_ym_basiclib.util.RsaUtils;
import com.hikvision.minerva.c_ym_basiclib.util.RxSchedulers;
import com.hikvision.minerva.c_ym_basiclib.util.StringUtils;

import org.reactivestreams.Publisher;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subscribers.ResourceSubscriber;

import java.security.KeyPair;
import java.security.interfaces.RSAPrivateKey;
import java.security.interfaces.RSAPublicKey;
import java.util.List;

import javax.inject.Inject;

public class VideoPlayPresenter extends VideoPlayContract.Presenter {

    /**
     * The repository is the only dependency, and each request method below reads it.
     */
    @Inject
    public VideoPlayPresenter(VideoRepository repository) {
        this.videoRepository = repository;
    }

    /**
     * Reports the key through showVideoKey on the main thread, as true with the body on success or
     * false with null on failure.
     */
    public void requestVideoKey(PublicKeyRequestBody deviceKeyRequestBody) {
        addDisposable(videoRepository.getVideoKey(ObjectToMap.toMap(deviceKeyRequestBody))
                .compose(RxSchedulers.ioToMainThread())
                .subscribeWith(new DataResponseObserver<VideoKeyResponseBody>(view) {
                    @Override
                    public void onSuccess(VideoKeyResponseBody videoKeyResponse) {
                        ((VideoPlayContract.View) view).showVideoKey(true, videoKeyResponse);
                    }

                    @Override
                    public void handleFailure(int code, String message,

                                              Throwable throwable) {
                        // The base observer's failure handling runs first, and only then is the
                        // view told that the call failed.
                        super.handleFailure(code, message, throwable);
                        ((VideoPlayContract.View) view).showVideoKey(false, null);
                    }
                }));
    }

    /**
     * Unlike the other requests, this one passes userId to the repository as its own argument,
     * outside the mapped body, and reports through showVerifyCode.
     */
    public void requestVerifyCode(String userId, PublicKeyRequestBody deviceKeyRequestBody) {
        addDisposable(videoRepository.getVerifyCode(userId, ObjectToMap.toMap(deviceKeyRequestBody))
                .compose(RxSchedulers.ioToMainThread())
                .subscribeWith(new DataResponseObserver<VideoVerifyCodeResponseBody>(view) {
                    @Override
                    public void onSuccess(VideoVerifyCodeResponseBody verifyCodeResponse) {
                        ((VideoPlayContract.View) view).showVerifyCode(true, verifyCodeResponse);
                    }

                    @Override
                    public void handleFailure(int code, String message,

                                              Throwable throwable) {
                        super.handleFailure(code, message, throwable);
                        ((VideoPlayContract.View) view).showVerifyCode(false, null);
                    }
                }));
    }

    /**
     * Reports through showVideoPage, using the page observer instead of the data observer.
     */
    public void loadVideoPage(VideoListRequestBody requestBody) {
        addDisposable(videoRepository.getVideoPage(ObjectToMap.toMap(requestBody))
                .compose(RxSchedulers.ioToMainThread())
                .subscribeWith(new PageResponseObserver<HikPageResponseBody<VideoListResponseBodyRow>>(view) {
                    @Override
                    public void onSuccess(HikPageResponseBody<VideoListResponseBodyRow> videoPage) {
                        ((VideoPlayContract.View) view).showVideoPage(true, videoPage);
                    }

                    @Override
                    public void handleFailure(int code, String message, Throwable throwable) {
                        super.handleFailure(code, message, throwable);
                        ((VideoPlayContract.View) view).showVideoPage(false, null);
                    }
                }));
    }

    /**
     * Calls searchVideoPage instead of getVideoPage but reports through the same showVideoPage
     * callback, so the view cannot tell which of the two requests a page came from.
     */
    public void loadCloudVideoPage(VideoListRequestBody requestBody) {
        addDisposable(videoRepository.searchVideoPage(ObjectToMap.toMap(requestBody))
                .compose(RxSchedulers.ioToMainThread())
                .subscribeWith(new PageResponseObserver<HikPageResponseBody<VideoListResponseBodyRow>>(view) {
                    @Override
                    public void onSuccess(HikPageResponseBody<VideoListResponseBodyRow> videoPage) {
                        ((VideoPlayContract.View) view).showVideoPage(true, videoPage);
                    }

                    @Override
                    public void handleFailure(int code, String message, Throwable throwable) {
                        super.handleFailure(code, message, throwable);
                        ((VideoPlayContract.View) view).showVideoPage(false, null);
                    }
                }));
    }

    /**
     * Uploads a bitmap as a channel's cover, reports the new URL for that channel, refreshes the
     * row in the view and, if shouldSetRecord is set, stores the URL through setRecord. The caller
     * gets no result and no error back.
     */
    public void uploadCover(final boolean shouldSetRecord, final VideoListResponseBodyRow deviceInfo, Bitmap bitmapBase64) {
        final String channelId = deviceInfo.getChannelId();
        // Returns before any key or request is made when StringUtils.isNotEmpty rejects the
        // channel id.
        if (!StringUtils.isNotEmpty(channelId)) {
            return;
        }
        // A new RSA key pair is made on each call; its public half goes into the credential
        // request and its private half goes to the uploader.
        KeyPair keyPair = RsaUtils.generateKeyPair();

        RSAPublicKey publicKey = (RSAPublicKey) keyPair.getPublic();
        RSAPrivateKey privateKey = (RSAPrivateKey) keyPair.getPrivate();

        String modulus = RsaUtils.encodeModulus(publicKey);
        String exponent = RsaUtils.encodeExponent(publicKey);
        // The public key is sent as encoded modulus and exponent strings, together with the fixed
        // "device_cover" label.
        OssCredentialRequestBody ossStsRequestBody = new OssCredentialRequestBody(exponent, modulus,
                "device_cover");

        // upload the cover, report it, then optionally set the record
        final String[] uploadedUrl = new String[1];
        // ImageUtils.bitmapToBytes runs now, on the calling thread, while the transformer is being
        // built; only the network steps are scheduled onto the io thread.
        addDisposable(videoRepository.getOssCredentials(ObjectToMap.toMap(ossStsRequestBody))

                .subscribeOn(Schedulers.io())
                .compose(OssUploader.getInstance().bytesUploadTransformer(ImageUtils.bitmapToBytes(bitmapBase64), privateKey))
                .concatMap(new Function<String, Publisher<HikResponse<BaseResponseBody>>>() {
                    @Override
                    public Publisher<HikResponse<BaseResponseBody>> apply(String s) throws Exception {
                        // A one-element array holds the URL because the later anonymous function
                        // can only read effectively final locals; each call to uploadCover makes
                        // its own array.
                        uploadedUrl[0] = s;
                        // Hands the URL emitted by the upload to capturePic, which changes the row
                        // before the capture request is sent.
                        return capturePic(deviceInfo, channelId, s);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(new Consumer<HikResponse<BaseResponseBody>>() {
                    @Override
                    public void accept(HikResponse<BaseResponseBody> baseResponse) throws Exception {
                        // Runs on the main thread after each capture response, passing the same
                        // row twice, whose picture URL capturePic has already replaced.
                        view.onVideoRowUpdated(deviceInfo, deviceInfo);
                    }
                })
                .observeOn(Schedulers.io())
                .concatMap(new Function<HikResponse<BaseResponseBody>, Publisher<HikResponse<BaseResponseBody>>>() {
                    // Switching back to io before this step keeps the setRecord call off the main
                    // thread.
                    @Override
                    public Publisher<HikResponse<BaseResponseBody>> apply(HikResponse<BaseResponseBody> baseResponse)
                            throws Exception {

                        if (shouldSetRecord) {
                            // The URL here is the one this call's upload emitted, kept per call.
                            VideoSetRecordRequestBody deviceSetRecordRequestBody = new VideoSetRecordRequestBody(channelId, uploadedUrl[0]);
                            return videoRepository.setRecord(deviceSetRecordRequestBody);
                        }

                        // An empty Flowable completes without emitting an item, so when
                        // shouldSetRecord is false the chain ends once the capture has been
                        // reported.
                        return Flowable.empty();
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new ResourceSubscriber<HikResponse<BaseResponseBody>>() {
                    // The subscriber discards every item, error and completion, so a failure in
                    // any step of the chain stops it without reaching the view.
                    @Override
                    public void onNext(HikResponse<BaseResponseBody> response) {
                    }

                    @Override
                    public void onError(Throwable t) {
                    }

                    @Override
                    public void onComplete() {
                    }
                }));
    }

    /**
     * Sets the row's URL before building the capture request. The row change shows in the list
     * even if the request later fails.
     */
    private Publisher<HikResponse<BaseResponseBody>> capturePic(final VideoListResponseBodyRow deviceInfo, final String channelId, String s) throws Exception {
        deviceInfo.setPicUrl(s);

        VideoCapturePicRequest picRequest = new VideoCapturePicRequest(channelId, s);
        // The capture request carries the channel id and the same URL that was just stored on the
        // row.
        return videoRepository.capturePic(picRequest);
    }

    /**
     * Needs no request body; reports the full list through showVideoList, or false with null on
     * failure.
     */
    public void loadVideoList() {
        addDisposable(videoRepository.getVideoList()
                .compose(RxSchedulers.ioToMainThread())
                .subscribeWith(new DataResponseObserver<List<VideoListResponseBodyRow>>(view) {
                    @Override
                    public void onSuccess(List<VideoListResponseBodyRow> videoList) {
                        ((VideoPlayContract.View) view).showVideoList(true, videoList);
                    }

                    @Override
                    public void handleFailure(int code, String message,

                                              Throwable throwable) {
                        super.handleFailure(code, message, throwable);
                        ((VideoPlayContract.View) view).showVideoList(false, null);
                    }
                }));
    }
}
