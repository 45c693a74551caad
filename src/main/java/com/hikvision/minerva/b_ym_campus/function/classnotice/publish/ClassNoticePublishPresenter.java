/*
 * Presenter for composing a class notice. It hands a PublishReq to the repository either to
 * publish it or to keep it as a draft, fetches one notice for display, lists the classes of a
 * department, and uploads a local picture to OSS to get its URL. Every method builds one Rx chain
 * on the injected repository and registers it with addDisposable, so the base presenter can
 * dispose it. The four repository calls switch threads with RxSchedulers.ioToMainThread and report
 * through ValueResponseObserver. The upload builds its own chain around OssUploader and a fresh
 * RSA key pair.
 */
package com.hikvision.minerva.b_ym_campus.function.classnotice.publish;

import android.util.Log;

import com.hikvision.minerva.b_ym_campus.api.CampusRepository;
import com.hikvision.minerva.b_ym_campus.bean.PublishNewsBody;
import com.hikvision.minerva.b_ym_campus.bean.req.PublishReq;
import com.hikvision.minerva.b_ym_publish.bean.ClassInfo;
import com.hikvision.minerva.c_ym_basiclib.oss.OssCredentialRequestBody;
import com.hikvision.minerva.c_ym_basiclib.oss.OssUploader;
import com.hikvision.minerva.c_ym_basiclib.repository.http.observer.ValueResponseObserver;
import com.hikvision.minerva.c_ym_basiclib.util.ImageUtils;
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

public class ClassNoticePublishPresenter extends ClassNoticeContract.ClassNoticePresenter {

    /**
     * The repository is stored in the service field inherited from ClassNoticePresenter, and every
     * method here reads it.
     */
    @Inject
    public ClassNoticePublishPresenter(CampusRepository campusRepository) {
        this.service = campusRepository;
    }

    /**
     * 发送消息
     */
    public void publish(PublishReq req) {
        // On failure only the message reaches the view; the code and throwable are dropped. The
        // success value is an untyped Object, so the view must cast it to use it.
        addDisposable(service
                .deletePublish(req)
                .compose(RxSchedulers.ioToMainThread())
                .subscribeWith(new ValueResponseObserver<Object>(view) {
                    @Override
                    public void onSuccess(Object s) {
                        getView().onPublishSuccess(s);
                    }

                    @Override
                    public void handleFailure(int code, String msg, Throwable e) {
                        getView().onPublishFailed(msg);
                    }
                }));
    }

    /**
     * 存为草稿
     */
    public void saveDraft(PublishReq req) {
        // Reports through onDraftSaved and onDraftFailed, which keeps draft results apart from
        // publish results in the view.
        addDisposable(service
                .revokePublish(req)
                .compose(RxSchedulers.ioToMainThread())
                .subscribeWith(new ValueResponseObserver<Object>(view) {
                    @Override
                    public void onSuccess(Object s) {
                        getView().onDraftSaved(s);
                    }

                    @Override
                    public void handleFailure(int code, String msg, Throwable e) {
                        getView().onDraftFailed(msg);
                    }
                }));
    }

    /**
     * 上传图片到OSS得到URL
     */
    public void uploadPhoto(final String picLocalPath) {
        // A new key pair is made for each upload. The public half goes out with the credential
        // request and the private half goes to the uploader, so both must come from this one pair.
        KeyPair keyPair = RsaUtils.generateKeyPair();

        RSAPublicKey rsaPublicKey = (RSAPublicKey) keyPair.getPublic();
        RSAPrivateKey rsaPrivateKey = (RSAPrivateKey) keyPair.getPrivate();
        String modulus = RsaUtils.encodeModulus(rsaPublicKey);
        String exponent = RsaUtils.encodeExponent(rsaPublicKey);

        OssCredentialRequestBody ossCredentialRequestBody = new OssCredentialRequestBody(exponent, modulus,
                "user_photo");

        // Arguments are evaluated while the chain is built, so loadCompressedBytes reads the image
        // on the calling thread, not on io. Only the credential request is put on io. With no
        // ioToMainThread step, the callbacks below run on whatever thread the upload transformer
        // emits on.
        addDisposable(service
                .getOssCredentials(ObjectToMap.toMap(ossCredentialRequestBody))
                .subscribeOn(Schedulers.io())
                .compose(OssUploader.getInstance().bytesUploadTransformer(
                        ImageUtils.loadCompressedBytes(picLocalPath),
                        rsaPrivateKey))
                .subscribeWith(new ResourceSubscriber<String>() {


                    @Override
                    public void onNext(String url) {
                        Log.i("Qiaolin", url);
                        // The local path is returned with the URL so the view can match the result
                        // to its picture.
                        view.onPicUploaded(picLocalPath, url);
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.i("Qiaolin", "");
                        // A failure in either the credential request or the upload is reported as
                        // one fixed message.
                        view.onSaveFailed("图片上传失败");
                    }

                    @Override
                    public void onComplete() {
                        Log.i("Qiaolin", "");
                    }

                }));
    }

    /**
     * 加载数据展示
     */
    public void loadNews(String id) {
        addDisposable(service
                .getPublishNewsPreview(id)
                .compose(RxSchedulers.ioToMainThread())
                .subscribeWith(new ValueResponseObserver<PublishNewsBody>(view) {
                    @Override
                    public void onSuccess(PublishNewsBody publishNewsBody) {
                        getView().showPublishData(publishNewsBody);
                    }

                    @Override
                    public void handleFailure(int code, String message, Throwable e) {
                        // Failures here show a toast, while loadClasses uses showMessage instead.
                        getView().showToast(message);
                    }
                }));
    }

    /**
     * 加载发公告页面的班级列表
     */
    public void loadClasses(String deptCode) {
        addDisposable(service
                .listClassInfos(deptCode)
                .compose(RxSchedulers.ioToMainThread())
                .subscribeWith(new ValueResponseObserver<List<ClassInfo>>(view) {
                    @Override
                    public void onSuccess(List<ClassInfo> classInfoList) {
                        getView().showClassList(classInfoList);
                    }

                    @Override
                    public void handleFailure(int code, String message, Throwable e) {
                        getView().showMessage(message);
                    }
                }));
    }
}
