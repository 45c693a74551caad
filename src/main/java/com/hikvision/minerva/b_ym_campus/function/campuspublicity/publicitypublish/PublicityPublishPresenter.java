/*
 * Presenter for the campus publicity publish screen, built by injection with the campus
 * repository. Each method starts one request through the repository and keeps its disposable via
 * addDisposable. It then passes the result or error text to the view, but only if a view is still
 * attached. The three upload methods share one flow: a fresh RSA key pair is made, its public
 * parts are sent to fetch OSS credentials, and an OssUploader transformer then uploads with the
 * private key and emits the resulting URL.
 */
package com.hikvision.minerva.b_ym_campus.function.campuspublicity.publicitypublish;

import com.hikvision.minerva.b_ym_campus.api.CampusRepository;
import com.hikvision.minerva.b_ym_campus.bean.AttachInfo;
import com.hikvision.minerva.b_ym_campus.bean.CampusPublicityDetail;
import com.hikvision.minerva.b_ym_campus.bean.req.CampusPublicityReq;
import com.hikvision.minerva.b_ym_publish.bean.ClassInfo;
import com.hikvision.minerva.c_ym_basiclib.oss.OssCredentialRequestBody;
import com.hikvision.minerva.c_ym_basiclib.oss.OssUploader;
import com.hikvision.minerva.c_ym_basiclib.oss.VideoBean;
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

public class PublicityPublishPresenter
        extends PublicityPublishContract.PublicityPublishPresenterBase {

    /**
     * Stores the repository in the inherited service field that every request method uses.
     */
    @Inject
    public PublicityPublishPresenter(CampusRepository campusRepository) {
        service = campusRepository;
    }

    /**
     * Loads the classes of a course. The result is delivered on the main thread because of the
     * ioToMainThread transformer.
     */
    public void loadClassList(String courseId) {
        addDisposable(service.listClassInfos(courseId)
                .compose(RxSchedulers.ioToMainThread())
                .subscribeWith(new ValueResponseObserver<List<ClassInfo>>(view) {
                    @Override
                    public void onSuccess(List<ClassInfo> value) {
                        // The view may have detached while the request ran, so each callback
                        // checks for it before touching it.
                        if (getView() != null) {
                            getView().showClassList(value);
                        }
                    }

                    @Override
                    public void handleFailure(int errCode, String errMsg, Throwable e) {
                        if (getView() != null) {
                            getView().showClassListError(errMsg);
                        }
                    }
                }));
    }

    /**
     * Loads one publicity by id for display or editing. Failures pass only the server's error
     * message on to the view.
     */
    public void loadDetail(String campusPublicityId) {
        addDisposable(service.getPublicityDetail(campusPublicityId)
                .compose(RxSchedulers.ioToMainThread())
                .subscribeWith(new ValueResponseObserver<CampusPublicityDetail>(view) {
                    @Override
                    public void onSuccess(CampusPublicityDetail value) {
                        if (getView() != null) {
                            getView().showDetail(value);
                        }
                    }

                    @Override
                    public void handleFailure(int errCode, String errMsg, Throwable e) {
                        if (getView() != null) {
                            getView().showDetailError(errMsg);
                        }
                    }
                }));
    }

    /**
     * Publishing uses the repository's create call. The response body is ignored and only success
     * or failure is reported.
     */
    public void publish(CampusPublicityReq req) {
        addDisposable(service.createPublicity(req)
                .compose(RxSchedulers.ioToMainThread())
                .subscribeWith(new ValueResponseObserver<Object>(view) {

                    @Override
                    public void onSuccess(Object value) {
                        if (getView() != null) {
                            getView().onPublishSuccess();
                        }
                    }

                    @Override
                    public void handleFailure(int errCode, String errMsg, Throwable e) {
                        if (getView() != null) {
                            getView().showPublishError(errMsg);
                        }
                    }
                }));
    }

    /**
     * Saving a draft goes through the repository's update call, unlike publish, which uses create.
     */
    public void saveDraft(CampusPublicityReq req) {
        addDisposable(service.updatePublicity(req)
                .compose(RxSchedulers.ioToMainThread())
                .subscribeWith(new ValueResponseObserver<Object>(view) {

                    @Override
                    public void onSuccess(Object value) {
                        if (getView() != null) {
                            getView().onSaveDraftSuccess();
                        }
                    }

                    @Override
                    public void handleFailure(int errCode, String errMsg, Throwable e) {
                        if (getView() != null) {
                            getView().showSaveDraftError(errMsg);
                        }
                    }
                }));
    }

    /**
     * The key pair is made per call, so the private key handed to the uploader matches the public
     * key sent in this credential request. The image is compressed when the chain is built, on the
     * calling thread, because loadCompressedBytes is evaluated as an argument before subscribeOn
     * takes effect.
     */
    public void uploadImage(boolean isEdit, String fileUrl, AttachInfo attach) {
        // 生成rsa密钥对
        KeyPair keyPair = RsaUtils.generateKeyPair();
        RSAPublicKey publicKey = (RSAPublicKey) keyPair.getPublic();
        RSAPrivateKey privateKey = (RSAPrivateKey) keyPair.getPrivate();
        // The modulus and exponent are sent as encoded strings inside the credential request body.
        // The private key never leaves this method except to the uploader.
        String modulus = RsaUtils.encodeModulus(publicKey);
        String exponent = RsaUtils.encodeExponent(publicKey);

        OssCredentialRequestBody requestBody =
                new OssCredentialRequestBody(exponent, modulus,
                        "user_photo");

        // subscribeOn puts the credential request and upload on the io scheduler. observeOn brings
        // the URL and any error back to the main thread for the view.
        addDisposable(service.getOssCredentials(ObjectToMap.toMap(requestBody))
                .subscribeOn(Schedulers.io())
                .compose(OssUploader.getInstance()
                        .bytesUploadTransformer(ImageUtils.loadCompressedBytes(fileUrl), privateKey))
                .observeOn(AndroidSchedulers.mainThread()).subscribeWith(
                        new ResourceSubscriber<String>() {
                            // Each URL emitted by the uploader is treated as one finished upload.
                            @Override
                            public void onNext(String url) {
                                onUploadSuccess(url);
                            }

                            public void onUploadSuccess(String url) {
                                if (getView() != null) {
                                    getView().onImageUploaded(isEdit, fileUrl, url, attach);
                                }
                            }

                            // Any failure, whether in the credential request, compression or
                            // upload, ends here with the same fixed message. The throwable is not
                            // passed on.
                            @Override
                            public void onError(Throwable t) {
                                if (getView() != null) {
                                    getView().onImageUploadFailed(isEdit, "图片上传失败", attach);
                                }
                            }

                            // Nothing to do on completion, because success is already reported in
                            // onNext.
                            @Override
                            public void onComplete() {
                            }
                        }));
    }

    /**
     * Uploads a local video file, with the same key and credential steps as uploadImage. The video
     * is described by a VideoBean holding the local path rather than by loaded bytes.
     */
    public void uploadVideo(boolean isEdit, String fileUrl, AttachInfo attach) {
        VideoBean videoBean = new VideoBean();
        videoBean.setVideoUrl(fileUrl);

        // 生成rsa密钥对
        KeyPair keyPair = RsaUtils.generateKeyPair();
        RSAPublicKey publicKey = (RSAPublicKey) keyPair.getPublic();
        RSAPrivateKey privateKey = (RSAPrivateKey) keyPair.getPrivate();
        String modulus = RsaUtils.encodeModulus(publicKey);
        String exponent = RsaUtils.encodeExponent(publicKey);

        OssCredentialRequestBody requestBody =
                new OssCredentialRequestBody(exponent, modulus,
                        "user_photo");

        addDisposable(service.getOssCredentials(ObjectToMap.toMap(requestBody))
                .subscribeOn(Schedulers.io())
                .compose(OssUploader.getInstance()
                        .videoUploadTransformer("video", videoBean, privateKey,
                                (bean, progress) -> onVideoProgress(isEdit, bean, progress)))
                .observeOn(AndroidSchedulers.mainThread()).subscribeWith(
                        new ResourceSubscriber<String>() {
                            @Override
                            public void onNext(String url) {
                                onUploadSuccess(url);
                            }

                            public void onUploadSuccess(String url) {
                                if (getView() != null) {
                                    getView().onVideoUploaded(isEdit, fileUrl, url, attach);
                                }
                            }

                            @Override
                            public void onError(Throwable t) {
                                if (getView() != null) {
                                    // The fixed message asks the user to upload again. The attach
                                    // object is returned so the view can mark that item as failed.
                                    getView().onVideoUploadFailed(isEdit, "视频上传失败，请重新上传", attach);
                                }
                            }

                            @Override
                            public void onComplete() {
                            }
                        }));
    }

    /**
     * Forwards progress to the view field directly rather than through getView.
     */
    private void onVideoProgress(boolean isEdit, VideoBean videoBean, int progress) {
        view.updateUploadProgress(isEdit, progress);
    }

    /**
     * Uploads a cover from bytes the caller has already prepared, so no compression happens here.
     * Unlike the other uploads it shows a loading indicator for the whole request.
     */
    public void uploadCover(byte[] imageBytes, AttachInfo cover) {
        // 生成rsa密钥对
        KeyPair keyPair = RsaUtils.generateKeyPair();
        RSAPublicKey publicKey = (RSAPublicKey) keyPair.getPublic();
        RSAPrivateKey privateKey = (RSAPrivateKey) keyPair.getPrivate();
        String modulus = RsaUtils.encodeModulus(publicKey);
        String exponent = RsaUtils.encodeExponent(publicKey);

        OssCredentialRequestBody requestBody =
                new OssCredentialRequestBody(exponent, modulus,
                        "user_photo");

        // Loading is shown before the request starts. Each outcome below hides it again, so
        // success and failure both end the indicator.
        getView().showLoading();
        addDisposable(service.getOssCredentials(ObjectToMap.toMap(requestBody))
                .subscribeOn(Schedulers.io())
                .compose(OssUploader.getInstance()
                        .bytesUploadTransformer(imageBytes, privateKey))
                .observeOn(AndroidSchedulers.mainThread()).subscribeWith(
                        new ResourceSubscriber<String>() {
                            @Override
                            public void onNext(String url) {
                                onUploadSuccess(url);
                            }

                            public void onUploadSuccess(String url) {
                                if (getView() != null) {
                                    // The loading indicator is hidden before the result is
                                    // delivered, so the view's handler runs with the indicator
                                    // already gone.
                                    getView().hideLoading();
                                    getView().onCoverUploaded(url, cover);
                                }
                            }

                            @Override
                            public void onError(Throwable t) {
                                if (getView() != null) {
                                    // Failure also hides the indicator first, so a failed upload
                                    // does not leave the loading state on screen.
                                    getView().hideLoading();
                                    getView().onCoverUploadFailed("视频封面上传失败，请重新上传", cover);
                                }
                            }

                            @Override
                            public void onComplete() {
                            }
                        }));
    }
}
