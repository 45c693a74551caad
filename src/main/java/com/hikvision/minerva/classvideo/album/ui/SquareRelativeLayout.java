/*
 * RelativeLayout that forces its height to match its measured width, so it always renders as a
 * square.
 */
package com.hikvision.minerva.classvideo.album.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

public class SquareRelativeLayout extends RelativeLayout {
    public SquareRelativeLayout(Context context) {
        super(context);
    }

    public SquareRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SquareRelativeLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // A minimum of 0 makes getDefaultSize return the spec's size; only the width is used
        // afterwards.
        int width = getDefaultSize(0, widthMeasureSpec);
        int height = getDefaultSize(0, heightMeasureSpec);
        setMeasuredDimension(width, height);

        int finalSize = getMeasuredWidth();
        getMeasuredHeight();

        // Passing the same exact spec twice makes the children measure against a square; a 240 px
        // width yields 240 by 240.
        int finalMeasureSpec = MeasureSpec.makeMeasureSpec(finalSize, MeasureSpec.EXACTLY);
        super.onMeasure(finalMeasureSpec, finalMeasureSpec);
    }
}
