/*
 * Drives the publish screen's network work and reports each outcome to DocumentPublishView. Three
 * upload methods request storage credentials from the repository, pipe them through an OssUploader
 * transformer that sends a file path or a byte array, and hand the resulting object key to the
 * view. The remaining methods save a DocumentResReq or fetch subjects, classes or a document's
 * detail, composed with RxSchedulers.ioToMainThread and observed through ValueResponseObserver,
 * which splits success from failure. Every subscription is registered with addDisposable from the
 * base presenter.
 */
package com.hikvision.minerva.b_ym_campus.function.document.publish;

import android.util.Log;

import com.hikvision.minerva.b_ym_campus.api.CampusRepository;
import com.hikvision.minerva.b_ym_campus.bean.DocumentResRow;
import com.hikvision.minerva.b_ym_campus.bean.SubjectBean;
import com.hikvision.minerva.b_ym_campus.bean.req.DocumentResReq;
import com.hikvision.minerva.b_ym_publish.bean.ClassInfo;
import com.hikvision.minerva.c_ym_basiclib.oss.OssCredentialRequestBody;
import com.hikvision.minerva.c_ym_basiclib.oss.OssUploader;
import com.hikvision.minerva.c_ym_basiclib.oss.VideoBean;
import com.hikvision.minerva.c_ym_basiclib.repository.http.observer.ValueResponseObserver;
import com.hikvision.minerva.c_ym_basiclib.util.ObjectToMap;
import com.hikvision.minerva.c_ym_basiclib.util.RsaUtils;
import com.hikvision.minerva.c_ym_basiclib.util.RxSchedulers;

import io.reactivex.schedulers.Schedulers;
import io.reactivex.subscribers.ResourceSubscriber;

import java.security.KeyPair;
import java.security.interfaces.RSAPrivateKey;
import java.security.interfaces.RSAPublicKey;
import java.util.List;

import javax.inject.Inject;

public class DocumentPublishPresenter extends DocumentPublishContract.DocumentPublishBasePresenter {

    @Inject
    public DocumentPublishPresenter(CampusRepository repository) {
        // service is the repository field inherited from the base presenter; every method below
        // calls through it, so it must be set before any of them run.
        service = repository;
    }

    /**
     * The local file path is wrapped in a VideoBean because the path-based transformer takes that
     * type, and a fresh RSA key pair is created for this one upload.
     */
    public void uploadPdf(String filePath) {
        VideoBean videoBean = new VideoBean();
        videoBean.setVideoUrl(filePath);
        KeyPair keyPair = RsaUtils.generateKeyPair();
        RSAPublicKey publicKey = (RSAPublicKey) keyPair.getPublic();
        RSAPrivateKey privateKey = (RSAPrivateKey) keyPair.getPrivate();
        // Only the public key's modulus and exponent go into the credential request; the private
        // key is not sent with it but handed to the transformer together with the credential
        // stream.
        String modulus = RsaUtils.encodeModulus(publicKey);
        String exponent = RsaUtils.encodeExponent(publicKey);
        OssCredentialRequestBody body = new OssCredentialRequestBody(exponent, modulus, "user_photo");
        // The credential call is subscribed on the io scheduler and no observeOn appears here, so
        // the callbacks below run on whatever thread the transformer emits on.
        addDisposable(service.getOssCredentials(ObjectToMap.toMap(body))
                .subscribeOn(Schedulers.io())
                .compose(OssUploader.getInstance()
                        .videoUploadTransformer("pdf", videoBean, privateKey, this::reportPdfProgress))
                .subscribeWith(new ResourceSubscriber<Object>() {
                    @Override
                    public void onNext(Object o) {
                        // The transformer's emitted value is taken to be the uploaded object's key
                        // and cast to String before being forwarded.
                        onUploadSuccess((String) o);
                    }

                    public void onUploadSuccess(String objectKey) {
                        Log.i("Harlow", objectKey);
                        view.onPdfUploaded(objectKey);
                    }

                    @Override
                    public void onError(Throwable t) {
                        Log.i("Harlow", "");
                        view.onPdfUploadError("上传pdf失败，请重新上传");
                    }

                    @Override
                    public void onComplete() {
                        Log.i("Harlow", "");
                    }
                }));
    }

    /**
     * Matches the transformer's progress callback shape of bean plus integer; the bean is ignored
     * and only the number reaches the view.
     */
    private void reportPdfProgress(VideoBean videoBean, int progress) {
        view.showPdfProgress(progress);
    }

    /**
     * Same flow as uploadPdf with the "video" type string, its own progress callback and the video
     * success and error callbacks; a change to credential or key handling in one upload method
     * needs mirroring in the other two.
     */
    public void uploadVideo(String filePath) {
        VideoBean videoBean = new VideoBean();
        videoBean.setVideoUrl(filePath);
        KeyPair keyPair = RsaUtils.generateKeyPair();
        RSAPublicKey publicKey = (RSAPublicKey) keyPair.getPublic();
        RSAPrivateKey privateKey = (RSAPrivateKey) keyPair.getPrivate();
        String modulus = RsaUtils.encodeModulus(publicKey);
        String exponent = RsaUtils.encodeExponent(publicKey);
        OssCredentialRequestBody body = new OssCredentialRequestBody(exponent, modulus, "user_photo");
        addDisposable(service.getOssCredentials(ObjectToMap.toMap(body))
                .subscribeOn(Schedulers.io())
                .compose(OssUploader.getInstance()
                        .videoUploadTransformer("video", videoBean, privateKey, this::reportVideoProgress))
                .subscribeWith(new ResourceSubscriber<Object>() {
                    @Override
                    public void onNext(Object o) {
                        onUploadSuccess((String) o);
                    }

                    public void onUploadSuccess(String objectKey) {
                        Log.i("Harlow", objectKey);
                        view.onVideoUploaded(objectKey);
                    }

                    @Override
                    public void onError(Throwable t) {
                        Log.i("Harlow", "");
                        view.onVideoUploadError("视频上传失败，请重新上传");
                    }

                    @Override
                    public void onComplete() {
                        Log.i("Harlow", "");
                    }
                }));
    }

    private void reportVideoProgress(VideoBean videoBean, int progress) {
        view.showVideoProgress(progress);
    }

    /**
     * Uploads in-memory image bytes rather than a file, so no VideoBean is built and
     * bytesUploadTransformer takes no progress callback; the key handling matches the other
     * uploads.
     */
    public void uploadCover(byte[] bytes) {
        KeyPair keyPair = RsaUtils.generateKeyPair();
        RSAPublicKey publicKey = (RSAPublicKey) keyPair.getPublic();
        RSAPrivateKey privateKey = (RSAPrivateKey) keyPair.getPrivate();
        String modulus = RsaUtils.encodeModulus(publicKey);
        String exponent = RsaUtils.encodeExponent(publicKey);
        OssCredentialRequestBody body = new OssCredentialRequestBody(exponent, modulus, "user_photo");
        addDisposable(service.getOssCredentials(ObjectToMap.toMap(body))
                .subscribeOn(Schedulers.io())
                .compose(OssUploader.getInstance()
                        .bytesUploadTransformer(bytes, privateKey)
                )

                .subscribeWith(new ResourceSubscriber<Object>() {
                    @Override
                    public void onNext(Object o) {
                        onUploadSuccess((String) o);
                    }

                    public void onUploadSuccess(String objectKey) {
                        Log.i("Harlow", objectKey);
                        view.onCoverUploaded(objectKey);
                    }

                    @Override
                    public void onError(Throwable t) {
                        Log.i("Harlow", "");
                        view.onCoverUploadError("视频封面上传失败，请重新上传");
                    }

                    @Override
                    public void onComplete() {
                        Log.i("Harlow", "");
                    }
                }));
    }

    /**
     * Reports through the publish callbacks; ValueResponseObserver supplies the server's code,
     * message and error on failure, but only the message is forwarded, so the view never sees an
     * error code.
     */
    public void publishDocument(DocumentResReq req) {
        addDisposable(service.updateDocument(req).compose(RxSchedulers.ioToMainThread())
                .subscribeWith(new ValueResponseObserver<Object>(view) {
                    @Override
                    public void onSuccess(Object result) {
                        getView().onPublishSuccess(result);
                    }

                    @Override
                    public void handleFailure(int code, String msg, Throwable e) {
                        getView().onPublishError(msg);
                    }
                }));
    }

    /**
     * Built like publishDocument but reports through the update callbacks; the two differ only in
     * which repository call is made and which view methods receive the outcome.
     */
    public void updateDocument(DocumentResReq req) {
        addDisposable(service.createDocument(req).compose(RxSchedulers.ioToMainThread())
                .subscribeWith(new ValueResponseObserver<Object>(view) {
                    @Override
                    public void onSuccess(Object result) {
                        getView().onUpdateSuccess(result);
                    }

                    @Override
                    public void handleFailure(int code, String msg, Throwable e) {
                        getView().onUpdateError(msg);
                    }
                }));
    }

    /**
     * Success hands the list straight to showSubjects; on failure only the message reaches
     * onSubjectsError.
     */
    public void loadSubjects() {
        addDisposable(service.listSubjects()
                .compose(RxSchedulers.ioToMainThread())
                .subscribeWith(new ValueResponseObserver<List<SubjectBean>>(view) {
                    @Override
                    public void onSuccess(List<SubjectBean> result) {
                        getView().showSubjects(result);
                    }

                    @Override
                    public void handleFailure(int code, String msg, Throwable e) {
                        getView().onSubjectsError(msg);
                    }
                }));
    }

    /**
     * The fileId goes to getDocumentDetail; showDocument receives the returned row and
     * onDocumentError only the failure message.
     */
    public void loadDocument(String fileId) {
        addDisposable(service.getDocumentDetail(fileId)
                .compose(RxSchedulers.ioToMainThread())
                .subscribeWith(new ValueResponseObserver<DocumentResRow>(view) {
                    @Override
                    public void onSuccess(DocumentResRow result) {
                        getView().showDocument(result);
                    }

                    @Override
                    public void handleFailure(int code, String msg, Throwable e) {
                        getView().onDocumentError(msg);
                    }
                }));
    }

    /**
     * The fileId is passed unchanged to listClassInfos, and the list or the failure message goes
     * to the class callbacks.
     */
    public void loadClasses(String fileId) {
        addDisposable(service.listClassInfos(fileId)
                .compose(RxSchedulers.ioToMainThread())
                .subscribeWith(new ValueResponseObserver<List<ClassInfo>>(view) {
                    @Override
                    public void onSuccess(List<ClassInfo> result) {
                        getView().showClasses(result);
                    }

                    @Override
                    public void handleFailure(int code, String msg, Throwable e) {
                        getView().onClassesError(msg);
                    }
                }));
    }

}
