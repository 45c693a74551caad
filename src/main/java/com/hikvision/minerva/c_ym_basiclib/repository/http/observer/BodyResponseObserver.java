/*
 * Turns each HikResponse into one success or error callback: code 0 is success, while a null
 * response or a non-zero code goes to onError as a BaseHikException. The passBody flag fixed at
 * construction picks which success hook runs; both do nothing here, so subclasses override the one
 * they use.
 */
package com.hikvision.minerva.c_ym_basiclib.repository.http.observer;

import com.hikvision.minerva.c_ym_basiclib.R;
import com.hikvision.minerva.c_ym_basiclib.base.HikSubscriber;
import com.hikvision.minerva.c_ym_basiclib.base.bean.response.BaseResponseBody;
import com.hikvision.minerva.c_ym_basiclib.base.bean.response.HikResponse;
import com.hikvision.minerva.c_ym_basiclib.base.mvp.MvpView;
import com.hikvision.minerva.c_ym_basiclib.exception.BaseHikException;
import com.hikvision.minerva.c_ym_basiclib.util.AppUtils;

public class BodyResponseObserver<Body extends BaseResponseBody> extends HikSubscriber<Body> {

    // 为 true 时把响应数据传给 onSuccess(Body)，否则调用 onSuccess()
    private boolean passBody = false;

    public BodyResponseObserver(MvpView mvpView) {
        super(mvpView);
    }

    public BodyResponseObserver(boolean passBody, MvpView mvpView) {
        super(mvpView);
        this.passBody = passBody;
    }

    @Override
    public void onNext(HikResponse<Body> httpBodyResponse) {
        handleResponse(httpBodyResponse);
    }

    /**
     * Unlike the data observer, null data is not rejected: with passBody set, onSuccess(Body) can
     * receive null.
     */
    public void handleResponse(HikResponse<Body> httpBodyResponse) {
        if (httpBodyResponse == null) {
            onError(new BaseHikException(-1000, AppUtils.getString(R.string.ym_basiclib_response_empty)));
        } else {
            if (httpBodyResponse.getCode() == 0) {
                if (!passBody) {
                    onSuccess();
                } else {
                    onSuccess(httpBodyResponse.getData());
                }
            } else {
                // The server's own code and message are forwarded unchanged.
                onError(new BaseHikException(httpBodyResponse.getCode(), httpBodyResponse.getMessage()));
            }
        }
    }


    @Override
    public void onSuccess(Body body) {

    }

    public void onSuccess() {
    }


}
