/*
 * Keeps one app-wide queue that uploads local videos one at a time. uploadNext takes the video at
 * currentIndex and runs three chained steps: uploadCover grabs the first frame and uploads it,
 * uploadVideo uploads the file with progress, and submitVideo registers both resulting URLs with
 * the class-video endpoint. On success the video leaves the list and the next one starts. On
 * failure a message goes into errorMap and currentIndex moves past the video, so failed videos
 * stay in the list for reset to retry. Progress, errors and in-flight subscriptions are kept in
 * maps keyed by VideoBean and reported to two optional listeners.
 */
package com.hikvision.minerva.classvideo.upload;

import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.util.Log;

import com.google.gson.JsonSyntaxException;
import com.hikvision.minerva.b_ym_campus.R;
import com.hikvision.minerva.b_ym_campus.bean.VideoListBean;
import com.hikvision.minerva.b_ym_campus.bean.req.AddClassVideoReq;
import com.hikvision.minerva.b_ym_campus.util.FileUtils;
import com.hikvision.minerva.c_ym_basiclib.base.bean.response.HikResponse;
import com.hikvision.minerva.c_ym_basiclib.exception.BaseHikException;
import com.hikvision.minerva.c_ym_basiclib.oss.OssCredentialRequestBody;
import com.hikvision.minerva.c_ym_basiclib.oss.OssCredentialsResponseBody;
import com.hikvision.minerva.c_ym_basiclib.oss.OssUploader;
import com.hikvision.minerva.c_ym_basiclib.oss.VideoBean;
import com.hikvision.minerva.c_ym_basiclib.util.AppUtils;
import com.hikvision.minerva.c_ym_basiclib.util.ErrorMessages;
import com.hikvision.minerva.c_ym_basiclib.util.ImageUtils;
import com.hikvision.minerva.c_ym_basiclib.util.ObjectToMap;
import com.hikvision.minerva.c_ym_basiclib.util.RetrofitFactory;
import com.hikvision.minerva.c_ym_basiclib.util.RsaUtils;
import com.hikvision.minerva.classvideo.ossupload.ClassVideoOSSUploadActivity;

import io.reactivex.Flowable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subscribers.DisposableSubscriber;
import io.reactivex.subscribers.ResourceSubscriber;

import java.io.File;
import java.net.SocketTimeoutException;
import java.security.KeyPair;
import java.security.interfaces.RSAPrivateKey;
import java.security.interfaces.RSAPublicKey;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.HttpException;
import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * @Description: 视频上传器
 */
public class ClassVideoUploader implements OssUploader.VideoProgressListener {

  /**
   * 当前上传的下标
   */
  int currentIndex = 0;
  /**
   * True while uploadNext has a video to work on; it is set false only when uploadNext or init
   * finds nothing left.
   */
  private boolean uploading = false;
  /**
   * Queue of pending and failed videos; successful ones are removed, while failed ones stay behind
   * currentIndex.
   */
  private ArrayList<VideoBean> videos = new ArrayList<>();
  /**
   * The uploader itself is the progress listener handed to OssUploader; uploadProgress then fans
   * each update out to both listeners.
   */
  private OssUploader.VideoProgressListener progressListener = this;
  private HashMap<VideoBean, Integer> progressMap = new HashMap<>();
  private HashMap<VideoBean, String> errorMap = new HashMap<>();
  /**
   * One live subscription per video for whichever step it is in; each step puts its own entry, and
   * clear or reset dispose all of them.
   */
  private HashMap<VideoBean, Disposable> disposables = new HashMap<>();
  private UploadListener listener;
  private ClassVideoOSSUploadActivity.UploadStateListener activityListener;

  private ClassVideoUploader() {
  }

  /**
   * InstanceHolder creates the single instance on the first call; class initialisation makes that
   * creation happen once, even across threads.
   */
  public static ClassVideoUploader getInstance() {
    return InstanceHolder.INSTANCE;
  }

  public void addVideos(ArrayList<VideoBean> videos) {
    this.videos.addAll(videos);
  }

  /**
   * Returns the live list, not a copy, so callers who change it change the queue and the positions
   * currentIndex refers to.
   */
  public ArrayList<VideoBean> getVideos() {
    return videos;
  }


  public HashMap<VideoBean, Integer> getProgressMap() {
    return progressMap;
  }

  public HashMap<VideoBean, String> getErrorMap() {
    return errorMap;
  }

  public HashMap<VideoBean, Disposable> getDisposables() {
    return disposables;
  }

  @Override
  public void uploadProgress(VideoBean videoBean, int progress) {
    progressMap.put(videoBean, progress);
    if (listener != null) {
      listener.onUploadProgress(videoBean, progress);
    }
    if (activityListener != null) {
      activityListener.onProgress(videoBean, progress);
    }
  }

  public void setListener(UploadListener listener) {
    this.listener = listener;
  }

  public void setActivityListener(ClassVideoOSSUploadActivity.UploadStateListener listener) {
    this.activityListener = listener;
  }

  public boolean isUploading() {
    return uploading;
  }

  /**
   * Empties the queue for a fresh login (called when the login screen starts), so the next added
   * videos start uploading.
   */
  public void init() {
    clear();
    currentIndex = 0;
    uploading = false;
  }

  /**
   * Disposes every in-flight step and empties the queue and maps, but leaves currentIndex and
   * uploading as they are; init resets those as well.
   */
  public void clear() {
    for (Disposable disposable : disposables.values()) {
      disposable.dispose();
    }
    disposables.clear();
    videos.clear();
    progressMap.clear();
    errorMap.clear();
  }

  /**
   * @return true: 上传全部完成
   * <p>
   * 是否全部上传完成
   */
  public boolean isFinished() {
    // Example: with 3 videos, where the first fails and the other two are submitted, the list ends
    // with 1 entry and currentIndex at 1, which counts as finished.
    return currentIndex >= videos.size();
  }

  /**
   * Retries every video left in the list, which after a run are the failed ones, starting from
   * index 0 with the error messages cleared.
   */
  public void reset() {
    currentIndex = 0;
    errorMap.clear();
    for (Disposable disposable : disposables.values()) {
      disposable.dispose();
    }
    disposables.clear();
    uploadNext();
  }

  /**
   * 回滚索引
   */
  public void rollbackIndex() {
    // Steps back one so the next uploadNext picks the previous video again; the caller must keep
    // currentIndex at 0 or above.
    currentIndex--;
  }

  /**
   * 上传下一个视频
   */
  public void uploadNext() {
    VideoBean videoBean = null;
    // Because successful videos are removed, currentIndex only advances on failure; after a
    // success the next video slides into the same index.
    if (videos.size() > currentIndex) {
      Log.e("TAG_UPLOAD", "uploading");
      uploading = true;
      videoBean = videos.get(currentIndex);
      uploadCover(videoBean);
    } else {
      Log.e("TAG_UPLOAD", "uploading finished");
      uploading = false;
    }
  }

  private void uploadCover(VideoBean videoBean) {
    try {
      // The local file's first frame becomes the cover. release runs in finally so the retriever
      // is freed even when setDataSource throws, and the outer catch then reports that as a
      // failure.
      MediaMetadataRetriever media = new MediaMetadataRetriever();
      Bitmap bitmap;
      try {
        media.setDataSource(videoBean.getVideoUrl());
        //获取第一帧图片
        bitmap = media.getFrameAtTime();
      } finally {
        media.release();
      }
      // A fresh RSA key pair is made for each request: the public modulus and exponent go to the
      // credential endpoint, and the private key goes to OssUploader's transformer together with
      // the bitmap bytes.
      KeyPair keyPair = RsaUtils.generateKeyPair();
      RSAPublicKey pub = (RSAPublicKey) keyPair.getPublic();
      RSAPrivateKey pvk = (RSAPrivateKey) keyPair.getPrivate();
      String modulus = RsaUtils.encodeModulus(pub);
      String exponent = RsaUtils.encodeExponent(pub);
      OssCredentialRequestBody ossCredentialRequestBody = new OssCredentialRequestBody(exponent, modulus, "user_photo");
      Map<String, Object> param = ObjectToMap.toMap(ossCredentialRequestBody);
      Disposable disposable = RetrofitFactory.createDefaultRetrofit()
          .create(UploadApi.class)
          .requestOssCredential(param)
          .subscribeOn(Schedulers.io())
          .compose(OssUploader.getInstance().bytesUploadTransformer(ImageUtils.bitmapToBytes(bitmap), pvk))
          .subscribeWith(new ResourceSubscriber<String>() {
            @Override
            public void onNext(String s) {
              onCoverUploaded(s);
            }

            public void onCoverUploaded(String coverUrl) {
              // The cover URL is carried into uploadVideo so the final submission can include it.
              uploadVideo(videoBean, coverUrl);
            }

            @Override
            public void onError(Throwable e) {
              // Maps the failure to display text: server codes go through ErrorMessages, timeouts
              // and HTTP errors get their own strings, and anything else gets the general
              // upload-error string.
              String errorMessage = AppUtils.getString(R.string.ym_cmpus_uploaderror_normal);
              if (e instanceof BaseHikException) {
                BaseHikException exception = (BaseHikException) e;
                errorMessage = ErrorMessages.getErrorMessage(exception.getCode(), exception.getMsg());
              } else if (e instanceof SocketTimeoutException) {
                errorMessage = AppUtils.getString(R.string.ym_cmpus_uploaderror_request_timeout);
              } else if (e instanceof HttpException) {
                errorMessage = AppUtils.getString(R.string.ym_cmpus_uploaderror_net_error);
              }
              onUploadFailed(videoBean, errorMessage);
            }

            @Override
            public void onComplete() {
              disposables.remove(videoBean);
            }
          });
      disposables.put(videoBean, disposable);
    } catch (Exception e) {
      // Synchronous failures, such as an unreadable video path or a key-generation error, take the
      // same failure path using the exception message.
      e.fillInStackTrace();
      onUploadFailed(videoBean, e.getMessage());
    }
  }

  private void uploadVideo(VideoBean videoBean, String coverUrl) {
    try {
      //生成上传视频凭证
      KeyPair keyPair = RsaUtils.generateKeyPair();
      RSAPublicKey pub = (RSAPublicKey) keyPair.getPublic();
      RSAPrivateKey pvk = (RSAPrivateKey) keyPair.getPrivate();
      String modulus = RsaUtils.encodeModulus(pub);
      String exponent = RsaUtils.encodeExponent(pub);
      OssCredentialRequestBody ossCredentialRequestBody = new OssCredentialRequestBody(exponent, modulus, "user_photo");
      Map<String, Object> param = ObjectToMap.toMap(ossCredentialRequestBody);

      // A second key pair and credential are requested for the video itself;
      // videoUploadTransformer reports progress to progressListener, which is this uploader.
      Disposable disposable = RetrofitFactory.createDefaultRetrofit()
          .create(UploadApi.class)
          .requestOssCredential(param)
          .subscribeOn(Schedulers.io())
          .compose(OssUploader.getInstance().videoUploadTransformer("video", videoBean, pvk, progressListener))
          .subscribeWith(new ResourceSubscriber<String>() {
            @Override
            public void onNext(String s) {
              onVideoUploaded(s);
            }

            public void onVideoUploaded(String videoUrl) {
              AddClassVideoReq videoReq = new AddClassVideoReq();
              videoReq.setClassId(videoBean.getClassId());
              List<VideoListBean> videoList = new ArrayList<>();
              VideoListBean videoListBean = new VideoListBean();
              videoListBean.setVideoName(videoBean.getVideoName());
              // Size is sent as a string holding the local file's size in kilobytes.
              videoListBean.setVideoSize(FileUtils.getFileSizeInKb(new File(videoBean.getVideoUrl())) + "");
              videoListBean.setVideoUrl(videoUrl);
              videoListBean.setFirstPicUrl(coverUrl);
              videoList.add(videoListBean);
              videoReq.setVideoList(videoList);
              submitVideo(videoBean, videoReq);
            }

            @Override
            public void onError(Throwable e) {
              String errorMessage = AppUtils.getString(com.hikvision.minerva.c_ym_basiclib.R.string.ym_basiclib_request_fail_prompt);
              if (e instanceof BaseHikException) {
                BaseHikException exception = (BaseHikException) e;
                errorMessage = ErrorMessages.getErrorMessage(exception.getCode(), exception.getMsg());
              } else if (e instanceof SocketTimeoutException) {
                errorMessage = AppUtils.getString(com.hikvision.minerva.c_ym_basiclib.R.string.ym_basiclib_request_timeout_prompt);
              } else if (e instanceof HttpException) {
                errorMessage = AppUtils.getString(com.hikvision.minerva.c_ym_basiclib.R.string.ym_basicres_net_error_prompt);
              } else if (e instanceof JsonSyntaxException) {
                // For malformed JSON the parser's own message is shown instead of a stock string.
                errorMessage = e.getMessage();
              }
              onUploadFailed(videoBean, errorMessage);
            }

            @Override
            public void onComplete() {
              disposables.remove(videoBean);
            }
          });
      disposables.put(videoBean, disposable);
    } catch (Exception e) {
      e.fillInStackTrace();
      onUploadFailed(videoBean, e.getMessage());
    }
  }

  private void submitVideo(VideoBean videoBean, AddClassVideoReq videoReq) {
    try {
      // Both subscription and delivery run on io threads, so the listener calls made after a
      // successful submit happen off the main thread.
      Disposable disposable = RetrofitFactory.createDefaultRetrofit().create(UploadApi.class)
          .addClassVideo(videoReq)
          .subscribeOn(Schedulers.io())
          .observeOn(Schedulers.io())
          .subscribeWith(new DisposableSubscriber<HikResponse<Object>>() {
            @Override
            public void onNext(HikResponse<Object> objectHikResponse) {
              handleResponse(objectHikResponse);
            }

            public void handleResponse(HikResponse<Object> result) {
              if (result == null) {
                // A null body is treated as an error with code -1000 and the empty-response
                // string.
                onError(new BaseHikException(-1000, AppUtils.getString(R.string.ym_basiclib_response_empty)));
              } else {
                if (result.getCode() == 0) {
                  // Removing the finished video shifts the next one into currentIndex, so
                  // uploadNext is called without advancing the index; both listeners are told
                  // after each successful video.
                  progressMap.remove(videoBean);
                  videos.remove(videoBean);
                  uploadNext();
                  if (listener != null) {
                    listener.onUploadsFinished();
                  }
                  if (activityListener != null) {
                    activityListener.onStateChanged();
                  }
                } else {
                  // A non-zero code is turned into a BaseHikException and handled by onError
                  // below.
                  onError(new BaseHikException(result.getCode(), result.getMessage()));
                }
              }
            }

            @Override
            public void onError(Throwable e) {
              String errorMessage = AppUtils.getString(com.hikvision.minerva.c_ym_basiclib.R.string.ym_basiclib_request_fail_prompt);
              if (e instanceof BaseHikException) {
                BaseHikException exception = (BaseHikException) e;
                errorMessage = ErrorMessages.getErrorMessage(exception.getCode(), exception.getMsg());
              } else if (e instanceof SocketTimeoutException) {
                errorMessage = AppUtils.getString(com.hikvision.minerva.c_ym_basiclib.R.string.ym_basiclib_request_timeout_prompt);
              } else if (e instanceof HttpException) {
                errorMessage = AppUtils.getString(com.hikvision.minerva.c_ym_basiclib.R.string.ym_basicres_net_error_prompt);
              } else if (e instanceof JsonSyntaxException) {
                errorMessage = e.getMessage();
              }
              onUploadFailed(videoBean, errorMessage);
            }

            @Override
            public void onComplete() {

            }
          });
      disposables.put(videoBean, disposable);
    } catch (Exception e) {
      e.fillInStackTrace();
      onUploadFailed(videoBean, e.getMessage());
    }
  }

  private void onUploadFailed(VideoBean videoBean, String errorMessage) {
    // Runs only while currentIndex still points inside the list, so a failure reported after the
    // queue was cleared changes nothing.
    if (videos.size() > currentIndex) {
      progressMap.remove(videoBean);
      // The message is kept in errorMap; both listeners are called with null.
      errorMap.put(videoBean, errorMessage);
      // Advancing past the failed video leaves it in the list, behind currentIndex, where reset
      // can retry it.
      currentIndex++;
      Log.e("TAG", currentIndex + "");
      if (listener != null) {
        listener.onUploadMessage(null);
      }
      if (activityListener != null) {
        activityListener.onError(null);
      }
      uploadNext();
    }
  }

  private static class InstanceHolder {
    private static final ClassVideoUploader INSTANCE = new ClassVideoUploader();
  }

  /**
   * Reports progress for each video, a call after each successful submission, and a message
   * callback that this class always calls with null.
   */
  public interface UploadListener {
    void onUploadProgress(VideoBean videoBean, int progress);

    void onUploadsFinished();

    void onUploadMessage(String message);
  }

  /**
   * Retrofit endpoints built on the default Retrofit instance: credential requests for both
   * uploads, and the final class-video submission.
   */
  public interface UploadApi {
    @POST("classbrand/classvideo")
    Flowable<HikResponse<Object>> addClassVideo(@Body AddClassVideoReq args);

    @POST("basic/oss/getOssCredential")
    Flowable<HikResponse<OssCredentialsResponseBody>> requestOssCredential(@Body Map<String, Object> param);
  }
}
