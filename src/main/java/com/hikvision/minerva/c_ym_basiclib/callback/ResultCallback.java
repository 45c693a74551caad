package com.hikvision.minerva.c_ym_basiclib.callback;

/**
 * Result of an asynchronous call: onSuccess with the result, onError with the failure.
 */
public interface ResultCallback<T> {

    void onSuccess(T result);

    void onError(Object error);
}
