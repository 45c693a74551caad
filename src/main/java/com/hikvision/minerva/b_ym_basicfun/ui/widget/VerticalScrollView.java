/*
 * NestedScrollView that takes over a gesture only once it is mainly vertical. Each DOWN resets the
 * running totals and is passed to the base class. Every later event adds the absolute x and y
 * change and intercepts when either total reaches 3 pixels and the vertical total is larger.
 */
package com.hikvision.minerva.b_ym_basicfun.ui.widget;

import android.content.Context;
import android.support.v4.widget.NestedScrollView;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * 纵向滑动时拦截触摸事件的滚动视图
 */
public class VerticalScrollView extends NestedScrollView {
    /**
     * Sums of absolute movement since the last DOWN, so back-and-forth motion keeps adding up.
     */
    private float totalDx;
    private float totalDy;
    private float lastX;
    private float lastY;

    public VerticalScrollView(Context context) {
        super(context);
    }

    public VerticalScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public VerticalScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * 按下时清零累计距离；其他动作累计横纵向移动距离，纵向距离较大时拦截。
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        int action = ev.getAction();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                //清零，否则每次都是累计值，没有了意义
                totalDx = 0;
                totalDy = 0;
                lastX = ev.getX();
                lastY = ev.getY();
                // The base class still sees DOWN so its own drag tracking starts, and its answer
                // is returned.
                boolean b = super.onInterceptTouchEvent(ev);
                return b;
            default:
                float x = ev.getX();
                float y = ev.getY();
                // Example: totals of dx 2, dy 2 are both below 3 and count as a tap; dx 2, dy 5
                // intercepts; dx 6, dy 4 does not.
                totalDx += Math.abs(x - lastX);
                totalDy += Math.abs(y - lastY);
                lastY = y;
                lastX = x;
                //纵向移动距离较大，应该优先纵向滑动，同时过滤点击事件
                return !((totalDx < 3) && (totalDy < 3)) && (totalDy > totalDx);
        }
    }
}
