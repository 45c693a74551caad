/*
 * Subscriber that delivers a response's data only when the code is 0 and the data is non-null; a
 * null response, null data or a non-zero code becomes an onError with a BaseHikException.
 */
package com.hikvision.minerva.c_ym_basiclib.repository.http.observer;

import com.hikvision.minerva.c_ym_basiclib.R;
import com.hikvision.minerva.c_ym_basiclib.base.HikSubscriber;
import com.hikvision.minerva.c_ym_basiclib.base.bean.response.HikResponse;
import com.hikvision.minerva.c_ym_basiclib.base.mvp.MvpView;
import com.hikvision.minerva.c_ym_basiclib.exception.BaseHikException;
import com.hikvision.minerva.c_ym_basiclib.util.AppUtils;

/**
 * 最基础的处理公共响应类
 */
public abstract class DataResponseObserver<Body> extends HikSubscriber<Body> {
    public DataResponseObserver(MvpView mvpView) {
        super(mvpView);
    }

    @Override
    public void onNext(HikResponse<Body> httpBodyResponse) {
        handleResponse(httpBodyResponse);
    }

    public void handleResponse(HikResponse<Body> httpBodyResponse) {
        if (httpBodyResponse == null) {
            onError(new BaseHikException(-1000, AppUtils.getString(R.string.ym_basiclib_response_empty)));
        } else {
            if (httpBodyResponse.getCode() == 0) {
                Body data = httpBodyResponse.getData();
                // Null data reuses the -1000 empty-response error, so onSuccess never receives
                // null. Example: code 0 with no data goes to onError, not onSuccess.
                if (data == null) {
                    onError(new BaseHikException(-1000, AppUtils.getString(R.string.ym_basiclib_response_empty)));
                } else {
                    onSuccess(data);
                }
            } else {
                // Any non-zero code, negative included, is passed through with the server message.
                onError(new BaseHikException(httpBodyResponse.getCode(), httpBodyResponse.getMessage()));
            }
        }
    }
}
