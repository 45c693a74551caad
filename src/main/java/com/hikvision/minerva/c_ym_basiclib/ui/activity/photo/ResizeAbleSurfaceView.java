/*
 * SurfaceView that can be forced to an exact pixel size. setDimensions stores the size, sets the
 * holder's buffer to it and requests a new layout. After that, onMeasure reports that size instead
 * of measuring normally.
 */
package com.hikvision.minerva.c_ym_basiclib.ui.activity.photo;

import android.content.Context;
import android.util.AttributeSet;
import android.view.SurfaceView;

public class ResizeAbleSurfaceView extends SurfaceView {

    /**
     * -1 means unset; both width and height must be set before the fixed size applies.
     */
    private int fixedWidth = -1;
    private int fixedHeight = -1;

    public ResizeAbleSurfaceView(Context context){
        super(context);
    }

    public ResizeAbleSurfaceView(Context context, AttributeSet attrs){
        super(context, attrs);
    }

    public ResizeAbleSurfaceView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (-1 != fixedWidth && -1 != fixedHeight) {
            setMeasuredDimension(fixedWidth, fixedHeight);
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }

    public void setDimensions(int width, int height) {
        this.fixedWidth = width;
        this.fixedHeight = height;
        getHolder().setFixedSize(width, height);
        requestLayout();
        invalidate();
    }
}
