/*
 * Runs the urgent-notice publish screen's server calls and media uploads and routes each result
 * back to the attached view. The detail, save, publish and class-list methods each subscribe to a
 * CampusRepository request and map its success or failure to one view callback. The three upload
 * methods share one shape: make a fresh RSA key pair, send its public modulus and exponent in an
 * OSS credential request, pass that stream and the private key through an OssUploader transformer,
 * and deliver the resulting URL or an error on the main thread. Every subscription is registered
 * through addDisposable.
 */
package com.hikvision.minerva.b_ym_campus.function.urgentnotice.noticepublish;

import com.hikvision.minerva.b_ym_campus.api.CampusRepository;
import com.hikvision.minerva.b_ym_campus.bean.AttachInfo;
import com.hikvision.minerva.b_ym_campus.bean.UrgentNoticeDetail;
import com.hikvision.minerva.b_ym_campus.bean.req.UrgentNoticeReq;
import com.hikvision.minerva.b_ym_publish.bean.ClassInfo;
import com.hikvision.minerva.c_ym_basiclib.oss.OssCredentialRequestBody;
import com.hikvision.minerva.c_ym_basiclib.oss.OssUploader;
import com.hikvision.minerva.c_ym_basiclib.repository.http.observer.ValueResponseObserver;
import com.hikvision.minerva.c_ym_basiclib.util.ImageUtils;
import com.hikvision.minerva.c_ym_basiclib.util.ObjectToMap;
import com.hikvision.minerva.c_ym_basiclib.util.RsaUtils;
import com.hikvision.minerva.c_ym_basiclib.util.RxSchedulers;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subscribers.ResourceSubscriber;

import java.security.KeyPair;
import java.security.interfaces.RSAPrivateKey;
import java.security.interfaces.RSAPublicKey;
import java.util.List;

import javax.inject.Inject;

public class UrgentNoticePublishPresenterImpl extends UrgentNoticePublishContract.UrgentNoticePublishPresenter {
    @Inject
    public UrgentNoticePublishPresenterImpl(CampusRepository campusRepository) {
        // service is not declared here, so it comes from the presenter base; every request method
        // below reads it.
        service = campusRepository;
    }

    /**
     * Unlike the callbacks further down, these call getView() without a null check, so a view must
     * still be attached when the class-list result arrives.
     */
    public void loadClassList(String campusId) {
        addDisposable(service.listClassInfos(campusId).compose(RxSchedulers.ioToMainThread())
                .subscribeWith(new ValueResponseObserver<List<ClassInfo>>(view) {
                    @Override
                    public void onSuccess(List<ClassInfo> classInfoList) {
                        getView().showClassList(classInfoList);
                    }

                    @Override
                    public void handleFailure(int i, String msg, Throwable throwable) {
                        getView().showMessage(msg);
                    }
                }));
    }

    @Override
    void loadNoticeDetail(String noticeId) {
        addDisposable(service.getUrgentNoticeDetail(noticeId).compose(RxSchedulers.ioToMainThread())
                .subscribeWith(new ValueResponseObserver<UrgentNoticeDetail>(view) {
                    @Override
                    public void onSuccess(UrgentNoticeDetail urgentNoticeDetail) {
                        // A result can arrive after the view is gone, so each callback checks for
                        // an attached view before updating it.
                        if(getView() != null){
                            getView().showNoticeDetail(urgentNoticeDetail);
                        }
                    }

                    @Override
                    public void handleFailure(int i, String msg, Throwable throwable) {
                        if(getView() != null){
                            getView().showDetailError(msg);
                        }
                    }
                }));
    }

    /**
     * 紧急通知保存
     * @param urgentNoticeReq
     */
    @Override
    void saveNotice(UrgentNoticeReq urgentNoticeReq) {
        // Saving goes to saveUrgentNotice and reports through onPublishSuccess on success or
        // showPublishError with the server message on failure.
        addDisposable(service.saveUrgentNotice(urgentNoticeReq).compose(RxSchedulers.ioToMainThread())
                .subscribeWith(new ValueResponseObserver<Object>(view) {
                    @Override
                    public void onSuccess(Object object) {
                        if(getView() != null){
                            getView().onPublishSuccess();
                        }
                    }

                    @Override
                    public void handleFailure(int i, String msg, Throwable throwable) {
                        if(getView() != null){
                            getView().showPublishError(msg);
                        }
                    }
                }));
    }

    /**
     * 紧急通知发布
     * @param urgentNoticeReq
     */
    @Override
    void publishNotice(UrgentNoticeReq urgentNoticeReq) {
        // Publishing sends the request to updateUrgentNotice and reports through onSubmitSuccess
        // or showSubmitError, so the view's "publish" and "submit" callbacks are crossed relative
        // to these method names.
        addDisposable(service.updateUrgentNotice(urgentNoticeReq).compose(RxSchedulers.ioToMainThread())
                .subscribeWith(new ValueResponseObserver<Object>(view) {
                    @Override
                    public void onSuccess(Object object) {
                        if(getView() != null){
                            getView().onSubmitSuccess();
                        }
                    }

                    @Override
                    public void handleFailure(int i, String msg, Throwable throwable) {
                        if(getView() != null){
                            getView().showSubmitError(msg);
                        }
                    }
                }));
    }

    /**
     * 图片上传oss
     * @param path
     */
    public void uploadImage(final String path, final AttachInfo attachInfo) {
        // A new key pair is made on every call, so each upload uses its own keys. Only the public
        // modulus and exponent go into the credential request, while the private key is handed to
        // the uploader transformer.
        KeyPair keyPair = RsaUtils.generateKeyPair();
        RSAPublicKey publicKey = (RSAPublicKey) keyPair.getPublic();
        RSAPrivateKey privateKey = (RSAPrivateKey) keyPair.getPrivate();

        final String modulus = RsaUtils.encodeModulus(publicKey);
        final String exponent = RsaUtils.encodeExponent(publicKey);

        // The constructor takes the exponent before the modulus, followed by the fixed string
        // "user_photo".
        OssCredentialRequestBody ossCredentialRequestBody = new OssCredentialRequestBody(
                exponent, modulus, "user_photo");
        // getView() is used unchecked here, so the method must be called while a view is attached;
        // the loading indicator shown here is hidden again only in onUploaded or onError.
        getView().showLoading();
        // ImageUtils.loadCompressedBytes(path) is evaluated while the chain is being built, on the
        // calling thread, before subscribeOn(Schedulers.io()) applies. The credential request
        // itself runs on the io scheduler, and the subscriber's callbacks run on the main thread.
        addDisposable(service.getOssCredentials(ObjectToMap.toMap(ossCredentialRequestBody))
                .subscribeOn(Schedulers.io())
                .compose(OssUploader.getInstance()
                        .bytesUploadTransformer(ImageUtils.loadCompressedBytes(path), privateKey))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new ResourceSubscriber() {
                    @Override
                    public void onNext(Object o) {
                        // The emitted item is cast to String, so the transformer must emit the
                        // uploaded file's URL as a String.
                        onUploaded((String) o);
                    }

                    public void onUploaded(String url) {
                        if(getView() != null){
                            getView().hideLoading();
                            // path and attachInfo are captured from the call, so the view receives
                            // the local file alongside its remote URL.
                            view.onImageUploaded(path, url, attachInfo);
                        }
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        if(getView() != null){
                            getView().hideLoading();
                            // The throwable is not passed on; the view gets only a fixed message
                            // and the attachInfo that failed.
                            view.showImageUploadError("图片上传失败", attachInfo);
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                }));
    }

    /**
     * Follows the same flow as uploadImage, but the path goes to stringUploadTransformer with the
     * "video" tag instead of being read into bytes here, so this method does no file reading on
     * the calling thread.
     */
    public void uploadVideo(final String path, final AttachInfo attachInfo) {
        KeyPair keyPair = RsaUtils.generateKeyPair();
        RSAPublicKey publicKey = (RSAPublicKey) keyPair.getPublic();
        RSAPrivateKey privateKey = (RSAPrivateKey) keyPair.getPrivate();

        final String modulus = RsaUtils.encodeModulus(publicKey);
        final String exponent = RsaUtils.encodeExponent(publicKey);

        OssCredentialRequestBody ossCredentialRequestBody = new OssCredentialRequestBody(
                exponent, modulus, "user_photo");
        getView().showLoading();
        addDisposable(service.getOssCredentials(ObjectToMap.toMap(ossCredentialRequestBody))
                .subscribeOn(Schedulers.io())
                .compose(OssUploader.getInstance()
                        .stringUploadTransformer("video", path, privateKey))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new ResourceSubscriber() {
                    @Override
                    public void onNext(Object o) {
                        onUploaded((String) o);
                    }

                    public void onUploaded(String url) {
                        if(getView() != null){
                            getView().hideLoading();
                            // The original path is echoed back so the view can pair the local
                            // video with its URL.
                            view.onVideoUploaded(path, url, attachInfo);
                        }
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        if(getView() != null){
                            getView().hideLoading();
                            view.showVideoUploadError("视频上传失败，请重新上传", attachInfo);
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                }));
    }

    /**
     * Uploads bytes the caller already holds in memory through the same credential and transformer
     * flow; the success callback returns only the URL and attachInfo, with no local path.
     */
    public void uploadCover(byte[] bytes, final AttachInfo attachInfo) {
        KeyPair keyPair = RsaUtils.generateKeyPair();
        RSAPublicKey publicKey = (RSAPublicKey) keyPair.getPublic();
        RSAPrivateKey privateKey = (RSAPrivateKey) keyPair.getPrivate();

        final String modulus = RsaUtils.encodeModulus(publicKey);
        final String exponent = RsaUtils.encodeExponent(publicKey);

        OssCredentialRequestBody ossCredentialRequestBody = new OssCredentialRequestBody(
                exponent, modulus, "user_photo");
        getView().showLoading();
        addDisposable(service.getOssCredentials(ObjectToMap.toMap(ossCredentialRequestBody))
                .subscribeOn(Schedulers.io())
                .compose(OssUploader.getInstance()
                        .bytesUploadTransformer(bytes, privateKey))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new ResourceSubscriber() {
                    @Override
                    public void onNext(Object o) {
                        onUploaded((String) o);
                    }

                    public void onUploaded(String url) {
                        if(getView() != null){
                            getView().hideLoading();
                            view.onCoverUploaded(url, attachInfo);
                        }
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        if(getView() != null){
                            getView().hideLoading();
                            // As in the other uploads, only a fixed message and the attachInfo
                            // reach the view, and the loading indicator is hidden before it is
                            // told.
                            view.showCoverUploadError("视频封面上传失败，请重新上传", attachInfo);
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                }));
    }
}
