/*
 * Draws a circular progress indicator: a filled disc, a full background ring around it, a progress
 * arc over the ring starting at the top and running clockwise, and the percentage as centred text.
 * Sizes and colours are read once from the ym_campus_TasksCompletedView attributes at construction
 * and turned into paints, and onDraw recomputes the centre from the current size on each pass.
 * setProgress stores the value and asks for a redraw.
 */
package com.hikvision.minerva.b_ym_campus.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.hikvision.minerva.b_ym_campus.R;

/**
 * @description：圆形进度条
 */
public class RoundnessProgressBar extends View {

    //CircleColor
    private int circleColor;
    private int ringColor;
    private int ringBgColor;

    /**
     * The text colour is fixed and has no attribute.
     */
    private int textColor = 0xff555555;
    private float strokeWidth;
    private float radius;
    private Paint circlePaint;
    private Paint progressPaint;
    private Paint ringBgPaint;
    private Paint textPaint;
    private int centerX;
    private int centerY;
    /**
     * 测量的字体的宽高
     */
    private float textWidth;
    private float textHeight;
    /**
     * 最大进度值
     */
    private int maxProgress = 100;
    /**
     * 当前进度
     */
    private int progress;
    private float arcRadius;

    public RoundnessProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        // initAttrs has to run before initPaints, which reads the radius, stroke width and colours
        // it sets.
        initAttrs(context, attrs);
        initPaints();
    }

    private void initAttrs(Context context, AttributeSet attrs) {
        TypedArray typedArray = context.getTheme().obtainStyledAttributes(
                attrs, R.styleable.ym_campus_TasksCompletedView, 0, 0);
        // The defaults are raw pixel values, not dp: 80 for the radius and 10 for the stroke.
        radius = typedArray.getDimension(R.styleable.ym_campus_TasksCompletedView_ym_campus_radius, 80);
        strokeWidth = typedArray.getDimension(R.styleable.ym_campus_TasksCompletedView_ym_campus_strokeWidth, 10);
        circleColor = typedArray.getColor(R.styleable.ym_campus_TasksCompletedView_ym_campus_circleColor, 0xFFFFFFFF);
        ringColor = typedArray.getColor(R.styleable.ym_campus_TasksCompletedView_ym_campus_ringColor, 0xFF02BF0F);
        ringBgColor = typedArray.getColor(R.styleable.ym_campus_TasksCompletedView_ym_campus_ringBgColor, 0x55555555);
        typedArray.recycle();

        // A stroke is centred on its path, so adding half the stroke lays the ring just outside
        // the disc: radius 80 and stroke 10 give arcRadius 85, and the ring covers 80 to 90 from
        // the centre.
        arcRadius = radius + strokeWidth / 2;
    }

    private void initPaints() {
        circlePaint = new Paint();
        circlePaint.setAntiAlias(true);
        circlePaint.setColor(circleColor);
        circlePaint.setStyle(Paint.Style.FILL);

        ringBgPaint = new Paint();
        ringBgPaint.setAntiAlias(true);
        ringBgPaint.setColor(ringBgColor);
        ringBgPaint.setStyle(Paint.Style.STROKE);
        ringBgPaint.setStrokeWidth(strokeWidth);

        progressPaint = new Paint();
        progressPaint.setAntiAlias(true);
        progressPaint.setColor(ringColor);
        progressPaint.setStyle(Paint.Style.STROKE);
        progressPaint.setStrokeWidth(strokeWidth);

        textPaint = new Paint();
        textPaint.setAntiAlias(true);
        textPaint.setStyle(Paint.Style.FILL);
        textPaint.setColor(textColor);
        // The text size is half the radius, 40 for the default radius of 80.
        textPaint.setTextSize(radius / 2);

        Paint.FontMetrics fm = textPaint.getFontMetrics();
        // Line height from ascent to descent, rounded up; onDraw uses it to drop the baseline so
        // the text sits near the vertical centre.
        textHeight = (int) Math.ceil(fm.descent - fm.ascent);
    }


    @Override
    protected void onDraw(Canvas canvas) {

        centerX = getWidth() / 2;
        centerY = getHeight() / 2;
        canvas.drawCircle(centerX, centerY, radius, circlePaint);

        RectF oval = new RectF();
        oval.left = centerX - arcRadius;
        oval.top = centerY - arcRadius;
        // Equals centerX + arcRadius, so the oval is a square centred on the view.
        oval.right = centerX - arcRadius + arcRadius * 2;
        oval.bottom = centerY - arcRadius + arcRadius * 2;
        canvas.drawArc(oval, 0, 360, false, ringBgPaint);


        // Zero or negative progress draws no arc; values above maxProgress are not clamped.
        if (progress > 0) {
            RectF oval2 = new RectF();
            oval2.left = centerX - arcRadius;
            oval2.top = centerY - arcRadius;
            oval2.right = centerX - arcRadius + arcRadius * 2;
            oval2.bottom = centerY - arcRadius + arcRadius * 2;
            // Starts at -90 degrees, the top of the circle; the float cast avoids integer
            // division, so progress 25 of 100 sweeps 90 degrees instead of 0.
            canvas.drawArc(oval2, -90, ((float) progress / maxProgress) * 360, false, progressPaint);

        }

        String text = progress + "%";
        textWidth = textPaint.measureText(text, 0, text.length());
        // Centred horizontally by the measured text width, with the baseline a quarter of the line
        // height below the centre.
        canvas.drawText(text, centerX - textWidth / 2, centerY + textHeight / 4, textPaint);
    }

    public void setProgress(int progress) {
        this.progress = progress;
        // postInvalidate queues the redraw, so this can be called from a thread other than the UI
        // thread.
        postInvalidate();
    }
}
