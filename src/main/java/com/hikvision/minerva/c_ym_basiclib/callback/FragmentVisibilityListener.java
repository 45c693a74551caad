package com.hikvision.minerva.c_ym_basiclib.callback;

import android.support.v4.app.Fragment;

/**
 * Lets a page fragment tell its host that it has something new to show (e.g. unread alarms), so
 * the host can mark the fragment's tab.
 */
public interface FragmentVisibilityListener {
    void onVisibilityChanged(Fragment fragment, boolean visible);
}
