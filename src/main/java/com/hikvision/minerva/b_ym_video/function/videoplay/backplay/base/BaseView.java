package com.hikvision.minerva.b_ym_video.function.videoplay.backplay.base;

import android.content.Context;

/**
 * View side of the playback screen's presenters.
 */
public interface BaseView {

    Context getContext();
}
