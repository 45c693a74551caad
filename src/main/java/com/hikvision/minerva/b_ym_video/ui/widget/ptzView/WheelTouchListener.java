/*
 * Callbacks a PTZView fires while its knob is dragged and when it is released.
 */
package com.hikvision.minerva.b_ym_video.ui.widget.ptzView;

import android.view.MotionEvent;

public interface WheelTouchListener {
    public void onTouchMoved(MotionEvent event);

    public void onTouchReleased();
}
