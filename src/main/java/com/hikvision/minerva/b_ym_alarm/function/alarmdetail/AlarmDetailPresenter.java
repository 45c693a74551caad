/*
 * Runs the alarm-detail screen's network work and reports back to
 * AlarmDetailContract.AlarmDetailView. loadDetail sends the request with a fresh RSA public key
 * and, on success, decrypts the picture key in Default2 with the matching private key before
 * calling showDetail. The view then calls loadEncryptedPic or loadPic, which download the picture
 * on an IO thread and deliver a decrypted file or a decoded bitmap on the main thread.
 * submitHandle posts the handle result and calls onHandleSuccess, and each subscription is passed
 * to addDisposable.
 */
package com.hikvision.minerva.b_ym_alarm.function.alarmdetail;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;

import com.hikvision.minerva.b_ym_alarm.function.alarmdetail.bean.request.AlarmDetailRequestBody;
import com.hikvision.minerva.b_ym_alarm.function.alarmdetail.bean.request.AlarmHandleRequestBody;
import com.hikvision.minerva.b_ym_alarm.function.alarmdetail.bean.response.AlarmDetailResponseBody;
import com.hikvision.minerva.b_ym_alarm.repository.AlarmRepository;
import com.hikvision.minerva.c_ym_basiclib.repository.http.observer.BodyResponseObserver;
import com.hikvision.minerva.c_ym_basiclib.repository.http.observer.DataResponseObserver;
import com.hikvision.minerva.c_ym_basiclib.util.FileUtils;
import com.hikvision.minerva.c_ym_basiclib.util.ImageUtils;
import com.hikvision.minerva.c_ym_basiclib.util.ObjectToMap;
import com.hikvision.minerva.c_ym_basiclib.util.RsaUtils;
import com.hikvision.minerva.c_ym_basiclib.util.RxSchedulers;
import com.videogo.openapi.EZOpenSDK;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subscribers.ResourceSubscriber;

import java.io.File;
import java.io.FileOutputStream;
import java.security.KeyPair;
import java.security.interfaces.RSAPrivateKey;
import java.security.interfaces.RSAPublicKey;

import javax.inject.Inject;

import okhttp3.ResponseBody;

/**
 * 报警详情Presenter {@link AlarmDetailContract.AlarmDetailView}
 */
public class AlarmDetailPresenter extends AlarmDetailContract.AlarmDetailBasePresenter {

  /**
   * 构造方法：Inject注入参数
   */
  @Inject
  public AlarmDetailPresenter(AlarmRepository alarmRepository) {
    repository = alarmRepository;
  }

  /**
   * 加载详情
   */
  public void loadDetail(AlarmDetailRequestBody bodyRequest) {
    // A new key pair is made for each load; the private key is captured by the success callback
    // below and used nowhere else.
    KeyPair keyPair = RsaUtils.generateKeyPair();
    RSAPublicKey publicKey = (RSAPublicKey) keyPair.getPublic();
    RSAPrivateKey privateKey = (RSAPrivateKey) keyPair.getPrivate();
    // Going by the calls, setExponentStr receives encodeExponent's output and setModulusStr
    // receives encodeModulus's.
    String modulusStr = RsaUtils.encodeExponent(publicKey);
    String exponentStr = RsaUtils.encodeModulus(publicKey);
    bodyRequest.setExponentStr(modulusStr);
    bodyRequest.setModulusStr(exponentStr);
    addDisposable(repository.getAlarmDetail(bodyRequest.getRowKey(),
        ObjectToMap.toMap(bodyRequest.getAlarmDetailRequsetSimpleBody()))
        .compose(RxSchedulers.ioToMainThread())
        .subscribeWith(new DataResponseObserver<AlarmDetailResponseBody>(view) {
          @Override
          public void onSuccess(AlarmDetailResponseBody data) {
            String pic = null;
            // Default2 is replaced by its decrypted value only when Default1 is "1" and Default2
            // is non-empty. showDetail repeats this same check, so it passes the plain key to
            // loadEncryptedPic.
            if (TextUtils.equals(data.getDefault1(), "1") && !TextUtils.isEmpty(data.getDefault2())) {
              pic = RsaUtils.decryptString(data.getDefault2(), privateKey);
              data.setDefault2(pic);
            }
            getView().showDetail(data);
          }
        }));
  }

  /**
   * 提交处理
   */
  public void submitHandle(AlarmHandleRequestBody bodyRequest) {
    // Success only triggers onHandleSuccess; failures are left to BodyResponseObserver.
    addDisposable(repository.handleAlarm(bodyRequest)
        .compose(RxSchedulers.ioToMainThread())
        .subscribeWith(new BodyResponseObserver(view) {
          @Override
          public void onSuccess() {
            getView().onHandleSuccess();
          }
        }));
  }

  /**
   * 加载加密图片
   */
  public void loadEncryptedPic(final Context context, String url, String pic) {
    addDisposable(repository.getByUrl(url)
        .subscribeOn(Schedulers.io())
        .map(new Function<ResponseBody, File>() {
          @Override
          public File apply(ResponseBody responseBody) throws Exception {
            // The downloaded bytes are cached first, and the decrypted copy is written beside
            // them, at the cached file's path with ".dec" appended.
            File file = FileUtils.saveBytesToCache(responseBody.bytes(), context);
            File newFile = new File(file.getAbsolutePath() + ".dec");
            // If that .dec file already exists, it is returned as it is without decrypting again.
            if (!newFile.exists()) {
              // pic is the plain key from Default2 that the screen passed in; decryptData turns
              // the cached bytes into the bytes written to the .dec file.
              byte[] bytes = EZOpenSDK.getInstance().decryptData(FileUtils.readFileBytes(file), pic);
              // RxJava 2 does not accept a null item from map, so this ends the stream in onError
              // and the screen shows the no-picture hint.
              if (bytes == null) {
                return null;
              }
              FileOutputStream fileInputStream = new FileOutputStream(newFile);
              fileInputStream.write(bytes);
              fileInputStream.flush();
              fileInputStream.close();
            }
            return newFile;
          }
        })
        .observeOn(AndroidSchedulers.mainThread())
        .subscribeWith(new ResourceSubscriber<File>() {
          @Override
          public void onNext(File file) {
            handleFile(file);
          }

          private void handleFile(File file) {
            view.showPicFile(file);
          }

          // Failures in the download, the caching, the decryption or the file write all land here
          // and show the no-picture hint.
          @Override
          public void onError(Throwable t) {
            view.showPic(null);
          }

          @Override
          public void onComplete() {

          }
        }));
  }

  /**
   * 加载图片
   */
  public void loadPic(String url) {
    // Uses the same download as loadEncryptedPic, but the bytes are decoded straight into a Bitmap
    // on the IO thread and no cache file is made.
    addDisposable(repository.getByUrl(url)
        .subscribeOn(Schedulers.io())
        .map(new Function<ResponseBody, Bitmap>() {
          @Override
          public Bitmap apply(ResponseBody responseBody) throws Exception {
            return ImageUtils.bytesToBitmap(responseBody.bytes());
          }
        })
        .observeOn(AndroidSchedulers.mainThread())
        .subscribeWith(new ResourceSubscriber<Bitmap>() {
          @Override
          public void onNext(Bitmap bitmap) {
            handleBitmap(bitmap);
          }

          private void handleBitmap(Bitmap bitmap) {
            view.showPic(bitmap);
          }

          @Override
          public void onError(Throwable t) {
            // Errors, including a null bitmap from the decode, show the no-picture hint through
            // showPic(null).
            view.showPic(null);
          }

          @Override
          public void onComplete() {

          }
        }));
  }
}
