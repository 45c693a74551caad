/*
 * RecyclerView that reads android:maxHeight from its layout attributes and caps its measured
 * height at that value, unless the parent fixes the height exactly.
 */
package com.hikvision.minerva.c_ym_basiclib.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

/**
 * A RecyclerView no taller than its android:maxHeight.
 */
public class MaxHeightRecyclerView extends RecyclerView {
    private final int maxHeight;

    public MaxHeightRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.maxHeight});
        // Integer.MAX_VALUE means no maxHeight was given, and measuring is left untouched.
        maxHeight = a.getDimensionPixelSize(0, Integer.MAX_VALUE);
        a.recycle();
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        int heightMode = MeasureSpec.getMode(heightSpec);
        if (maxHeight != Integer.MAX_VALUE && heightMode != MeasureSpec.EXACTLY) {
            // Example with maxHeight 600: a parent allowing at most 1000 gives 600, one allowing
            // at most 400 gives 400, and an unspecified height gives 600.
            int limit = heightMode == MeasureSpec.AT_MOST
                    ? Math.min(MeasureSpec.getSize(heightSpec), maxHeight) : maxHeight;
            heightSpec = MeasureSpec.makeMeasureSpec(limit, MeasureSpec.AT_MOST);
        }
        super.onMeasure(widthSpec, heightSpec);
    }
}
