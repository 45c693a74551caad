/*
 * Custom View that draws a PieData in onDraw and turns taps into slice selection in onTouchEvent.
 * Both paths use the same centre, radius and clockwise angle math, so a change in onDraw must be
 * mirrored in indexAt. Each slice's sweep is its value's share of the clamped total, scaled by the
 * animator's Y phase. The selected slice is drawn with its radius grown by the data set's
 * selection shift. rotateTo drives rotationAngle through a ValueAnimator and PhaseAnimator drives
 * the phase; both only invalidate and leave all drawing to onDraw.
 */
package com.hikvision.minerva.b_ym_basicfun.ui.widget.chart.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import com.hikvision.minerva.b_ym_basicfun.ui.widget.chart.animation.Interpolators;
import com.hikvision.minerva.b_ym_basicfun.ui.widget.chart.animation.PhaseAnimator;
import com.hikvision.minerva.b_ym_basicfun.ui.widget.chart.data.PieData;
import com.hikvision.minerva.b_ym_basicfun.ui.widget.chart.data.PieDataSet;
import com.hikvision.minerva.b_ym_basicfun.ui.widget.chart.data.PieEntry;
import com.hikvision.minerva.b_ym_basicfun.ui.widget.chart.highlight.Highlight;
import com.hikvision.minerva.b_ym_basicfun.ui.widget.chart.listener.OnChartValueSelectedListener;

import java.util.List;

/**
 * A small pie (ring) chart: draws the slices of a PieData clockwise from the rotation angle
 * (0 = 12 o'clock), with an optional centre hole, gaps between slices, and a tapped slice drawn
 * larger. animateY grows the slices from nothing.
 */
public class PieChart extends View {

    /** An on/off part of the chart (legend, description); this chart draws neither. */
    public static class ChartComponent {
        private boolean enabled = true;

        public boolean isEnabled() {
            return enabled;
        }

        public void setEnabled(boolean enabled) {
            this.enabled = enabled;
        }
    }

    /**
     * The paints are allocated once and reused, because onDraw runs on every animation frame.
     */
    private final Paint slicePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint holePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint gapPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Scratch rectangle reset for each slice, so onDraw allocates no RectF.
     */
    private final RectF oval = new RectF();
    private final ChartComponent legend = new ChartComponent();
    private final ChartComponent description = new ChartComponent();
    /**
     * Each animation frame only invalidates; onDraw reads the current phase from the animator.
     */
    private final PhaseAnimator animator = new PhaseAnimator(animation -> invalidate());

    private PieData data;
    /** Radius of the hole in percent of the pie radius. */
    private float holeRadius = 50f;
    private boolean drawHole = true;
    private boolean drawEntryLabels = true;
    private boolean rotationEnabled = true;
    /** Angle (degrees, clockwise from 12 o'clock) where the first slice starts. */
    private float rotationAngle;
    /**
     * -1 means no slice is selected. setData resets it, because an index into the old entries
     * would point at the wrong slice.
     */
    private int selectedIndex = -1;
    private OnChartValueSelectedListener listener;
    /**
     * The running rotation animator, kept so that a later rotateTo can cancel it.
     */
    private android.animation.ValueAnimator spin;

    public PieChart(Context context) {
        this(context, null);
    }

    public PieChart(Context context, AttributeSet attrs) {
        super(context, attrs);
        holePaint.setColor(Color.WHITE);
        gapPaint.setColor(Color.WHITE);
        gapPaint.setStyle(Paint.Style.STROKE);
        textPaint.setColor(Color.WHITE);
        textPaint.setTextAlign(Paint.Align.CENTER);
        // Labels use 12dp text, and values are drawn one text height below their label.
        textPaint.setTextSize(dp(12));
    }

    /**
     * Converts dp to pixels with the current display density; for example, 12dp is 24px at density
     * 2.
     */
    private float dp(float value) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    public void setData(PieData data) {
        this.data = data;
        selectedIndex = -1;
        invalidate();
    }

    public PieData getData() {
        return data;
    }

    /**
     * Takes effect only on the next redraw, because no invalidate is called here. A value of 50
     * makes the hole's radius half the pie radius.
     */
    public void setHoleRadius(float percent) {
        this.holeRadius = percent;
    }

    public void setDrawHoleEnabled(boolean enabled) {
        this.drawHole = enabled;
    }

    public void setDrawEntryLabels(boolean enabled) {
        this.drawEntryLabels = enabled;
    }

    /** Only stored: this chart has no drag-to-rotate gesture. */
    public void setRotationEnabled(boolean enabled) {
        this.rotationEnabled = enabled;
    }

    public ChartComponent getLegend() {
        return legend;
    }

    public ChartComponent getDescription() {
        return description;
    }

    /**
     * Turns the pie so the first slice starts at {@code angle}, spinning over {@code durationMillis}
     * (0 = at once).
     */
    public void rotateTo(float angle, float durationMillis) {
        // The old spin is cancelled first, so two animators never write rotationAngle at the same
        // time.
        if (spin != null) {
            spin.cancel();
            spin = null;
        }
        if (durationMillis <= 0) {
            rotationAngle = angle;
            invalidate();
            return;
        }
        // Starts from the current angle, which may be mid-spin from the cancelled animator. Angles
        // are not normalised, so going from 350 to 10 turns back 340 degrees rather than forward
        // 20.
        spin = android.animation.ValueAnimator.ofFloat(rotationAngle, angle);
        spin.setDuration((long) durationMillis);
        spin.addUpdateListener(a -> {
            rotationAngle = (float) a.getAnimatedValue();
            invalidate();
        });
        spin.start();
    }

    public void animateY(int durationMillis, Interpolators.EasingFunction easing) {
        animator.animate(durationMillis, easing);
    }

    public void setOnChartValueSelectedListener(OnChartValueSelectedListener listener) {
        this.listener = listener;
    }

    /**
     * Half of the smaller padded side, so the pie fits a non-square view; a 300x200 content area
     * gives 100.
     */
    private float radius() {
        return Math.min(getWidth() - getPaddingLeft() - getPaddingRight(),
                getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (data == null) {
            return;
        }
        PieDataSet set = data.getDataSet();
        List<PieEntry> entries = set.getEntries();
        float total = set.getTotal();
        // There is nothing to draw when there are no entries or every value is zero or negative.
        // The check also keeps the divisions by total below from dividing by zero.
        if (entries.isEmpty() || total <= 0) {
            return;
        }
        // Room for the selected slice to grow is taken from every slice's radius, so the enlarged
        // slice still fits inside the view.
        float shift = dp(set.getSelectionShift());
        float radius = radius() - shift;
        if (radius <= 0) {
            return;
        }
        float cx = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight()) / 2f;
        float cy = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
        float phase = animator.getPhaseY();
        // Canvas angles start at 3 o'clock, so subtracting 90 makes a rotationAngle of 0 mean 12
        // o'clock.
        float start = rotationAngle - 90f;
        for (int i = 0; i < entries.size(); i++) {
            // Negative values count as zero, matching getTotal. Values 1 and 3 at phase 1 give
            // sweeps of 90 and 270. Halfway through animateY, at phase 0.5, they are 45 and 135,
            // so only half the ring is drawn.
            float sweep = Math.max(0, entries.get(i).getY()) / total * 360f * phase;
            float r = i == selectedIndex ? radius + shift : radius;
            oval.set(cx - r, cy - r, cx + r, cy + r);
            slicePaint.setColor(set.getColor(i));
            canvas.drawArc(oval, start, sweep, true, slicePaint);
            if (drawEntryLabels && entries.get(i).getLabel() != null && sweep > 0) {
                double mid = Math.toRadians(start + sweep / 2);
                // Text sits midway across the ring. With a 50% hole and r = 100 it lands 100 * 1.5
                // / 2 = 75 from the centre; without a hole it sits at 60% of the radius.
                float lr = drawHole ? r * (1 + holeRadius / 100f) / 2 : r * 0.6f;
                canvas.drawText(entries.get(i).getLabel(), cx + (float) Math.cos(mid) * lr,
                        cy + (float) Math.sin(mid) * lr, textPaint);
            }
            // Value text uses the label's position, moved down one text height so the two lines do
            // not overlap.
            if (set.isDrawValues() && sweep > 0) {
                double mid = Math.toRadians(start + sweep / 2);
                float lr = drawHole ? r * (1 + holeRadius / 100f) / 2 : r * 0.6f;
                canvas.drawText(String.valueOf(entries.get(i).getY()), cx + (float) Math.cos(mid) * lr,
                        cy + (float) Math.sin(mid) * lr + textPaint.getTextSize(), textPaint);
            }
            start += sweep;
        }
        // Gaps: white radial lines at each slice boundary.
        float space = dp(set.getSliceSpace());
        // A single slice has no boundary to mark.
        if (space > 0 && entries.size() > 1) {
            gapPaint.setStrokeWidth(space);
            // The edges are recomputed with the same sweep formula as above, so the lines fall
            // exactly on the slice edges already drawn.
            float angle = rotationAngle - 90f;
            for (PieEntry entry : entries) {
                double rad = Math.toRadians(angle);
                // The lines reach radius + shift so that they also cut through an enlarged
                // selected slice.
                canvas.drawLine(cx, cy, cx + (float) Math.cos(rad) * (radius + shift),
                        cy + (float) Math.sin(rad) * (radius + shift), gapPaint);
                angle += Math.max(0, entry.getY()) / total * 360f * phase;
            }
        }
        // The hole is drawn last and covers the centres of the slices and gap lines. Its size
        // comes from the unshifted radius, so it does not grow with the selected slice.
        if (drawHole) {
            canvas.drawCircle(cx, cy, radius * holeRadius / 100f, holePaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (data == null) {
            return super.onTouchEvent(event);
        }
        // ACTION_DOWN must be consumed for the view to receive the later UP event.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            return true;
        }
        // Moves and cancels are swallowed; selection happens only on UP, at the point where the
        // finger lifts.
        if (event.getAction() != MotionEvent.ACTION_UP) {
            return true;
        }
        int index = indexAt(event.getX(), event.getY());
        // Tapping outside the ring, in the hole or on the slice already selected clears the
        // selection; tapping any other slice replaces it.
        if (index < 0 || index == selectedIndex) {
            selectedIndex = -1;
            if (listener != null) {
                listener.onNothingSelected();
            }
        } else {
            selectedIndex = index;
            if (listener != null) {
                listener.onValueSelected(data.getDataSet().getEntries().get(index), new Highlight(index));
            }
        }
        invalidate();
        // Reports the tap as a click to click listeners and accessibility services.
        performClick();
        return true;
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }

    /** Index of the slice under (x, y), or -1 (outside the ring or in the hole). */
    private int indexAt(float x, float y) {
        PieDataSet set = data.getDataSet();
        float total = set.getTotal();
        if (total <= 0) {
            return -1;
        }
        float cx = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight()) / 2f;
        float cy = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
        float dx = x - cx;
        float dy = y - cy;
        double distance = Math.sqrt(dx * dx + dy * dy);
        float radius = radius();
        // The outer limit uses the full radius including the shift, so a tap on an enlarged slice
        // still hits. The hole limit uses the drawn, unshifted radius, matching onDraw.
        if (distance > radius || (drawHole && distance < (radius - dp(set.getSelectionShift())) * holeRadius / 100f)) {
            return -1;
        }
        // Angle clockwise from 12 o'clock, relative to where the first slice starts.
        double angle = Math.toDegrees(Math.atan2(dy, dx)) + 90 - rotationAngle;
        // Brings the angle into [0, 360); Java's % keeps the sign, so -30 first gives -30 and then
        // 330.
        angle = ((angle % 360) + 360) % 360;
        float acc = 0;
        List<PieEntry> entries = set.getEntries();
        for (int i = 0; i < entries.size(); i++) {
            // The animation phase is ignored, so during animateY a tap maps to the slices' final
            // angles. Values 1 and 3 give boundaries at 90 and 360, so an angle of 120 returns
            // index 1.
            acc += Math.max(0, entries.get(i).getY()) / total * 360f;
            if (angle < acc) {
                return i;
            }
        }
        // Reached when rounding leaves the last boundary just below the tap angle.
        return -1;
    }
}
