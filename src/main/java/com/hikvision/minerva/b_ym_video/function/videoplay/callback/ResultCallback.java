/*
 * Generic single-method callback that delivers one result of type T.
 */
package com.hikvision.minerva.b_ym_video.function.videoplay.callback;

public interface ResultCallback<T> {
    void onResult(T result);
}
