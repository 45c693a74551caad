/*
 * Draws one day as a ruler around a held Calendar and lets the user drag it. setTime and
 * setTimeInfos replace that state and request a redraw, and onDraw maps every time to an x
 * position on one scale, six hours across the width, counted from the time at the left edge. Each
 * ACTION_MOVE goes through moveTo, which clamps the held time into its own day, and ACTION_UP
 * hands copies of it to the listener.
 */
package com.hikvision.minerva.b_ym_video.function.videoplay.backplay.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

/**
 * Horizontal time ruler of one day. The centre line marks the chosen time; the ruler shows six
 * hours across its width, with hour and ten-minute ticks and the recorded segments as bars.
 * Dragging moves the time within the day; on release the listener gets the chosen time.
 */
public class TimeRulerView extends View {

    private static final long HOUR = 60 * 60 * 1000L;
    private static final long TEN_MINUTES = 10 * 60 * 1000L;
    /**
     * Fixes the scale: on a 1080-px view one pixel is 21600000 / 1080 = 20000 ms, so a finger
     * moving 3 px shifts the time by one minute.
     */
    private static final long VISIBLE_SPAN = 6 * HOUR;

    private final Paint tickPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint segmentPaint = new Paint();
    private final Paint centerPaint = new Paint();
    private Calendar time = Calendar.getInstance();
    /**
     * Held by reference, not copied, and never null, since setTimeInfos swaps null for an empty
     * list.
     */
    private List<TimeSegment> timeInfos = new ArrayList<>();
    private OnChooseTimeListener onChooseTimeListener;
    private float lastX;

    public TimeRulerView(Context context) {
        this(context, null);
    }

    public TimeRulerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = context.getResources().getDisplayMetrics().density;
        tickPaint.setColor(Color.GRAY);
        tickPaint.setStrokeWidth(density);
        textPaint.setColor(Color.DKGRAY);
        textPaint.setTextSize(11 * density);
        textPaint.setTextAlign(Paint.Align.CENTER);
        segmentPaint.setColor(Color.rgb(0x4C, 0xAF, 0x50));
        centerPaint.setColor(Color.RED);
        centerPaint.setStrokeWidth(2 * density);
    }

    public void setOnChooseTimeListener(OnChooseTimeListener onChooseTimeListener) {
        this.onChooseTimeListener = onChooseTimeListener;
    }

    /** Moves the centre line to this time (the ruler shows that time's day). */
    public void setTime(Calendar time) {
        // Cloned so the caller's later changes don't move the ruler and moveTo's in-place edits
        // don't reach the caller's object.
        this.time = (Calendar) time.clone();
        invalidate();
    }

    /** The recorded segments to draw; null draws none. */
    public void setTimeInfos(List<TimeSegment> timeInfos) {
        this.timeInfos = timeInfos == null ? new ArrayList<TimeSegment>() : timeInfos;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int width = getWidth();
        int height = getHeight();
        if (width == 0) {
            return;
        }
        float msPerPixel = (float) VISIBLE_SPAN / width;
        long center = time.getTimeInMillis();
        // left is the time at x = 0; at 20 s per pixel on 1080 px it lies 540 * 20000 ms = 3 hours
        // before the centre, and right lies 3 hours after.
        long left = center - (long) (width / 2f * msPerPixel);
        long right = center + (long) (width / 2f * msPerPixel);

        for (TimeSegment segment : timeInfos) {
            float x1 = (segment.startTime.getTimeInMillis() - left) / msPerPixel;
            float x2 = (segment.stopTime.getTimeInMillis() - left) / msPerPixel;
            // Segments wholly off screen are skipped; the rest are clipped to 0..width and filled
            // over the lower half.
            if (x2 >= 0 && x1 <= width) {
                canvas.drawRect(Math.max(0, x1), height / 2f, Math.min(width, x2), height, segmentPaint);
            }
        }

        // Ticks run every ten minutes from dayStart to 24 hours later inclusive, and only those
        // between left and right are drawn, so no ticks appear beyond the day.
        long dayStart = dayStart().getTimeInMillis();
        long dayEnd = dayStart + 24 * HOUR;
        for (long tick = dayStart; tick <= dayEnd; tick += TEN_MINUTES) {
            if (tick < left || tick > right) {
                continue;
            }
            float x = (tick - left) / msPerPixel;
            // Offsets that are whole hours from dayStart get a tick reaching half the height and
            // an HH:00 label, the others a quarter; dayStart + 7200000 gives hour 2, "02:00", and
            // the closing tick prints "24:00".
            boolean hourTick = (tick - dayStart) % HOUR == 0;
            canvas.drawLine(x, height, x, hourTick ? height / 2f : height * 3 / 4f, tickPaint);
            if (hourTick) {
                int hour = (int) ((tick - dayStart) / HOUR);
                canvas.drawText(String.format(Locale.CHINA, "%02d:00", hour), x, height / 2f - textPaint.descent(), textPaint);
            }
        }

        canvas.drawLine(width / 2f, 0, width / 2f, height, centerPaint);
        canvas.drawText(String.format(Locale.CHINA, "%tT", time), width / 2f, -textPaint.ascent(), textPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastX = event.getX();
                // Keeps a scrolling parent from taking over the drag; returning true makes the
                // later MOVE and UP events come to this view.
                getParent().requestDisallowInterceptTouchEvent(true);
                return true;
            case MotionEvent.ACTION_MOVE:
                if (getWidth() > 0) {
                    // A finger moving left gives a positive shift, a later time: 54 px on a
                    // 1080-px view is 54 * 21600000 / 1080 = 1080000 ms, 18 minutes.
                    long shift = (long) ((lastX - event.getX()) * VISIBLE_SPAN / getWidth());
                    moveTo(time.getTimeInMillis() + shift);
                }
                lastX = event.getX();
                return true;
            case MotionEvent.ACTION_UP:
                if (onChooseTimeListener != null) {
                    // Nothing is sent while dragging, only on release, and each callback gets its
                    // own clone, so a listener may keep or change it without moving the ruler.
                    onChooseTimeListener.onChooseTime((Calendar) time.clone());
                    onChooseTimeListener.onChooseTimeFinished((Calendar) time.clone());
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    /** Moves the time, kept within its day (00:00:00 to 23:59:59). */
    private void moveTo(long millis) {
        long dayStart = dayStart().getTimeInMillis();
        // The upper bound is one second before the day's end, 86399000 ms after dayStart, so the
        // label shows at most 23:59:59 and a drag never enters another day.
        long clamped = Math.max(dayStart, Math.min(dayStart + 24 * HOUR - 1000, millis));
        time.setTimeInMillis(clamped);
        invalidate();
    }

    private Calendar dayStart() {
        Calendar start = (Calendar) time.clone();
        start.set(Calendar.HOUR_OF_DAY, 0);
        start.set(Calendar.MINUTE, 0);
        start.set(Calendar.SECOND, 0);
        start.set(Calendar.MILLISECOND, 0);
        return start;
    }

    public interface OnChooseTimeListener {
        /** The user let go of the ruler at this time. */
        void onChooseTime(Calendar calendar);

        /** The choice is complete (after onChooseTime). */
        void onChooseTimeFinished(Calendar calendar);
    }

    /** One recorded span shown on the ruler. */
    public static class TimeSegment {
        public Calendar startTime;
        public Calendar stopTime;

        /**
         * Both Calendars are stored as given, so changing one afterwards moves its bar at the next
         * redraw.
         */
        public TimeSegment(Calendar startTime, Calendar stopTime) {
            this.startTime = startTime;
            this.stopTime = stopTime;
        }
    }
}
