/*
 * Turns drags into changes of scrollPosition, counted in items. On release it hands the motion to
 * a Scroller that works in pixels, that is items times item height. computeScroll turns the
 * scroller's pixel offset back into items on each frame. When the scroll ends, it snaps to the
 * nearest valid index and reports that index if it differs from selectedIndex. setSelectItem jumps
 * straight to an index and reports it even when unchanged. Subclasses supply the count and height,
 * draw from scrollPosition, and call onDataChanged when their data changes.
 */
package com.hikvision.minerva.c_ym_basiclib.ui.widget.wheel.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.Scroller;

/**
 * Vertical wheel: scrolling by drag and fling, snapping to an item, and reporting the selected
 * item. scrollPosition is measured in items: item i is centred when it equals i. Subclasses give
 * the item count and height and draw the items.
 */
public abstract class AbsWheelView extends ViewGroup {

    public interface OnWheelItemSelectedListener {
        void onItemSelected(AbsWheelView wheelView, int position);
    }

    /**
     * The number of rows shown at once; WheelView sizes its height from it.
     */
    protected static final int VISIBLE_ITEMS = 5;

    private final Scroller scroller;
    private final int minFlingVelocity;
    private final int maxFlingVelocity;
    private VelocityTracker velocityTracker;
    private float lastY;
    private OnWheelItemSelectedListener onWheelItemSelectedListener;
    protected int selectedIndex;
    /**
     * selectedIndex is the last index set or reported, while scrollPosition is the fractional item
     * at the centre during a drag or scroll.
     */
    protected float scrollPosition;

    public AbsWheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        scroller = new Scroller(context);
        ViewConfiguration configuration = ViewConfiguration.get(context);
        minFlingVelocity = configuration.getScaledMinimumFlingVelocity();
        maxFlingVelocity = configuration.getScaledMaximumFlingVelocity();
        setWillNotDraw(false);
    }

    protected abstract int getItemCount();

    protected abstract int getItemHeight();

    public void setOnWheelItemSelectedListener(OnWheelItemSelectedListener listener) {
        this.onWheelItemSelectedListener = listener;
    }

    /**
     * Shows the item (clamped to the data) and reports it to the listener.
     */
    public void setSelectItem(int position) {
        int count = getItemCount();
        // Clamps the position to 0..count-1: position 7 with 5 items selects 4. An empty wheel
        // gets 0, and notifySelected then stays silent.
        selectedIndex = count == 0 ? 0 : Math.max(0, Math.min(count - 1, position));
        // Stopping a running fling first keeps computeScroll from overwriting the jump.
        scroller.forceFinished(true);
        scrollPosition = selectedIndex;
        invalidate();
        notifySelected();
    }

    /**
     * For subclasses when the data changes: keeps the selected index where it still exists and
     * reports it again.
     */
    protected void onDataChanged() {
        setSelectItem(selectedIndex);
        // A layout pass is requested because item width and height can change with the data.
        requestLayout();
    }

    private void notifySelected() {
        if (onWheelItemSelectedListener != null && getItemCount() > 0) {
            onWheelItemSelectedListener.onItemSelected(this, selectedIndex);
        }
    }

    private int clampIndex(float position) {
        // Rounds to the nearest item, then clamps: 2.6 gives 3 and -0.4 gives 0.
        return Math.max(0, Math.min(getItemCount() - 1, Math.round(position)));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // The items are drawn, not laid out as children.
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int count = getItemCount();
        if (count == 0) {
            return false;
        }
        if (velocityTracker == null) {
            // The tracker lasts one gesture: it is obtained on the first event, then recycled and
            // cleared on up or cancel.
            velocityTracker = VelocityTracker.obtain();
        }
        velocityTracker.addMovement(event);
        int itemHeight = getItemHeight();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                scroller.forceFinished(true);
                lastY = event.getY();
                if (getParent() != null) {
                    // Keeps a scrolling parent from taking over the gesture.
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                break;
            case MotionEvent.ACTION_MOVE:
                // A finger moving up gives a positive dy, which moves to later items.
                float dy = lastY - event.getY();
                lastY = event.getY();
                // Allows 0.4 item of overscroll at each end: with 5 items the range is -0.4 to
                // 4.4, which still rounds to 0 or 4.
                scrollPosition = Math.max(-0.4F, Math.min(count - 0.6F, scrollPosition + dy / itemHeight));
                invalidate();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                velocityTracker.computeCurrentVelocity(1000, maxFlingVelocity);
                float velocity = velocityTracker.getYVelocity();
                velocityTracker.recycle();
                velocityTracker = null;
                // Pixel offset of the current position: 2.5 items at a height of 60 gives 150.
                int start = Math.round(scrollPosition * itemHeight);
                if (Math.abs(velocity) > minFlingVelocity) {
                    // Velocity is negated because the offset grows as the finger moves up. The
                    // fling is bounded by 0 and the last item's offset.
                    scroller.fling(0, start, 0, (int) -velocity, 0, 0, 0, (count - 1) * itemHeight);
                    // Moves the fling's end onto an item: with a height of 60, a predicted end of
                    // 410 is 6.83 items, which rounds to 7 (clamped to the last index) and then
                    // scales back to pixels.
                    scroller.setFinalY(clampIndex(scroller.getFinalY() / (float) itemHeight) * itemHeight);
                } else {
                    // A slow release snaps to the nearest item over 200 ms, for example from 150
                    // (2.5 items, which rounds to 3) to 180.
                    scroller.startScroll(0, start, 0, clampIndex(scrollPosition) * itemHeight - start, 200);
                }
                invalidate();
                break;
            default:
                break;
        }
        return true;
    }

    @Override
    public void computeScroll() {
        if (scroller.computeScrollOffset()) {
            // Converts the scroller's pixels back to items for drawing.
            scrollPosition = scroller.getCurrY() / (float) getItemHeight();
            if (scroller.isFinished()) {
                int index = clampIndex(scrollPosition);
                scrollPosition = index;
                // After a fling or snap only a changed index is reported, unlike setSelectItem.
                if (index != selectedIndex) {
                    selectedIndex = index;
                    notifySelected();
                }
            }
            // Keeps requesting frames until the scroller finishes.
            invalidate();
        }
    }
}
