/*
 * Stores and reads one boolean flag, key isCheck, in the private VIDEO preferences file.
 * loadCheckState returns false until saveCheckState has run once.
 */
package com.hikvision.minerva.b_ym_video.function.videoplay.player;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 视频配置信息
 */
public class VideoPrefs {
    public static final void saveCheckState(Context context, boolean state) {
        SharedPreferences prefs = context.getSharedPreferences("VIDEO",
                Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean("isCheck", state);
        // commit writes synchronously on the calling thread, and its success result is ignored.
        editor.commit();
    }

    public static final boolean loadCheckState(Context context) {
        SharedPreferences prefs = context.getSharedPreferences("VIDEO",
                Context.MODE_PRIVATE);
        return prefs.getBoolean("isCheck", false);
    }
}
