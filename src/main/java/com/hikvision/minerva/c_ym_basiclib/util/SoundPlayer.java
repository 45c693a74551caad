package com.hikvision.minerva.c_ym_basiclib.util;

import android.content.Context;
import android.media.MediaActionSound;

/**
 * Plays the short sound effects of the camera and snapshot screens.
 */
public class SoundPlayer {
    /** The shutter click of a photo or snapshot. */
    public static final int SHUTTER = 1;
    private static SoundPlayer instance;
    private final MediaActionSound sound = new MediaActionSound();

    public static synchronized SoundPlayer getInstance(Context context) {
        if (instance == null) {
            instance = new SoundPlayer();
        }
        return instance;
    }

    public void play(int effect) {
        if (effect == SHUTTER) {
            sound.play(MediaActionSound.SHUTTER_CLICK);
        }
    }
}
