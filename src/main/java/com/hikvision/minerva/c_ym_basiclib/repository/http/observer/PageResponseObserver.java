/*
 * Subscriber for paged responses: success requires code 0, non-null data and a non-null rows list,
 * and only then is onSuccess called with the data. Each failed check raises onError with a
 * BaseHikException, using -1000 and the empty-response text for missing parts.
 */
package com.hikvision.minerva.c_ym_basiclib.repository.http.observer;

import com.hikvision.minerva.c_ym_basiclib.R;
import com.hikvision.minerva.c_ym_basiclib.base.HikSubscriber;
import com.hikvision.minerva.c_ym_basiclib.base.bean.response.HikPageResponseBody;
import com.hikvision.minerva.c_ym_basiclib.base.bean.response.HikResponse;
import com.hikvision.minerva.c_ym_basiclib.base.mvp.MvpView;
import com.hikvision.minerva.c_ym_basiclib.exception.BaseHikException;
import com.hikvision.minerva.c_ym_basiclib.util.AppUtils;

/**
 * 便于 DTO 是分页的继承的处理响应类
 */
public abstract class PageResponseObserver<Body extends HikPageResponseBody> extends HikSubscriber<Body> {
    public PageResponseObserver(MvpView mvpView) {
        super(mvpView);
    }

    @Override
    public void onNext(HikResponse<Body> httpBodyResponse) {
        handleResponse(httpBodyResponse);
    }

    public void handleResponse(HikResponse<Body> httpBodyResponse) {
        if (httpBodyResponse == null) {
            onError(new BaseHikException(-1000, AppUtils.getString(R.string.ym_basiclib_response_empty)));
            // Returning here keeps the code check below from reading a null response.
            return;
        }
        if (httpBodyResponse.getCode() == 0) {
            Body data = httpBodyResponse.getData();
            if (data == null) {
                onError(new BaseHikException(-1000, AppUtils.getString(R.string.ym_basiclib_response_empty)));
            } else {
                // Only a null rows value is rejected; code 0 with an empty rows list still reaches
                // onSuccess, so callers see zero items rather than an error.
                if (data.getRows() == null) {
                    onError(new BaseHikException(-1000, AppUtils.getString(R.string.ym_basiclib_response_empty)));
                } else {
                    onSuccess(data);
                }
            }
        } else {
            onError(new BaseHikException(httpBodyResponse.getCode(), httpBodyResponse.getMessage()));
        }
    }
}
