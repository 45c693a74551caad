package com.hikvision.minerva.c_ym_basiclib.callback;

import android.support.v4.app.Fragment;

/**
 * A child page tells its host whether it has something new to show (used for the message
 * badges).
 */
public interface FragmentVisibilityListener {

    void onVisibilityChanged(Fragment fragment, boolean state);

    /** The alarm page's "new alarm" state; by default the same as a visibility change. */
    default void onNewAlarmStateChanged(Fragment fragment, boolean state) {
        onVisibilityChanged(fragment, state);
    }
}
