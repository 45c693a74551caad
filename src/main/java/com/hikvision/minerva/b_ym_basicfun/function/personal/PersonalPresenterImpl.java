/*
 * Runs the profile screens' network work through the injected repository and reports results to
 * the attached view. Each request is an RxJava chain whose Disposable is handed to addDisposable.
 * A photo upload is three chained steps: fetch storage credentials for a freshly made RSA public
 * key, upload the compressed image bytes with the matching private key, then tell the server the
 * resulting URL. That URL is kept in headerUrl so both the success and failure callbacks can pass
 * it to the view.
 */
package com.hikvision.minerva.b_ym_basicfun.function.personal;

import android.content.Context;
import android.net.Uri;

import com.hikvision.minerva.b_ym_basicfun.data.BasicRepository;
import com.hikvision.minerva.b_ym_basicfun.function.basic.BasicActivity;
import com.hikvision.minerva.b_ym_basicfun.function.personal.accountinfo.bean.request.UploadHeaderRequestBody;
import com.hikvision.minerva.b_ym_basicfun.function.personal.bean.response.PersonalResponseBody;
import com.hikvision.minerva.c_ym_basiclib.BaseApp;
import com.hikvision.minerva.c_ym_basiclib.base.bean.response.BaseResponseBody;
import com.hikvision.minerva.c_ym_basiclib.base.bean.response.HikResponse;
import com.hikvision.minerva.c_ym_basiclib.oss.OssCredentialRequestBody;
import com.hikvision.minerva.c_ym_basiclib.oss.OssUploader;
import com.hikvision.minerva.c_ym_basiclib.repository.prefs.SharedPrefs;
import com.hikvision.minerva.c_ym_basiclib.repository.http.observer.BodyResponseObserver;
import com.hikvision.minerva.c_ym_basiclib.repository.http.observer.DataResponseObserver;
import com.hikvision.minerva.c_ym_basiclib.util.ActivityLauncher;
import com.hikvision.minerva.c_ym_basiclib.util.ImageUtils;
import com.hikvision.minerva.c_ym_basiclib.util.ObjectToMap;
import com.hikvision.minerva.c_ym_basiclib.util.RsaUtils;
import com.hikvision.minerva.c_ym_basiclib.util.RxSchedulers;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import org.reactivestreams.Publisher;

import java.security.KeyPair;
import java.security.interfaces.RSAPrivateKey;
import java.security.interfaces.RSAPublicKey;

import javax.inject.Inject;

public class PersonalPresenterImpl extends PersonalContract.PersonalPresenter {
    /**
     * Last URL produced by a storage upload; null until one succeeds and not reset per upload, so
     * a failure before the upload step reports the earlier value.
     */
    String headerUrl;

    @Inject
    public PersonalPresenterImpl(BasicRepository repository) {
        this.repository = repository;
    }

    public void loadPersonalInfo() {
        addDisposable(repository.getPersonalInfo()
                .compose(RxSchedulers.ioToMainThread())
                .subscribeWith(new DataResponseObserver<PersonalResponseBody>(view) {
                    @Override
                    public void onSuccess(PersonalResponseBody data) {
                        PersonalPresenterImpl.this.view.showPersonalInfo(data);
                    }
                }));
    }

    public void uploadHeader(Uri uri) {
        // A new key pair per upload: the public modulus and exponent go into the credential
        // request, and the private key goes to the uploader along with the image.
        KeyPair keyPair = RsaUtils.generateKeyPair();
        RSAPublicKey publicKey = (RSAPublicKey) keyPair.getPublic();
        RSAPrivateKey privateKey = (RSAPrivateKey) keyPair.getPrivate();

        String modulus = RsaUtils.encodeModulus(publicKey);
        String exponent = RsaUtils.encodeExponent(publicKey);
        OssCredentialRequestBody requestBody = new OssCredentialRequestBody(exponent, modulus, "user_photo");
        // The image bytes are read when the chain is built, on the caller's thread. Credentials
        // are fetched on io, the transformer uploads the bytes and emits the stored URL, concatMap
        // posts that URL to the server, and only then does the result move to the main thread.
        addDisposable(repository.getOssCredentials(ObjectToMap.toMap(requestBody))
                .subscribeOn(Schedulers.io())
                .compose(OssUploader.getInstance()
                        .bytesUploadTransformer(ImageUtils.loadCompressedBytes(uri.getPath()), privateKey))
                .concatMap(this::requestHeaderUpload)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new BodyResponseObserver(view) {
                    @Override
                    public void onSuccess() {
                        PersonalPresenterImpl.this.view.hideLoadingView();
                        PersonalPresenterImpl.this.view.showUpdateResult(true, headerUrl);
                    }

                    @Override
                    public void handleFailure(int errorCode, String message, Throwable e) {
                        // Base failure handling runs first; the loading view is hidden on both
                        // paths.
                        super.handleFailure(errorCode, message, e);
                        PersonalPresenterImpl.this.view.hideLoadingView();
                        PersonalPresenterImpl.this.view.showUpdateResult(false, headerUrl);
                    }
                })
        );
    }

    /**
     * Runs for each URL the upload emits, before the switch to the main thread; it records the URL
     * on the view and in headerUrl before the server call, so the URL is kept even if that call
     * fails.
     */
    private Publisher<HikResponse<BaseResponseBody>> requestHeaderUpload(String url) throws Exception {
        view.setHeaderUrl(url);
        headerUrl = url;
        return repository.uploadHeader(new UploadHeaderRequestBody(url));
    }

    @Override
    public void logout(Context context) {
        addDisposable(this.repository.logout()
                .compose(RxSchedulers.ioToMainThread())
                .subscribeWith(new BodyResponseObserver(view) {
                    @Override
                    public void onSuccess() {
                        // On success only: close open activities, start BasicActivity from the
                        // caller's context, then clear saved account info; none of this runs when
                        // logout fails.
                        BaseApp.getInstance().finishActivities();
                        ActivityLauncher.startActivity(context, BasicActivity.class);
                        SharedPrefs.clearAccountInfo();
                    }
                }));
    }
}
