/*
 * Turns message codes into wheel actions on the handler's thread, so code such as FlingTask's
 * scheduled runs can redraw the view, settle it after a fling, or hide the divider without
 * touching the view directly.
 */
package com.hikvision.minerva.wheel.scroll;

import android.os.Handler;
import android.os.Message;

import com.hikvision.minerva.wheel.view.WheelView;

/**
 * 中文：WheelView 的handler用于分发事件
 */
public final class WheelHandler extends Handler {

    // Flag for invalidate.
    public static final int FLAG_INVALIDATE = 1000;

    // Flag for auto-scrolling.
    public static final int FLAG_FLING = 2000;

    // Flag for dismissing divider.
    public static final int FLAG_DIVIDER = 3000;

    private final WheelView wheelView;

    public WheelHandler(WheelView wheelView) {
        this.wheelView = wheelView;
    }

    @Override
    public final void handleMessage(Message msg) {
        // Unknown codes fall through to default and are ignored.
        switch (msg.what) {
            case FLAG_INVALIDATE:
                this.wheelView.invalidate();
                break;

            case FLAG_FLING:
                this.wheelView.smoothScroll(WheelView.ScrollAction.FLING);
                break;

            case FLAG_DIVIDER:
                this.wheelView.dismissDivider();
                break;

            default:
                break;
        }
    }

}
