/*
 * Turns a stream of credential responses into a stream of remote file URLs by uploading data to
 * OSS. Every transformer shares one pipeline. map unwraps the HikResponse, throwing
 * HikBusinessException on a null response or a non-zero code. concatMap turns each credential body
 * into a Flowable that decrypts the credentials with the caller's RSA private key, builds an
 * object key, creates a client and starts an asynchronous put. The completion callback emits the
 * domain-joined URL or an error. The variants differ in data source, key suffix, content type and
 * progress reporting.
 */
package com.hikvision.minerva.c_ym_basiclib.oss;

import android.text.TextUtils;

import com.alibaba.sdk.android.oss.ClientConfiguration;
import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.callback.OSSProgressCallback;
import com.alibaba.sdk.android.oss.common.OSSLog;
import com.alibaba.sdk.android.oss.common.auth.OSSStsTokenCredentialProvider;
import com.alibaba.sdk.android.oss.model.ObjectMetadata;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.hikvision.minerva.c_ym_basiclib.R;
import com.hikvision.minerva.c_ym_basiclib.base.bean.response.HikResponse;
import com.hikvision.minerva.c_ym_basiclib.config.UrlConfig;
import com.hikvision.minerva.c_ym_basiclib.exception.HikBusinessException;
import com.hikvision.minerva.c_ym_basiclib.util.AppUtils;
import com.hikvision.minerva.c_ym_basiclib.util.RsaUtils;
import com.orhanobut.logger.Logger;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.FlowableEmitter;
import io.reactivex.FlowableOnSubscribe;
import io.reactivex.FlowableTransformer;
import io.reactivex.functions.Function;

import org.reactivestreams.Publisher;

import java.security.interfaces.RSAPrivateKey;
import java.util.UUID;

/**
 * 上传附件到阿里oss
 */
public class OssUploader {
    /**
     * Lazily created single instance. It holds no other state, so every upload builds its own
     * client.
     */
    private static OssUploader instance;

    private OssUploader() {
    }

    /**
     * The instance is created on the first call. The inner null check under the class lock stops
     * two threads that both saw null from each creating one.
     */
    public static OssUploader getInstance() {
        if (instance == null) {
            synchronized (OssUploader.class) {
                if (instance == null) {
                    instance = new OssUploader();
                }
            }
        }
        return instance;
    }

    /**
     * 获取OSS上传文件客户端
     *
     * @param endPoint       OSS 信息
     * @param accessKeyId    OSS 信息
     * @param accessKeySecre OSS 信息
     * @param securityToken  OSS 信息
     * @return OSS
     */
    private OSS createClient(String endPoint, String accessKeyId, String accessKeySecre, String securityToken) {
        // Each call builds a fresh configuration. The client made from it allows up to 5
        // concurrent requests and 3 retries on error.
        ClientConfiguration conf = new ClientConfiguration();
        conf.setConnectionTimeout(15000);
        conf.setSocketTimeout(15000);
        conf.setMaxConcurrentRequest(5);
        conf.setMaxErrorRetry(3);
        // Turns on OSS SDK logging, and repeats this on every client creation.
        OSSLog.enableLog();
        // The client is bound to the application context from AppUtils and signs requests with the
        // decrypted STS key id, secret and security token.
        OSSStsTokenCredentialProvider credentialProvider = new OSSStsTokenCredentialProvider(accessKeyId, accessKeySecre, securityToken);
        return new OSSClient(AppUtils.getContext(), endPoint, credentialProvider, conf);
    }

    /**
     * 上传Byte数组
     */
    public FlowableTransformer<HikResponse<OssCredentialsResponseBody>, String> bytesUploadTransformer(
            byte[] data, RSAPrivateKey privateKey) {
        // The returned transformer can be applied with compose to a Flowable of credential
        // responses. Nothing is uploaded until that Flowable is subscribed, and each credential
        // response yields at most one URL.
        return rsp -> rsp
                .map(new Function<HikResponse<OssCredentialsResponseBody>, OssCredentialsResponseBody>() {
                    @Override
                    public OssCredentialsResponseBody apply(HikResponse rsp) throws Exception {
                        // A null response becomes code -1000 with the data-empty string. A
                        // non-zero code is rethrown with the server's code and message. Either
                        // error ends the stream before any upload starts.
                        if (rsp == null) {
                            throw new HikBusinessException(-1000, AppUtils.getString(R.string.ym_basiclib_data_empty));
                        } else if (rsp.getCode() != 0) {
                            throw new HikBusinessException(rsp.getCode(), rsp.getMessage());
                        } else {
                            return (OssCredentialsResponseBody) rsp.getData();
                        }
                    }
                })
                .concatMap(new Function<OssCredentialsResponseBody, Publisher<String>>() {
                    @Override
                    public Publisher<String> apply(final OssCredentialsResponseBody c) throws Exception {
                        // Flowable.create runs subscribe once per subscriber, so re-subscribing
                        // decrypts again, draws a new UUID and uploads again under a new key.
                        // BUFFER holds the single URL if downstream has not yet requested it.
                        return Flowable.create(new FlowableOnSubscribe<String>() {
                            @Override
                            public void subscribe(FlowableEmitter<String> emitter) throws Exception {
                                // Decryption runs inside subscribe, so an exception it throws
                                // reaches the subscriber as onError rather than escaping.
                                OssCredentialsResponseBody credentials = RsaUtils.decryptCredentials(c, privateKey);
                                // The key is the server-given prefix plus a random UUID plus
                                // ".jpg". For example, the prefix "img/" becomes "img/<uuid>.jpg",
                                // so repeated uploads never overwrite each other.
                                String object = credentials.getObject();
                                object += UUID.randomUUID().toString();
                                object += ".jpg";

                                ObjectMetadata meta = new ObjectMetadata();
                                meta.setContentType("image/jpg");
                                PutObjectRequest putObjectRequest = new PutObjectRequest(credentials.getBucket(),
                                        object, data, meta);
                                // Progress is received but ignored in this variant, because
                                // onUploadProgress has an empty body.
                                putObjectRequest.setProgressCallback(new OSSProgressCallback() {
                                    @Override
                                    public void onProgress(Object o, long l, long l1) {
                                        onUploadProgress((PutObjectRequest) o, l, l1);
                                    }

                                    public void onUploadProgress(PutObjectRequest request,
                                                                 long currentSize, long totalSize) {
                                    }
                                });

                                // A new client is made for each upload from the decrypted endpoint
                                // and STS credentials.
                                OSS client = createClient(
                                        credentials.getEndpoint(),
                                        credentials.getAccessKeyId(),
                                        credentials.getAccessKeySecret(),
                                        credentials.getSecurityToken()
                                );
                                // object is reassigned above, so a final copy is needed for the
                                // anonymous callback to capture it.
                                final String objectKey = object;
                                // asyncPutObject returns at once. subscribe finishes before the
                                // upload does, and the emitter is signalled later from the SDK's
                                // completion callback.
                                client.asyncPutObject(putObjectRequest, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
                                    @Override
                                    public void onSuccess(PutObjectRequest o, PutObjectResult putObjectResult) {
                                        onUploadSuccess(o, putObjectResult);
                                    }

                                    @Override
                                    public void onFailure(PutObjectRequest o, ClientException e, ServiceException e1) {
                                        onUploadFailure(o, e, e1);
                                    }

                                    // On success the stream gets exactly one URL, the domain
                                    // joined with the object key, and then completes.
                                    public void onUploadSuccess(PutObjectRequest request, PutObjectResult result) {
                                        //拼接远程文件地址
                                        String uploadPath = UrlConfig.joinPath(credentials.getDomain(), objectKey);
                                        Logger.d((Object) ("uploadPath-->" + uploadPath));
                                        emitter.onNext(uploadPath);
                                        emitter.onComplete();
                                    }

                                    // Both SDK exceptions are dropped. Subscribers receive only
                                    // code -45000 with the upload-failed string.
                                    public void onUploadFailure(PutObjectRequest request, ClientException clientException, ServiceException serviceException) {
                                        emitter.onError(new HikBusinessException(-45000, AppUtils.getString(R.string.ym_basicres_oos_upload_fail)));
                                    }
                                });
                            }
                        }, BackpressureStrategy.BUFFER);
                    }
                });
    }

    /**
     * 上传字符串文件 视频和pdf
     */
    public FlowableTransformer<HikResponse<OssCredentialsResponseBody>, String> stringUploadTransformer(
            final String fileType, final String data, RSAPrivateKey privateKey) {
        // data goes to PutObjectRequest's String argument, which the OSS SDK reads as the path of
        // a local file to upload, not as the content itself. The validation and concatMap steps
        // behave as in bytesUploadTransformer.
        return rsp -> rsp
                .map(new Function<HikResponse<OssCredentialsResponseBody>, OssCredentialsResponseBody>() {
                    @Override
                    public OssCredentialsResponseBody apply(HikResponse rsp) throws Exception {
                        if (rsp == null) {
                            throw new HikBusinessException(-1000, AppUtils.getString(R.string.ym_basiclib_data_empty));
                        } else if (rsp.getCode() != 0) {
                            throw new HikBusinessException(rsp.getCode(), rsp.getMessage());
                        } else {
                            return (OssCredentialsResponseBody) rsp.getData();
                        }
                    }
                })
                .concatMap(new Function<OssCredentialsResponseBody, Publisher<String>>() {
                    @Override
                    public Publisher<String> apply(final OssCredentialsResponseBody c) throws Exception {
                        return Flowable.create(new FlowableOnSubscribe<String>() {
                            @Override
                            public void subscribe(FlowableEmitter<String> emitter) throws Exception {
                                OssCredentialsResponseBody credentials = RsaUtils.decryptCredentials(c, privateKey);
                                String object = credentials.getObject();
                                // "video" gives prefix + UUID + ".mp4", and "pdf" gives prefix +
                                // UUID + ".pdf". Any other value leaves the key as the bare prefix
                                // with no UUID. A null fileType throws here, which reaches the
                                // subscriber as onError.
                                if (fileType.equals("video")) {
                                    object += UUID.randomUUID().toString();
                                    object += ".mp4";
                                } else if (fileType.equals("pdf")) {
                                    object += UUID.randomUUID().toString();
                                    object += ".pdf";
                                }

                                ObjectMetadata meta = new ObjectMetadata();
                                // Only "video" gets video/mp4. Every other value, including
                                // unknown types, is tagged application/pdf.
                                if (fileType.equals("video")) {
                                    meta.setContentType("video/mp4");
                                } else {
                                    meta.setContentType("application/pdf");
                                }
                                PutObjectRequest putObjectRequest = new PutObjectRequest(credentials.getBucket(),
                                        object, data, meta);
                                // As in the byte variant, progress is received and ignored.
                                putObjectRequest.setProgressCallback(new OSSProgressCallback() {
                                    @Override
                                    public void onProgress(Object o, long l, long l1) {
                                        onUploadProgress((PutObjectRequest) o, l, l1);
                                    }

                                    public void onUploadProgress(PutObjectRequest request,
                                                                 long currentSize, long totalSize) {
                                    }
                                });

                                // Each upload gets its own client built from the decrypted
                                // credentials.
                                OSS client = createClient(
                                        credentials.getEndpoint(),
                                        credentials.getAccessKeyId(),
                                        credentials.getAccessKeySecret(),
                                        credentials.getSecurityToken()
                                );
                                // A final copy of the reassigned key, so the callback below can
                                // capture it.
                                final String objectKey = object;
                                client.asyncPutObject(putObjectRequest, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
                                    @Override
                                    public void onSuccess(PutObjectRequest o, PutObjectResult putObjectResult) {
                                        onUploadSuccess(o, putObjectResult);
                                    }

                                    @Override
                                    public void onFailure(PutObjectRequest o, ClientException e, ServiceException e1) {
                                        onUploadFailure(o, e, e1);
                                    }

                                    // Emits the domain-joined URL once, then completes.
                                    public void onUploadSuccess(PutObjectRequest request, PutObjectResult result) {
                                        String uploadPath = UrlConfig.joinPath(credentials.getDomain(), objectKey);
                                        Logger.d((Object) ("uploadPath-->" + uploadPath));
                                        emitter.onNext(uploadPath);
                                        emitter.onComplete();
                                    }

                                    // The SDK exceptions are dropped; only code -45000 and the
                                    // upload-failed string reach the subscriber.
                                    public void onUploadFailure(PutObjectRequest request, ClientException clientException, ServiceException serviceException) {
                                        emitter.onError(new HikBusinessException(-45000, AppUtils.getString(R.string.ym_basicres_oos_upload_fail)));
                                    }
                                });
                            }
                        }, BackpressureStrategy.BUFFER);
                    }
                });
    }

    /**
     * Same key, content-type and error handling as stringUploadTransformer. Here the local file
     * path comes from the VideoBean, and upload progress is forwarded to videoListener.
     */
    public FlowableTransformer<HikResponse<OssCredentialsResponseBody>, String> videoUploadTransformer(
            final String fileType, final VideoBean video, RSAPrivateKey privateKey, final VideoProgressListener videoListener) {
        return rsp -> rsp.map(new Function<HikResponse<OssCredentialsResponseBody>, OssCredentialsResponseBody>() {
            @Override
            public OssCredentialsResponseBody apply(HikResponse rsp) throws Exception {
                if (rsp == null) {
                    throw new HikBusinessException(-1000, AppUtils.getString(R.string.ym_basiclib_data_empty));
                } else if (rsp.getCode() != 0) {
                    throw new HikBusinessException(rsp.getCode(), rsp.getMessage());
                } else {
                    return (OssCredentialsResponseBody) rsp.getData();
                }
            }
        }).concatMap(new Function<OssCredentialsResponseBody, Publisher<String>>() {
            @Override
            public Publisher<String> apply(final OssCredentialsResponseBody c) throws Exception {
                return Flowable.create(new FlowableOnSubscribe<String>() {
                    @Override
                    public void subscribe(FlowableEmitter<String> e) throws Exception {
                        OssCredentialsResponseBody credentials = RsaUtils.decryptCredentials(c, privateKey);
                        String object = credentials.getObject();
                        if (fileType.equals("video")) {
                            object += UUID.randomUUID().toString();
                            object += ".mp4";
                        } else if (fileType.equals("pdf")) {
                            object += UUID.randomUUID().toString();
                            object += ".pdf";
                        }
                        ObjectMetadata meta = new ObjectMetadata();
                        if (fileType.equals("video")) {
                            meta.setContentType("video/mp4");
                        } else {
                            meta.setContentType("application/pdf");
                        }
                        // video.getVideoUrl() is used as the local file path to upload.
                        PutObjectRequest putObjectRequest = new PutObjectRequest(credentials.getBucket(), object, video.getVideoUrl(), meta);
                        putObjectRequest.setProgressCallback(new OSSProgressCallback() {
                            @Override
                            public void onProgress(Object o, long l, long l1) {
                                onUploadProgress((PutObjectRequest) o, l, l1);
                            }

                            // The percentage is computed in long arithmetic with the
                            // multiplication first. For example, 512 of 2048 bytes gives 512 * 100
                            // / 2048 = 25, whereas dividing first would give 0. A null listener
                            // simply skips reporting.
                            public void onUploadProgress(PutObjectRequest request, long currentSize, long totalSize) {
                                if (videoListener != null) {
                                    videoListener.uploadProgress(video, (int) (currentSize * 100 / totalSize));
                                }
                            }
                        });
                        OSS client = createClient(credentials.getEndpoint(), credentials.getAccessKeyId(), credentials.getAccessKeySecret(), credentials.getSecurityToken());
                        final String objectKey = object;
                        // Success emits the URL and completes. Failure sends code -45000 and drops
                        // the SDK exceptions.
                        client.asyncPutObject(putObjectRequest, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
                            @Override
                            public void onSuccess(PutObjectRequest o, PutObjectResult putObjectResult) {
                                onUploadSuccess(o, putObjectResult);
                            }

                            @Override
                            public void onFailure(PutObjectRequest o, ClientException e, ServiceException e1) {
                                onUploadFailure(o, e, e1);
                            }

                            public void onUploadSuccess(PutObjectRequest request, PutObjectResult result) {
                                String uploadPath = UrlConfig.joinPath(credentials.getDomain(), objectKey);
                                Logger.d((Object) ("uploadPath-->" + uploadPath));
                                e.onNext(uploadPath);
                                e.onComplete();
                            }

                            public void onUploadFailure(PutObjectRequest request, ClientException clientException, ServiceException serviceException) {
                                e.onError(new HikBusinessException(-45000, AppUtils.getString(R.string.ym_basicres_oos_upload_fail)));
                            }
                        });
                    }
                }, BackpressureStrategy.BUFFER);
            }
        });
    }

     /**
      * Receives the same VideoBean that was passed to videoUploadTransformer, together with an
      * integer percent.
      */
     public interface VideoProgressListener {
        void uploadProgress(VideoBean video, int progress);
    }

    /**
     * pic.getPicUrl() serves either as an already-remote URL that is passed through or as a local
     * file path to upload as a .jpg. Progress goes to picListener.
     */
    public FlowableTransformer<HikResponse<OssCredentialsResponseBody>, String> picUploadTransformer(
            final PicBean pic, RSAPrivateKey privateKey, final PicProgressListener picListener) {
        return rsp -> rsp
                .map(new Function<HikResponse<OssCredentialsResponseBody>, OssCredentialsResponseBody>() {
                    @Override
                    public OssCredentialsResponseBody apply(HikResponse rsp)
                            throws Exception {
                        if (rsp == null) {
                            throw new HikBusinessException(-1000, AppUtils.getString(R.string.ym_basiclib_data_empty));
                        } else if (rsp.getCode() != 0) {
                            throw new HikBusinessException(rsp.getCode(), rsp.getMessage());
                        } else {
                            return (OssCredentialsResponseBody) rsp.getData();
                        }
                    }
                })
                .concatMap(new Function<OssCredentialsResponseBody, Publisher<String>>() {
                    @Override
                    public Publisher<String> apply(final OssCredentialsResponseBody c)
                            throws Exception {
                        // 服务器URL不需要上传到OSS直接回调
                        if (isUrl(pic.getPicUrl())) {
                            return Flowable.create(new FlowableOnSubscribe<String>() {
                                @Override
                                public void subscribe(FlowableEmitter<String> e) throws Exception {
                                    e.onNext(pic.getPicUrl());
                                    e.onComplete();
                                }
                            }, BackpressureStrategy.BUFFER);
                        }
                        // Local path: the key becomes prefix + UUID + ".jpg" and the file is
                        // uploaded as image/jpg.
                        return Flowable.create(new FlowableOnSubscribe<String>() {
                            @Override
                            public void subscribe(FlowableEmitter<String> e) throws Exception {
                                OssCredentialsResponseBody credentials = RsaUtils.decryptCredentials(c, privateKey);
                                String object = credentials.getObject();
                                object += UUID.randomUUID().toString();
                                object += ".jpg";

                                ObjectMetadata meta = new ObjectMetadata();
                                meta.setContentType("image/jpg");
                                PutObjectRequest putObjectRequest = new PutObjectRequest(
                                        credentials.getBucket(),
                                        object, pic.getPicUrl(), meta);
                                putObjectRequest.setProgressCallback(new OSSProgressCallback() {
                                    @Override
                                    public void onProgress(Object o, long l, long l1) {
                                        onUploadProgress((PutObjectRequest) o, l, l1);
                                    }

                                    public void onUploadProgress(PutObjectRequest request,
                                                                 long currentSize, long totalSize) {
                                        // Same percent arithmetic as the video variant; for
                                        // example, 300 of 1200 bytes reports 25. Nothing is
                                        // reported when the listener is null.
                                        if (picListener != null) {
                                            picListener.onProgress(pic, (int) (currentSize * 100 / totalSize));
                                        }
                                    }
                                });

                                OSS client = createClient(
                                        credentials.getEndpoint(),
                                        credentials.getAccessKeyId(),
                                        credentials.getAccessKeySecret(),
                                        credentials.getSecurityToken()
                                );
                                // A final copy of the key, so the anonymous callback can capture
                                // it.
                                final String objectKey = object;
                                client.asyncPutObject(putObjectRequest, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
                                    @Override
                                    public void onSuccess(PutObjectRequest o, PutObjectResult putObjectResult) {
                                        onUploadSuccess(o, putObjectResult);
                                    }

                                    @Override
                                    public void onFailure(PutObjectRequest o, ClientException e, ServiceException e1) {
                                        onUploadFailure(o, e, e1);
                                    }

                                    /**
                                     * 上传OSS成功
                                     */
                                    public void onUploadSuccess(PutObjectRequest request, PutObjectResult result) {
                                        //拼接远程文件地址
                                        String uploadPath = UrlConfig.joinPath(credentials.getDomain(), objectKey);
                                        Logger.d((Object) ("uploadPath-->" + uploadPath));
                                        e.onNext(uploadPath);
                                        e.onComplete();
                                    }

                                    /**
                                     * 上传OSS失败
                                     */
                                    public void onUploadFailure(PutObjectRequest request, ClientException clientException, ServiceException serviceException) {
                                        e.onError(new HikBusinessException(-45000, AppUtils.getString(R.string.ym_basicres_oos_upload_fail)));
                                    }
                                });
                            }
                        }, BackpressureStrategy.BUFFER);
                    }
                });
    }

    public static boolean isUrl(String url) {
        return !TextUtils.isEmpty(url) && (url.startsWith("http://") || url.startsWith("https://"));
    }

    /**
     * Receives the same PicBean that was passed to picUploadTransformer, together with an integer
     * percent.
     */
    public interface PicProgressListener {
        void onProgress(PicBean pic, int progress);
    }
}
