/*
 * Adapts the video SDK's touch widget for a player view. Dragging and zooming are always allowed.
 * Only single clicks and zoom-rectangle changes are passed to the callback, while drag, zoom,
 * double-click and gesture-end events do nothing.
 */
package com.hikvision.minerva.b_ym_video.function.videoplay.player;

import android.view.MotionEvent;

import com.videogo.widget.CustomRect;
import com.videogo.widget.CustomTouchListener;

public class PlayerTouchListener extends CustomTouchListener {

    TouchCallback controller;

    public PlayerTouchListener(TouchCallback controller) {
        this.controller = controller;
    }

    @Override
    public boolean canDrag(int x) {
        return true;
    }

    @Override
    public boolean canZoom(float scale) {
        return true;
    }

    @Override
    public void onDrag(int direction, float xOffset, float yOffset) {

    }

    @Override
    public void onZoom(float scale) {

    }

    @Override
    public void onDoubleClick(MotionEvent e) {

    }

    @Override
    public void onSingleClick() {
        // A null controller is accepted, and events are then dropped silently.
        if (controller != null) {
            controller.onSingleTap();
        }
    }

    @Override
    public void onEnd(int direction) {

    }

    @Override
    public void onZoomChange(float scale, CustomRect oRect, CustomRect nRect) {

        if (controller != null) {
            controller.onZoomChange(scale, oRect, nRect);
        }

    }


    /**
     * The owner of the view implements this to react to taps and to zoom changes, receiving the
     * scale and both rectangles exactly as the widget supplies them.
     */
    public interface TouchCallback {

        void onSingleTap();

        void onZoomChange(float scale, CustomRect oRect, CustomRect nRect);
    }

}
