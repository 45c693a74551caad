/*
 * Callback that reports either a string result or an error message.
 */
package com.hikvision.minerva.b_ym_video.function.videoplay.callback;

public interface StringCallback {
    void onSuccess(String result);
    void onError(String error);
}
