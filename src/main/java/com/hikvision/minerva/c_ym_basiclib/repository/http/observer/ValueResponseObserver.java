/*
 * Subscriber, built on HikUnifySubscriber rather than HikSubscriber, that hands a response's data
 * straight to onSuccess when the code is 0. A null response or a non-zero code becomes onError
 * with a BaseHikException.
 */
package com.hikvision.minerva.c_ym_basiclib.repository.http.observer;

import com.hikvision.minerva.c_ym_basiclib.R;
import com.hikvision.minerva.c_ym_basiclib.base.HikUnifySubscriber;
import com.hikvision.minerva.c_ym_basiclib.base.bean.response.HikResponse;
import com.hikvision.minerva.c_ym_basiclib.base.mvp.MvpView;
import com.hikvision.minerva.c_ym_basiclib.exception.BaseHikException;
import com.hikvision.minerva.c_ym_basiclib.util.AppUtils;

/**
 * 没有任何数据包裹的基础响应类
 */
public abstract class ValueResponseObserver<Body> extends HikUnifySubscriber<Body> {
    public ValueResponseObserver(MvpView mvpView) {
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
                // The data is not checked, so onSuccess may receive null when the response carries
                // none.
                onSuccess(httpBodyResponse.getData());
            } else {
                // The server code and message travel unchanged into the exception.
                onError(new BaseHikException(httpBodyResponse.getCode(), httpBodyResponse.getMessage()));
            }
        }
    }
}
