/*
 * Callbacks for the four pan directions a PTZView drag reports.
 */
package com.hikvision.minerva.b_ym_video.ui.widget.ptzView;

public interface DirectionListener {
    void onDown();

    void onUp();

    void onLeft();

    void onRight();
}
