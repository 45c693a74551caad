/*
 * Submits a student's face photo in two network steps. uploadFace requests OSS credentials with a
 * fresh RSA public key and uploads the JPEG bytes through the OSS uploader using the matching
 * private key. It then registers the resulting URL against the student, and the outcome goes back
 * to the view once, on the main thread, through showResult.
 */
package com.hikvision.minerva.b_ym_face.function.photo;

import com.hikvision.minerva.b_ym_face.data.FaceRepository;
import com.hikvision.minerva.b_ym_face.function.photo.bean.request.UploadStudentFaceRequestBody;
import com.hikvision.minerva.c_ym_basiclib.base.bean.response.BaseResponseBody;
import com.hikvision.minerva.c_ym_basiclib.base.bean.response.HikResponse;
import com.hikvision.minerva.c_ym_basiclib.oss.OssCredentialRequestBody;
import com.hikvision.minerva.c_ym_basiclib.oss.OssUploader;
import com.hikvision.minerva.c_ym_basiclib.repository.http.observer.BodyResponseObserver;
import com.hikvision.minerva.c_ym_basiclib.util.ObjectToMap;
import com.hikvision.minerva.c_ym_basiclib.util.RsaUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import org.reactivestreams.Publisher;

import java.security.KeyPair;
import java.security.interfaces.RSAPrivateKey;
import java.security.interfaces.RSAPublicKey;

import javax.inject.Inject;

/**
 * 拍摄结果Presenter
 */

public class PhotoResultPresenter extends PhotoResultContract.PhotoResultBasePresenter {
    
    @Inject
    public PhotoResultPresenter(FaceRepository repo) {
        model = repo;
    }
    
    
    public void uploadFace(byte[] jPEGImageData, final String studentId, final String studentNumber) {
        // A new key pair is made on every call; its modulus and exponent go out with the
        // credential request under the "student_pic" type, and the private key is handed only to
        // the upload transformer.
        KeyPair keyPair = RsaUtils.generateKeyPair();
        final RSAPrivateKey privateKey = (RSAPrivateKey) keyPair.getPrivate();
        final RSAPublicKey publicKey = (RSAPublicKey) keyPair.getPublic();
        String modulus = RsaUtils.encodeModulus(publicKey);
        String exponent = RsaUtils.encodeExponent(publicKey);
        // 获取最新OSS凭证配置
        OssCredentialRequestBody ossCredentialBody = new OssCredentialRequestBody(exponent, modulus, "student_pic");
        
        
        //返回上传的url
        addDisposable(model.getOssCredentials(ObjectToMap.toMap(ossCredentialBody))
                .subscribeOn(Schedulers.io())
                .compose(OssUploader.getInstance().bytesUploadTransformer(jPEGImageData, privateKey))
                .concatMap(url -> buildUploadObservable(studentNumber, studentId, url))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new BodyResponseObserver<BaseResponseBody>(view) {
                    @Override
                    public void onSuccess() {
                        //进行人脸的采集成功
                        getView().showResult(true, null);
                    }
    
                    // After the base failure handling runs, the view is told the upload failed,
                    // and errorMsg becomes the text shown to the user.
                    @Override
                    public void handleFailure(int errorCode, String errorMsg, Throwable
                            throwable) {
                        super.handleFailure(errorCode, errorMsg, throwable);
                        getView().showResult(false, errorMsg);
                    }
                }));
    }
    
    /**
     * 上传人脸图片
     * @param number 学号
     * @param id     学生Id
     * @param url    url地址
     */
    private Publisher<HikResponse<BaseResponseBody>> buildUploadObservable(String number, String id, String url) throws Exception {
        // The student id is passed to the request on its own, while the body carries the uploaded
        // url and the student number.
        UploadStudentFaceRequestBody body = new UploadStudentFaceRequestBody();
        body.setFacePicUrl(url);
        body.setStudentNumber(number);
        return model.uploadStudentFace(id, body);
    }
}
