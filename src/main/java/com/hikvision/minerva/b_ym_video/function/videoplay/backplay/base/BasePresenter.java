package com.hikvision.minerva.b_ym_video.function.videoplay.backplay.base;

/**
 * Marker of the playback screen's presenters.
 */
public interface BasePresenter {
}
