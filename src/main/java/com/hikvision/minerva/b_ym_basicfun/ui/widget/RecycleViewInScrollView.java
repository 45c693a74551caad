/*
 * Declares a RecyclerView subclass with no behaviour of its own: each of its three constructors
 * only passes its arguments to the matching RecyclerView constructor.
 */
package com.hikvision.minerva.b_ym_basicfun.ui.widget;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

/**
 * 在ScrollView中的RecycleView
 */
public class RecycleViewInScrollView extends RecyclerView {

    public RecycleViewInScrollView(Context context) {
        super(context);
    }

    public RecycleViewInScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RecycleViewInScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
