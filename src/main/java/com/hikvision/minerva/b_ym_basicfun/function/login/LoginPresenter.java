/*
 * Presenter that runs the login request and loads the picture captcha, registering each
 * subscription through addDisposable on the base presenter. Login results go to a LoginSubscriber,
 * along with the request's password. The captcha response bytes are decoded into a Drawable off
 * the main thread and handed to the view.
 */
package com.hikvision.minerva.b_ym_basicfun.function.login;

import android.content.res.Resources;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import com.hikvision.minerva.b_ym_basicfun.R;
import com.hikvision.minerva.b_ym_basicfun.data.BasicRepository;
import com.hikvision.minerva.b_ym_basicfun.function.login.bean.request.LoginRequestBody;
import com.hikvision.minerva.b_ym_basicfun.function.login.bean.request.PicVerificationCodeRequestBody;
import com.hikvision.minerva.c_ym_basiclib.util.RxSchedulers;

import java.io.InputStream;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subscribers.ResourceSubscriber;

import javax.inject.Inject;

import okhttp3.ResponseBody;

public class LoginPresenter extends LoginContract.BaseLoginPresenter {

    @Inject
    public LoginPresenter(BasicRepository repository) {
        this.repository = repository;
    }

    /**
     * No callback is passed, so LoginSubscriber sends results through the view-driven branch of
     * LoginHelper.handleResult.
     */
    public void login(LoginRequestBody requestBody) {
        this.addDisposable(repository.login(requestBody)
                .compose(RxSchedulers.ioToMainThread())
                .subscribeWith(
                        new LoginSubscriber(view, requestBody.getPassword())));
    }

    public void loadCaptcha(final Resources resources, PicVerificationCodeRequestBody requestBody) {
        this.addDisposable(repository.getPicVerificationCode(requestBody)
                .subscribeOn(Schedulers.io())
                .map(new Function<ResponseBody, Drawable>() {
                    @Override
                    public Drawable apply(ResponseBody responseBody) throws Exception {
                        return decodeDrawable(responseBody);
                    }

                    public Drawable decodeDrawable(ResponseBody body) throws Exception {
                        InputStream inputStream = body.byteStream();
                        // BitmapFactory.decodeStream returns null for bytes it cannot decode; that
                        // yields a drawable with no bitmap and goes to onNext, not to onError.
                        return new BitmapDrawable(resources, BitmapFactory.decodeStream(inputStream));
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new ResourceSubscriber<Drawable>() {
                    @Override
                    public void onNext(Drawable drawable) {
                        showDrawable(drawable);
                    }

                    public void showDrawable(Drawable drawable) {
                        view.showVerificationCode(drawable);
                    }

                    @Override
                    public void onError(Throwable t) {
                        view.showToast2Res(R.string.ym_basicres_get_pic_verification_fail_prompt);
                    }

                    @Override
                    public void onComplete() {

                    }
                }));
    }
}
