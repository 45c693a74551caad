/*
 * Sends news posts, drafts and lookups to the campus repository and reports each outcome back to
 * the view. Publishing, saving a draft, loading a post's detail and loading its class list each
 * subscribe to a repository call passed through ioToMainThread. Each of those sends its result or
 * its failure message to one view callback. Image upload first asks for object-storage credentials
 * with a fresh RSA public key. OssUploader then uploads the compressed image bytes using the
 * matching private key. Every subscription is handed to addDisposable.
 */
package com.hikvision.minerva.b_ym_campus.function.news.publish;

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

public class NewsPublishPresenter extends NewsPublishContract.NewsPublishPresenter {

    /**
     * The injected repository is stored in the inherited service field, which all five methods
     * call.
     */
    @Inject
    public NewsPublishPresenter(CampusRepository repository) {
        this.service = repository;
    }

    public void publishNews(PublishReq publishReq) {
        // Publishing goes through createPublish, while saveDraft sends the same request type
        // through updatePublish; the two differ only in their view callbacks.
        addDisposable(service.createPublish(publishReq)
                .compose(RxSchedulers.ioToMainThread())
                .subscribeWith(new ValueResponseObserver<Object>(view) {
                    @Override
                    public void onSuccess(Object body) {
                        getView().onPublishSuccess(body);
                    }

                    @Override
                    public void handleFailure(int code, String message, Throwable error) {
                        // Only the message reaches the view; the code and the throwable are
                        // dropped.
                        getView().onPublishFailed(message);
                    }
                }));
    }

    public void saveDraft(PublishReq publishReq) {
        addDisposable(service.updatePublish(publishReq)
                .compose(RxSchedulers.ioToMainThread())
                .subscribeWith(new ValueResponseObserver<Object>(view) {
                    @Override
                    public void onSuccess(Object body) {
                        getView().onDraftSaved(body);
                    }

                    @Override
                    public void handleFailure(int code, String message, Throwable error) {
                        getView().onDraftSaveFailed(message);
                    }
                }));
    }

    public void uploadImage(String imagePath) {
        // A new key pair is made on every upload, so each credential request carries its own
        // public key and only this call's private key pairs with it.
        KeyPair keyPair = RsaUtils.generateKeyPair();
        RSAPublicKey publicKey = (RSAPublicKey) keyPair.getPublic();
        RSAPrivateKey privateKey = (RSAPrivateKey) keyPair.getPrivate();
        // The modulus and the exponent are sent as two separate encoded strings.
        String encodeN = RsaUtils.encodeModulus(publicKey);
        String encodeE = RsaUtils.encodeExponent(publicKey);
        OssCredentialRequestBody body = new OssCredentialRequestBody(encodeE, encodeN, "user_photo");
        // ImageUtils.loadCompressedBytes is an argument, so it runs on the calling thread while
        // the chain is built, before subscribeOn applies. Unlike the other methods, no
        // ioToMainThread is composed, so the thread that runs the callbacks below depends on the
        // transformer.
        addDisposable(service.getOssCredentials(ObjectToMap.toMap(body))
                .subscribeOn(Schedulers.io())
                .compose(OssUploader.getInstance().bytesUploadTransformer(ImageUtils.loadCompressedBytes(imagePath), privateKey))
                .subscribeWith(new ResourceSubscriber<String>() {
                    @Override
                    public void onNext(String s) {
                        onUploadSuccess(s);
                    }

                    // The view gets both the local path and the uploaded URL, so each result stays
                    // tied to the image it came from.
                    public void onUploadSuccess(String url) {
                        Log.i("Tester", url);
                        view.onUploadSuccess(imagePath, url);
                    }

                    @Override
                    public void onError(Throwable t) {
                        Log.i("Tester", "");
                        // Any error from the credential request or the upload ends here with one
                        // fixed failure text; the throwable itself is not passed on.
                        view.onUploadFailed("图片上传失败");
                    }

                    @Override
                    public void onComplete() {
                        Log.i("Tester", "");
                    }
                })
        );
    }

    public void loadNewsDetail(String publishId) {
        addDisposable(service.getPublishNewsDetail(publishId)
                .compose(RxSchedulers.ioToMainThread())
                .subscribeWith(new ValueResponseObserver<PublishNewsBody>(view) {
                    @Override
                    public void onSuccess(PublishNewsBody body) {
                        getView().showNewsBody(body);
                    }

                    @Override
                    public void handleFailure(int code, String message, Throwable error) {
                        // A failed detail load only shows a toast, while a failed class load uses
                        // showWarning.
                        getView().showToast(message);
                    }
                }));
    }

    public void loadClasses(String newsId) {
        addDisposable(service.listClassInfos(newsId)
                .compose(RxSchedulers.ioToMainThread())
                .subscribeWith(new ValueResponseObserver<List<ClassInfo>>(view) {
                    @Override
                    public void onSuccess(List<ClassInfo> body) {
                        getView().showClassList(body);
                    }

                    @Override
                    public void handleFailure(int code, String message, Throwable error) {
                        getView().showWarning(message);
                    }
                }));
    }
}
