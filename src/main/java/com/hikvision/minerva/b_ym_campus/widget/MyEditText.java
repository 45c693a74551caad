/*
 * A multi-line EditText that keeps drag gestures while its text can still scroll and hands them
 * back to an enclosing scroll container once it reaches either end. Within a gesture, ACTION_DOWN
 * clears scrollEnded and onTouchEvent asks the parent not to intercept. onScrollChanged then sets
 * scrollEnded at the top or bottom and releases the parent, after which dispatchTouchEvent turns
 * later events into ACTION_CANCEL.
 */
package com.hikvision.minerva.b_ym_campus.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.EditText;

/**
 * 功能描述： 防止多行和ScrollView的滑动冲突
 */
public class MyEditText extends EditText {
    private boolean scrollEnded = false; //是否滑动到了底部或顶部
    private int scrollRange; //能滑动的最大距离

    public MyEditText(Context context) {
        super(context);
        init();
    }

    public MyEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public MyEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        // Content height plus padding minus view height is the largest vertical scroll. For
        // example, text 600 px tall, padding 20 + 20 and a 300 px view give 340.
        scrollRange = getLayout().getHeight() + getTotalPaddingTop() + getTotalPaddingBottom() - getHeight();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // Each new gesture starts with inner scrolling allowed, whatever the previous one ended
        // with.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            scrollEnded = false;
        }

        if (scrollEnded) {
            //如果已经滑到底部或顶部了，设置Action为ACTION_CANCEL，
            // 通知父布局不拦截
            event.setAction(MotionEvent.ACTION_CANCEL);
        }
        return super.dispatchTouchEvent(event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        final boolean touchEventResult = super.onTouchEvent(event);

        if (!scrollEnded) {
            //如果未滑动到底部或顶部，设置自己需要获得事件
            getParent().requestDisallowInterceptTouchEvent(true);
        }
        return touchEventResult;
    }

    @Override
    protected void onScrollChanged(int horiz, int vert, int oldHoriz, int oldVert) {
        super.onScrollChanged(horiz, vert, oldHoriz, oldVert);


        // Both edges count: a scroll of 0 (top) or exactly scrollRange (bottom).
        if (vert == scrollRange || vert == 0) {
            //滑动到了底部或顶部，请求父布局拦截事件
            getParent().requestDisallowInterceptTouchEvent(false);
            scrollEnded = true;
        }
    }

    private void init() {
    }
}
