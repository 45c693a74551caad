/*
 * Clips the image to the largest circle centred in the view, so non-square views get a circle of
 * the shorter side. The path is rebuilt on every draw, so it follows size changes.
 */
package com.hikvision.minerva.c_ym_basiclib.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;

/**
 * ImageView that shows its picture cut to a circle (e.g. a student's head photo).
 */
public class YmBasiclibCircleImageView extends AppCompatImageView {
    private final Path clip = new Path();

    public YmBasiclibCircleImageView(Context context) {
        super(context);
    }

    public YmBasiclibCircleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public YmBasiclibCircleImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The path is reused, so it must be reset; otherwise the circles from earlier draws, such
        // as before a resize, would pile up in it.
        clip.reset();
        clip.addCircle(getWidth() / 2f, getHeight() / 2f, Math.min(getWidth(), getHeight()) / 2f, Path.Direction.CW);
        // Save and restore bracket the clip so it limits only the image drawing.
        canvas.save();
        canvas.clipPath(clip);
        super.onDraw(canvas);
        canvas.restore();
    }
}
