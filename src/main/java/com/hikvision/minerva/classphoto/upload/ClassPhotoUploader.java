/*
 * Uploads a queue of pictures to one class album, one picture at a time, and reports progress to
 * whichever publish and OSS-upload listeners are set. For each picture it requests an OSS
 * credential and runs the upload through OssUploader's transformer to get a URL, then registers
 * that URL with the album. The single app-wide instance shares pics, uploadIndex, progressMap,
 * errorMap and disposables. Successful pictures leave pics, while failed ones stay before
 * uploadIndex with a message in errorMap. Work starts with setUploadParams followed by uploadNext
 * or reset, and dispatchState reports the state for a given album.
 */
package com.hikvision.minerva.classphoto.upload;

import android.text.TextUtils;

import com.hikvision.minerva.b_ym_campus.R;
import com.hikvision.minerva.c_ym_basiclib.base.bean.response.HikResponse;
import com.hikvision.minerva.c_ym_basiclib.exception.BaseHikException;
import com.hikvision.minerva.c_ym_basiclib.oss.OssCredentialRequestBody;
import com.hikvision.minerva.c_ym_basiclib.oss.OssCredentialsResponseBody;
import com.hikvision.minerva.c_ym_basiclib.oss.OssUploader;
import com.hikvision.minerva.c_ym_basiclib.oss.PicBean;
import com.hikvision.minerva.c_ym_basiclib.util.AppUtils;
import com.hikvision.minerva.c_ym_basiclib.util.ErrorMessages;
import com.hikvision.minerva.c_ym_basiclib.util.ObjectToMap;
import com.hikvision.minerva.c_ym_basiclib.util.RetrofitFactory;
import com.hikvision.minerva.c_ym_basiclib.util.RsaUtils;
import com.hikvision.minerva.classphoto.bean.request.AddAlbumPicReq;
import com.hikvision.minerva.classphoto.classphotopublish.ClassPhotoPublishActivity;
import com.hikvision.minerva.classphoto.ossupload.ClassPhotoOSSUploadActivity;

import io.reactivex.Flowable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subscribers.DisposableSubscriber;

import java.net.SocketTimeoutException;
import java.security.KeyPair;
import java.security.interfaces.RSAPrivateKey;
import java.security.interfaces.RSAPublicKey;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.reactivestreams.Publisher;

import retrofit2.HttpException;
import retrofit2.http.Body;
import retrofit2.http.POST;

public class ClassPhotoUploader implements OssUploader.PicProgressListener {
    /**
     * Position in pics of the next picture to send. A success removes its picture without moving
     * the index, and a failure keeps its picture and moves the index forward, so every picture
     * before the index has failed. For example, with [A,B,C]: A succeeds giving [B,C] at index 0,
     * B fails giving index 1, and C succeeds giving [B] at index 1, which counts as done.
     */
    int uploadIndex = 0;
    private String albumId;
    private String operatorId;
    private String classId;
    //等待上传的图片
    private ArrayList<PicBean> pics = new ArrayList<>();
    //图片上传进度回调
    OssUploader.PicProgressListener selfCallback = this;
    //需要上传的图片和上传进度
    private HashMap<PicBean, Integer> progressMap = new HashMap<>();
    //上传失败的图片和失败信息
    private HashMap<PicBean, String> errorMap = new HashMap<>();
    //上传状态回调
    private ClassPhotoPublishActivity.PicUploadListener publishCallback;
    private ClassPhotoOSSUploadActivity.UploadProgressListener ossUploadCallback;
    /**
     * Holds the running request for each picture, so removePic, reset and clearAll can cancel it.
     */
    private HashMap<PicBean, Disposable> disposables = new HashMap<>();

    private ClassPhotoUploader() {
    }

    /**
     * The holder class is loaded on the first getInstance call, and the JVM's class initialisation
     * then creates the single instance exactly once.
     */
    private static class SingletonHolder {
        private static final ClassPhotoUploader instance = new ClassPhotoUploader();
    }

    public static ClassPhotoUploader getInstance() {
        return SingletonHolder.instance;
    }

    /**
     * Appends to pics rather than replacing them and overwrites the ids; it does not start
     * uploading.
     */
    public void setUploadParams(String albumId, String teacherId, String classId, ArrayList<PicBean> pics) {
        this.albumId = albumId;
        this.operatorId = teacherId;
        this.classId = classId;
        this.pics.addAll(pics);
    }

    /**
     * These getters return the live collections, not copies, so callers see later changes.
     */
    public ArrayList<PicBean> getPics() {
        return pics;
    }

    public HashMap<PicBean, Integer> getProgressMap() {
        return progressMap;
    }

    public HashMap<PicBean, String> getErrorMap() {
        return errorMap;
    }

    public String getAlbumId() {
        return albumId;
    }

    /**
     * Receives progress from the OssUploader transformer through selfCallback, stores the latest
     * value and forwards it to each listener that is set.
     */
    @Override
    public void onProgress(PicBean pic, int progress) {
        progressMap.put(pic, progress);
        if (publishCallback != null) {
            publishCallback.onPicUploaded(pic, progress, albumId);
        }
        if (ossUploadCallback != null) {
            ossUploadCallback.onProgress(pic, progress, albumId);
        }
    }

    public void setPublishCallback(ClassPhotoPublishActivity.PicUploadListener publishCallback) {
        this.publishCallback = publishCallback;
    }

    public void setOssUploadCallback(ClassPhotoOSSUploadActivity.UploadProgressListener ossUploadCallback) {
        this.ossUploadCallback = ossUploadCallback;
    }

    /**
     * Cancels the picture's request before removing it. A picture that was in progress sat at
     * uploadIndex, so after removal the next picture takes that slot and uploadNext starts it. A
     * failed picture sat before uploadIndex, so the index moves back one and keeps pointing at the
     * same next picture.
     */
    public void removePic(PicBean pic) {
        boolean isUploading = progressMap.containsKey(pic);
        boolean isFailed = errorMap.containsKey(pic);
        if (disposables.containsKey(pic)) {
            Disposable disposable = disposables.get(pic);
            if (disposable != null) {
                disposable.dispose();
            }
        }
        pics.remove(pic);
        if (isUploading) {
            progressMap.remove(pic);
            uploadNext();
        }
        if (isFailed) {
            errorMap.remove(pic);
            rollbackIndex();
        }
    }

    /**
     * Empties the queue for a fresh login (called when the login screen starts).
     */
    public void init() {
        // clearAll leaves uploadIndex untouched, so the index is reset separately here.
        clearAll();
        uploadIndex = 0;
    }

    /**
     * Cancels every pending request and empties the queue and both maps, but leaves uploadIndex as
     * it is.
     */
    public void clearAll() {
        Iterator<Disposable> iterator = disposables.values().iterator();
        while (iterator.hasNext()) {
            iterator.next().dispose();
        }
        disposables.clear();
        pics.clear();
        progressMap.clear();
        errorMap.clear();
    }

    /**
     * True when no picture remains at or after uploadIndex; any pictures still in pics are then
     * failures.
     */
    public boolean isAllDone() {
        return uploadIndex >= pics.size();
    }

    /**
     * Restarts from the beginning: it drops error and progress records, cancels requests and goes
     * back to index 0, so failed pictures are sent again.
     */
    public void reset() {
        uploadIndex = 0;
        errorMap.clear();
        progressMap.clear();
        Iterator<Disposable> iterator = disposables.values().iterator();
        while (iterator.hasNext()) {
            iterator.next().dispose();
        }
        disposables.clear();
        uploadNext();
    }


    /**
     * Starts the picture at uploadIndex if there is one. Otherwise it tells the publish listener
     * through onUploadFailed that the queue has run out.
     */
    public void uploadNext() {
        if (pics.size() > uploadIndex) {
            PicBean pic = pics.get(uploadIndex);
            uploadPic(pic);
        } else {
            //没有任务了
            if (publishCallback != null) {
                publishCallback.onUploadFailed(albumId);
            }
        }
    }

    public void rollbackIndex() {
        uploadIndex--;
    }

    private void uploadPic(PicBean pic) {
        // Marks the picture as in progress at 0. A fresh RSA key pair is then made for this
        // request: the public modulus and exponent go into the credential request tagged
        // student_pic, and the private key goes to OssUploader together with the picture.
        progressMap.put(pic, 0);
        KeyPair keyPair = RsaUtils.generateKeyPair();
        RSAPublicKey publicKey = (RSAPublicKey) keyPair.getPublic();
        RSAPrivateKey privateKey = (RSAPrivateKey) keyPair.getPrivate();
        String modulus = RsaUtils.encodeModulus(publicKey);
        String exponent = RsaUtils.encodeExponent(publicKey);
        OssCredentialRequestBody requestBody = new OssCredentialRequestBody(exponent, modulus, "student_pic");
        //开始上传之前先获取OSS上传凭证,用以上传图片OSS的token及相关信息.
        Disposable disposable = RetrofitFactory.createDefaultRetrofit()
                .create(UploadApi.class)
                .getOssCredential(ObjectToMap.toMap(requestBody))
                .subscribeOn(Schedulers.io())
                .compose(OssUploader.getInstance().picUploadTransformer(pic, privateKey, selfCallback)).flatMap(new Function<String, Publisher<Object>>() {

                    @Override
                    public Publisher<Object> apply(String url) throws Exception {
                        return addPicToAlbum(pic, url);
                    }
                }).subscribeWith(new DisposableSubscriber<Object>() {
                    @Override
                    public void onNext(Object response) {
                        handleResponse((HikResponse<Object>) response);
                    }

                    // A null body or a non-zero code is routed to this subscriber's own onError,
                    // so it is recorded like any network failure; an empty body uses code -1000.
                    public void handleResponse(HikResponse<Object> response) {
                        if (response == null) {
                            //-1000为通用空,返回体为空应该是作为通用空
                            onError(new BaseHikException(-1000, AppUtils.getString(R.string.ym_basiclib_response_empty)));
                            return;
                        }

                        if (response.getCode() != 0) {
                            onError(new BaseHikException(response.getCode(), response.getMessage()));
                            return;
                        }

                        // On success the picture leaves pics without uploadIndex moving, so the
                        // next picture takes the same index before uploadNext runs.
                        progressMap.remove(pic);
                        pics.remove(pic);
                        if (publishCallback != null) {
                            publishCallback.onUploadStarted(albumId);
                        }
                        if (ossUploadCallback != null) {
                            ossUploadCallback.onUploadFinished(albumId);
                        }
                        uploadNext();
                    }

                    @Override
                    public void onError(Throwable e) {
                        progressMap.remove(pic);
                        // The message starts as a generic upload error and is refined for server
                        // codes, timeouts and HTTP failures.
                        String errorMsg = AppUtils.getString(R.string.ym_cmpus_uploaderror_normal);
                        //当前获取的错误信息可能是由网络请求或者oss上传图片而产生的,需要分别捕获并进行处理.
                        if (e instanceof BaseHikException) {
                            BaseHikException exception = (BaseHikException) e;
                            errorMsg = ErrorMessages.getErrorMessage(exception.getCode(), exception.getMsg());
                        } else if (e instanceof SocketTimeoutException) {
                            //网络请求超时
                            errorMsg = AppUtils.getString(R.string.ym_cmpus_uploaderror_request_timeout);
                        } else if (e instanceof HttpException) {
                            //网络异常
                            errorMsg = AppUtils.getString(R.string.ym_cmpus_uploaderror_net_error);
                        }
                        errorMap.put(pic, errorMsg);
                        // The failed picture stays in pics, so the index has to skip past it, or
                        // uploadNext would retry the same picture.
                        uploadIndex++;
                        if (publishCallback != null) {
                            publishCallback.onAlbumChanged(null, albumId);
                        }
                        if (ossUploadCallback != null) {
                            ossUploadCallback.onUploadFailed(null, albumId);
                        }
                        uploadNext();
                    }

                    @Override
                    public void onComplete() {
                    }
                });
        // Stored after subscribing; uploading the same picture again replaces its entry.
        disposables.put(pic, disposable);
    }

    /**
     * Sets the URL on the picture itself, then posts a one-item batch for the current album and
     * class.
     */
    private Publisher addPicToAlbum(PicBean pic, String url) throws Exception {
        AddAlbumPicReq req = new AddAlbumPicReq();
        req.setAlbumId(albumId);
        req.setClassId(classId);
        pic.setPicUrl(url);
        ArrayList<PicBean> list = new ArrayList<>();
        list.add(pic);
        req.setPicList(list);
        return RetrofitFactory.createDefaultRetrofit().create(UploadApi.class)
                .addAlbumPic(req);
    }

    public interface UploadApi {
        /**
         * 获取OSS上传凭证.
         */
        @POST("basic/oss/getOssCredential")
        Flowable<HikResponse<OssCredentialsResponseBody>> getOssCredential(@Body Map<String, Object> requestBody);

        /**
         * 批量添加班级相册图片
         */
        @POST("classbrand/classalbum/actions/batchAddPic")
        Flowable<HikResponse<Object>> addAlbumPic(@Body AddAlbumPicReq req);
    }

    public interface UploadStateCallback {
        void onUploading();

        void onAlbumDoneWithPics();

        void onAlbumDoneEmpty();

        void onOtherAlbumUploading();

        void onOtherDoneWithPics();

        void onOtherDoneEmpty();
    }

    /**
     * Only a non-empty albumId equal to the queue's album counts as this album; every other id,
     * including null or empty, gets the other-album callbacks. In each case, not done means
     * uploading, and done is split by whether failed pictures are left in pics.
     */
    public void dispatchState(String albumId, UploadStateCallback callback) {
        if (!TextUtils.isEmpty(albumId) && albumId.equals(this.albumId)) {
            if (isAllDone()) {
                if (getPics().size() > 0) {
                    callback.onAlbumDoneWithPics();
                } else {
                    callback.onAlbumDoneEmpty();
                }
            } else {
                callback.onUploading();
            }
        } else {
            if (isAllDone()) {
                if (getPics().size() > 0) {
                    callback.onOtherDoneWithPics();
                } else {
                    callback.onOtherDoneEmpty();
                }
            } else {
                callback.onOtherAlbumUploading();
            }
        }
    }
}
