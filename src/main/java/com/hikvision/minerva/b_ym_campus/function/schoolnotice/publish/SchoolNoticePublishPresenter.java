/*
 * Sends the school-notice publish screen's server calls through the injected CampusRepository and
 * reports each outcome back to the view. Publishing, saving a draft, loading a notice and loading
 * classes each run one repository call through RxSchedulers.ioToMainThread() and a
 * ValueResponseObserver, then call a matching success or failure method on the view. Image upload
 * first requests storage credentials carrying a freshly generated RSA public key, then hands the
 * matching private key and the compressed image bytes to OssUploader's transformer. Every
 * subscription is registered through addDisposable.
 */
package com.hikvision.minerva.b_ym_campus.function.schoolnotice.publish;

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

public class SchoolNoticePublishPresenter extends SchoolNoticePublishContract.AbstractPresenter {
    @Inject
    public SchoolNoticePublishPresenter(CampusRepository service) {
        // Stores the repository in the inherited service field, which every request method below
        // reads.
        this.service = service;
    }

    /**
     * @param publishReq body of reqest parameters
     */
    public void publishNotice(PublishReq publishReq) {
        // Sends the request through service.previewPublish. On success the raw response object
        // goes to onPublishSuccess; on failure only the message string reaches onPublishFailed,
        // and the code and throwable are not passed on.
        addDisposable(service.previewPublish(publishReq).compose(RxSchedulers.ioToMainThread()).subscribeWith(new ValueResponseObserver<Object>(view) {

            @Override
            public void onSuccess(Object s) {
                getView().onPublishSuccess(s);
            }


            @Override
            public void handleFailure(int i, String s, Throwable throwable) {
                getView().onPublishFailed(s);
            }
        }));
    }

    /**
     * @param draftReq body of reqest parameters
     */
    public void saveDraft(PublishReq draftReq) {
        // Posts the draft through service.sendPublish; the result goes to onSaveDraftSuccess, or
        // the failure message goes to onSaveDraftFailed.
        addDisposable(service.sendPublish(draftReq).compose(RxSchedulers.ioToMainThread()).subscribeWith(new ValueResponseObserver<Object>(view) {

            @Override
            public void onSuccess(Object s) {
                getView().onSaveDraftSuccess(s);
            }


            @Override
            public void handleFailure(int i, String s, Throwable throwable) {
                getView().onSaveDraftFailed(s);
            }
        }));
    }

    public void uploadImage(String path) {
        // A new key pair is generated on every call, so each credential request carries its own
        // public key and only this call holds the private key.
        KeyPair keyPair = RsaUtils.generateKeyPair();
        RSAPublicKey publicKey = (RSAPublicKey) keyPair.getPublic();
        RSAPrivateKey privateKey = (RSAPrivateKey) keyPair.getPrivate();
        String modul = RsaUtils.encodeModulus(publicKey);
        String exponent = RsaUtils.encodeExponent(publicKey);
        OssCredentialRequestBody bodyCredential = new OssCredentialRequestBody(exponent, modul, "user_photo");
        // The credential request is subscribed on Schedulers.io().
        // ImageUtils.loadCompressedBytes(path) runs here on the calling thread while the chain is
        // being built, not when it is subscribed.
        addDisposable(service.getOssCredentials(ObjectToMap.toMap(bodyCredential))
                .subscribeOn(Schedulers.io())
                .compose(OssUploader.getInstance().bytesUploadTransformer(ImageUtils.loadCompressedBytes(path), privateKey))
                .subscribeWith(new ResourceSubscriber() {

                    @Override
                    public void onNext(Object o) {
                        // Each emitted item is cast to String, so the transformer must emit
                        // strings.
                        onUploaded((String) o);
                    }

                    public void onUploaded(String s) {
                        Log.i("ImageUpload", s);
                        view.onUploadSuccess(path, s);
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        Log.i("ImageUpload", "");
                        // Any error from the credential request or the upload ends here with a
                        // fixed tip; the throwable itself is not logged.
                        view.onRequestFailed("图片上传失败");
                    }

                    @Override
                    public void onComplete() {
                        Log.i("ImageUpload", "");
                    }
                }));
    }

    public void loadNotice(String publicityId) {
        // Fetches the stored notice by publicityId and passes the body to fillPublishData; a
        // failure message goes to showToast.
        addDisposable(service.getPublishNewsContent(publicityId).compose(RxSchedulers.ioToMainThread()).subscribeWith(new ValueResponseObserver<PublishNewsBody>(view) {

            @Override
            public void onSuccess(PublishNewsBody body) {
                getView().fillPublishData(body);
            }


            @Override
            public void handleFailure(int i, String s, Throwable throwable) {
                getView().showToast(s);
            }
        }));
    }

    public void loadClasses(String selId) {
        // Fetches class infos for selId; the list goes to onClassListLoaded and a failure message
        // goes to showTip.
        addDisposable(service.listClassInfos(selId).compose(RxSchedulers.ioToMainThread()).subscribeWith(new ValueResponseObserver<List<ClassInfo>>(view) {

            @Override
            public void onSuccess(List<ClassInfo> classInfos) {
                getView().onClassListLoaded(classInfos);
            }


            @Override
            public void handleFailure(int i, String s, Throwable throwable) {
                getView().showTip(s);
            }
        }));
    }
}
