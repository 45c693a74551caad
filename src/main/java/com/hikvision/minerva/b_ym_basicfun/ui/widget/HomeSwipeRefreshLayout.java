/*
 * Intercepts touches like SwipeRefreshLayout until a gesture has moved far enough sideways, then
 * stops intercepting and leaves the horizontal swipe to child views.
 */
package com.hikvision.minerva.b_ym_basicfun.ui.widget;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

/**
 * 主页面的刷新控件
 * 横向滑动距离超过阈值时不拦截事件，交给内部可横向滑动的控件处理。
 */

public class HomeSwipeRefreshLayout extends SwipeRefreshLayout {
    private float lastTouchX;
    private int touchSlop;

    public HomeSwipeRefreshLayout(Context context) {
        this(context, null);
    }

    public HomeSwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        ViewConfiguration configuration = ViewConfiguration.get(context);
        touchSlop = configuration.getScaledTouchSlop();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastTouchX = event.getX();
                break;
            case MotionEvent.ACTION_MOVE:
                // The distance is measured from the ACTION_DOWN point, not from the last move, and
                // the extra 60 is raw pixels, e.g. a 24px slop needs more than 84px sideways.
                if (Math.abs(event.getX() - lastTouchX) > touchSlop + 60) {
                    // 横向滑动
                    return false;
                }
                break;
        }
        return super.onInterceptTouchEvent(event);
    }
}
