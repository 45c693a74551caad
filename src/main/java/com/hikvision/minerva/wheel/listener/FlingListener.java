/*
 * Forwards each fling's vertical velocity to the wheel so it starts momentum scrolling; horizontal
 * velocity is ignored.
 */
package com.hikvision.minerva.wheel.listener;

import android.view.GestureDetector;
import android.view.MotionEvent;

import com.hikvision.minerva.wheel.view.WheelView;

/**
 * 中文：自动滚动监听类
 *
 */
public final class FlingListener extends GestureDetector.SimpleOnGestureListener {

    private final WheelView wheelView;

    public FlingListener(WheelView wheelView) {
        this.wheelView = wheelView;
    }

    @Override
    public final boolean onFling(MotionEvent event, MotionEvent event2, float velocityX, float velocityY) {
        wheelView.startFling(velocityY);
        // Returning true marks the fling as consumed.
        return true;
    }

}
