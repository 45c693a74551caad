/*
 * Player callback for the start of playback, a play URL, or a playback error.
 */
package com.hikvision.minerva.b_ym_video.function.videoplay.callback;

public interface PlayerCallback {

    void onPlayStart();

    void onPlayUrl(String playUrl);

    void onPlayError(String description);
}
