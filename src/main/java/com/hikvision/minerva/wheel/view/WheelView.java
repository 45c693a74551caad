/*
 * Draws a scrollable, optionally cyclic wheel of adapter items and turns touch input into changes
 * of the shared offset totalScrollY. A drag moves the offset directly on the main thread. A fling
 * reaches startFling through FlingListener, and a release without a fling calls smoothScroll,
 * which snaps to a row. Scroll tasks change totalScrollY on a background thread, and the
 * lock-guarded future field marks which task is current. A settling SmoothTask that arrives
 * reports getCurrentItem to the ItemSelectedListener on the main thread.
 */
package com.hikvision.minerva.wheel.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;

import com.hikvision.minerva.picker.R;
import com.hikvision.minerva.wheel.adapter.WheelAdapter;
import com.hikvision.minerva.wheel.label.LabelProvider;
import com.hikvision.minerva.wheel.listener.FlingListener;
import com.hikvision.minerva.wheel.listener.ItemSelectedListener;
import com.hikvision.minerva.wheel.scroll.FlingTask;
import com.hikvision.minerva.wheel.scroll.WheelHandler;

import java.util.Locale;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

/**
 * Vertical wheel drawing the items of a WheelAdapter as text. totalScrollY is the scroll distance
 * in pixels from initPosition: the item initPosition + k sits in the centre when totalScrollY is
 * k * itemHeight. Flings run FlingTask, settling runs SmoothTask, both on one shared background
 * thread that repaints through WheelHandler.
 */
public class WheelView extends View {

    public enum ScrollAction {
        CLICK, FLING, DAGGLE
    }

    public enum DividerType {
        FILL, WRAP
    }

    /**
     * The view's measured height in rows. onMeasure asks for itemHeight times this value.
     */
    private static final int VISIBLE_ITEMS = 7;
    /**
     * Static, so every wheel in the process shares this one thread and their scroll tasks run one
     * after another. It is a daemon thread, so it never keeps the process alive on its own.
     */
    private static final ScheduledExecutorService EXECUTOR = Executors.newSingleThreadScheduledExecutor(r -> {
        Thread thread = new Thread(r, "wheel-scroll");
        thread.setDaemon(true);
        return thread;
    });

    private final WheelHandler handler = new WheelHandler(this);
    private final GestureDetector gestureDetector;
    /**
     * Handle of the running fling or settle task, or null. Every write happens inside a
     * synchronized method, so a task can compare the field against its own handle.
     */
    private volatile ScheduledFuture<?> future;

    private final Paint paintOuter = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint paintCenter = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint paintDivider = new Paint();

    private WheelAdapter adapter;
    private ItemSelectedListener onItemSelectedListener;
    private String label;
    private boolean centerLabel = true;
    private boolean cyclic = true;
    private boolean showDivider = true;
    private DividerType dividerType = DividerType.FILL;
    private int gravity = Gravity.CENTER;
    private int textXOffset;
    private float lineSpacingMultiplier = 1.6F;
    private float itemHeight;
    /**
     * Written by drag events on the main thread and by scroll tasks on EXECUTOR, which is why it
     * is volatile. Positive values scroll towards later items.
     */
    private volatile float totalScrollY;
    private int initPosition;
    /**
     * The offset that a short tap asks smoothScroll(CLICK) to reach; it is always a whole multiple
     * of itemHeight.
     */
    private float clickTarget;
    /**
     * Raw screen y of the last touch event, so each ACTION_MOVE adds only the distance moved since
     * the previous event.
     */
    private float previousY;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        gestureDetector = new GestureDetector(context, new FlingListener(this));
        gestureDetector.setIsLongpressEnabled(false);
        float textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 18, getResources().getDisplayMetrics());
        int colorOut = 0xffa8a8a8;
        int colorCenter = 0xff2a2a2a;
        int colorDivider = 0xffd5d5d5;
        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.pickerview);
            gravity = a.getInt(R.styleable.pickerview_wheelview_gravity, gravity);
            textSize = a.getDimension(R.styleable.pickerview_wheelview_textSize, textSize);
            colorOut = a.getColor(R.styleable.pickerview_wheelview_textColorOut, colorOut);
            colorCenter = a.getColor(R.styleable.pickerview_wheelview_textColorCenter, colorCenter);
            colorDivider = a.getColor(R.styleable.pickerview_wheelview_dividerColor, colorDivider);
            lineSpacingMultiplier = a.getFloat(R.styleable.pickerview_wheelview_lineSpacingMultiplier, lineSpacingMultiplier);
            a.recycle();
        }
        paintOuter.setColor(colorOut);
        paintCenter.setColor(colorCenter);
        paintDivider.setColor(colorDivider);
        paintOuter.setTextSize(textSize);
        paintCenter.setTextSize(textSize);
        updateItemHeight();
    }

    private void updateItemHeight() {
        // Example: 36px text with the default multiplier of 1.6 gives rows 57.6px tall.
        // requestLayout is needed because onMeasure derives the view height from this value.
        itemHeight = paintCenter.getTextSize() * lineSpacingMultiplier;
        requestLayout();
        invalidate();
    }

    // ---- scrolling, called by FlingListener, FlingTask and WheelHandler ----

    // startFling, smoothScroll and cancelScroll share one lock, so a task that ends itself on its
    // first run (cancelScroll from the scroll thread) waits until its future has been stored.
    public synchronized void startFling(float velocityY) {
        // Stops any settle or earlier fling first, so only one task moves totalScrollY at a time.
        cancelScroll();
        FlingTask task = new FlingTask(this, velocityY);
        // The first run comes after 5 ms, then each later run 5 ms after the previous one ends.
        // The task is given its own future so it can tell whether it is still current.
        future = EXECUTOR.scheduleWithFixedDelay(task, 5, 5, TimeUnit.MILLISECONDS);
        task.self = future;
    }

    /** Whether f is the scroll now running, not one that a newer scroll replaced. */
    public synchronized boolean isCurrentScroll(ScheduledFuture<?> f) {
        return future == f;
    }

    public synchronized void cancelScroll() {
        ScheduledFuture<?> f = future;
        if (f != null) {
            // cancel(false) lets a run already in progress finish. Clearing future is what lets
            // that run, and any stale task, see that it is no longer current.
            f.cancel(false);
            future = null;
        }
    }

    /**
     * Settles on an item: CLICK scrolls to the tapped item, FLING and DAGGLE to the nearest one.
     */
    public synchronized void smoothScroll(ScrollAction action) {
        cancelScroll();
        // Example with itemHeight 50: totalScrollY 130 gives 2.6, which rounds to 3, so the target
        // is 150; totalScrollY -20 gives -0.4, which rounds to 0, so the target is 0. clamp then
        // stops a non-cyclic wheel from settling past an end.
        float target = action == ScrollAction.CLICK ? clickTarget : Math.round(totalScrollY / itemHeight) * itemHeight;
        SmoothTask task = new SmoothTask(clamp(target));
        future = EXECUTOR.scheduleWithFixedDelay(task, 0, 10, TimeUnit.MILLISECONDS);
        task.self = future;
    }

    /**
     * Limits a non-cyclic offset to the range from the first item to the last. Example: 10 items,
     * initPosition 3 and itemHeight 50 give top -150 (item 0) and bottom 300 (item 9).
     */
    private float clamp(float scrollY) {
        if (cyclic || getItemsCount() == 0) {
            return scrollY;
        }
        float top = -initPosition * itemHeight;
        float bottom = (getItemsCount() - 1 - initPosition) * itemHeight;
        return Math.max(top, Math.min(bottom, scrollY));
    }

    public void dismissDivider() {
        showDivider = false;
        invalidate();
    }

    @Override
    public WheelHandler getHandler() {
        return handler;
    }

    public float getTotalScrollY() {
        return totalScrollY;
    }

    public void setTotalScrollY(float totalScrollY) {
        this.totalScrollY = totalScrollY;
    }

    public boolean isLoop() {
        return cyclic;
    }

    public float getItemHeight() {
        return itemHeight;
    }

    public int getInitPosition() {
        return initPosition;
    }

    public int getItemsCount() {
        return adapter == null ? 0 : adapter.getItemsCount();
    }

    // ---- configuration ----

    public void setAdapter(WheelAdapter adapter) {
        this.adapter = adapter;
        requestLayout();
        invalidate();
    }

    public WheelAdapter getAdapter() {
        return adapter;
    }

    public void setCyclic(boolean cyclic) {
        this.cyclic = cyclic;
    }

    public void setGravity(int gravity) {
        this.gravity = gravity;
        invalidate();
    }

    public void setTextXOffset(int textXOffset) {
        this.textXOffset = textXOffset;
        invalidate();
    }

    public void setLineSpacingMultiplier(float lineSpacingMultiplier) {
        this.lineSpacingMultiplier = lineSpacingMultiplier;
        updateItemHeight();
    }

    /**
     * true: the label is drawn once, beside the centre item; false: it follows every item.
     */
    public void setCenterLabel(boolean centerLabel) {
        this.centerLabel = centerLabel;
        invalidate();
    }

    public void isCenterLabel(boolean centerLabel) {
        setCenterLabel(centerLabel);
    }

    public void setLabel(String label) {
        this.label = label;
        invalidate();
    }

    public void setTextSize(float sizeSp) {
        float px = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sizeSp, getResources().getDisplayMetrics());
        paintOuter.setTextSize(px);
        paintCenter.setTextSize(px);
        updateItemHeight();
    }

    public void setTextColorCenter(int color) {
        paintCenter.setColor(color);
        invalidate();
    }

    public void setTextColorOut(int color) {
        paintOuter.setColor(color);
        invalidate();
    }

    public void setDividerColor(int color) {
        paintDivider.setColor(color);
        invalidate();
    }

    public void setDividerType(DividerType dividerType) {
        this.dividerType = dividerType;
        invalidate();
    }

    public void setTypeface(Typeface font) {
        paintOuter.setTypeface(font);
        paintCenter.setTypeface(font);
        updateItemHeight();
    }

    public void setOnItemSelectedListener(ItemSelectedListener onItemSelectedListener) {
        this.onItemSelectedListener = onItemSelectedListener;
    }

    /**
     * Shows the item without animation and without reporting it to the listener.
     */
    public void setCurrentItem(int currentItem) {
        // Any running fling or settle is stopped first, so it cannot move the new position.
        cancelScroll();
        initPosition = currentItem;
        // Resetting the offset makes currentItem the reference row, centred at totalScrollY 0.
        totalScrollY = 0;
        invalidate();
    }

    public int getCurrentItem() {
        int count = getItemsCount();
        if (count == 0) {
            return 0;
        }
        // Example: count 7, initPosition 0, itemHeight 50 and totalScrollY -100 give index -2. A
        // cyclic wheel wraps that to ((-2 % 7) + 7) % 7 = 5; a non-cyclic one clamps it to 0.
        int index = initPosition + Math.round(totalScrollY / itemHeight);
        return cyclic ? ((index % count) + count) % count : Math.max(0, Math.min(count - 1, index));
    }

    /**
     * Adapter index of the item k steps from initPosition; -1 past either end of a non-cyclic
     * wheel.
     */
    private int indexAt(int k) {
        // Needs at least one item, because with none the cyclic modulo would divide by zero.
        // onDraw, its only caller, returns early when the adapter is empty.
        int count = getItemsCount();
        int index = initPosition + k;
        if (cyclic) {
            return ((index % count) + count) % count;
        }
        return index < 0 || index >= count ? -1 : index;
    }

    // ---- measuring and drawing ----

    private String textOf(int index) {
        // Null items draw as empty text, and Integer items are zero-padded to two digits, so 5
        // becomes "05".
        Object item = adapter.getItem(index);
        if (item == null) {
            return "";
        }
        if (item instanceof LabelProvider) {
            return ((LabelProvider) item).getLabel();
        }
        if (item instanceof Integer) {
            return String.format(Locale.getDefault(), "%02d", (Integer) item);
        }
        return item.toString();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float width = 0;
        int count = getItemsCount();
        // Measures at most the first 500 items to bound the cost of a large adapter. The label's
        // width is then added once.
        for (int i = 0; i < count && i < 500; i++) {
            width = Math.max(width, paintCenter.measureText(textOf(i)));
        }
        if (label != null) {
            width += paintCenter.measureText(label);
        }
        int w = (int) Math.ceil(width) + getPaddingLeft() + getPaddingRight();
        int h = (int) Math.ceil(itemHeight * VISIBLE_ITEMS) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(w, widthMeasureSpec), resolveSize(h, heightMeasureSpec));
    }

    private float textX(Paint paint, String text) {
        // Any horizontal gravity other than left/start or right/end, including the default CENTER,
        // centres the text.
        int horizontal = gravity & Gravity.HORIZONTAL_GRAVITY_MASK;
        if (horizontal == Gravity.LEFT || horizontal == Gravity.START) {
            return getPaddingLeft() + textXOffset;
        }
        if (horizontal == Gravity.RIGHT || horizontal == Gravity.END) {
            return getWidth() - getPaddingRight() - paint.measureText(text) + textXOffset;
        }
        return (getWidth() - paint.measureText(text)) / 2F + textXOffset;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (getItemsCount() == 0) {
            return;
        }
        float centerY = getHeight() / 2F;
        boolean labelEach = !centerLabel && label != null;
        Paint.FontMetrics fm = paintCenter.getFontMetrics();
        float baselineShift = -(fm.ascent + fm.descent) / 2F;
        // Picks the rows that can be on screen, plus one extra on each side. Example: height 350
        // (centerY 175), itemHeight 50 and totalScrollY 0 give first = floor(-3.5) - 1 = -5 and
        // last = ceil(3.5) + 1 = 5.
        int first = (int) Math.floor((totalScrollY - centerY) / itemHeight) - 1;
        int last = (int) Math.ceil((totalScrollY + centerY) / itemHeight) + 1;
        String centerText = null;
        float centerTextRight = 0;
        for (int k = first; k <= last; k++) {
            int index = indexAt(k);
            if (index < 0) {
                continue;
            }
            // Example: at totalScrollY 0 with itemHeight 50, row 0 sits on centerY and row 2 sits
            // 100px below it.
            float y = centerY + k * itemHeight - totalScrollY;
            // Rows are a full row apart, so at most one row falls within half a row of the centre.
            // That row alone gets the centre paint and the label.
            boolean center = Math.abs(y - centerY) < itemHeight / 2F;
            String text = labelEach ? textOf(index) + label : textOf(index);
            Paint paint = center ? paintCenter : paintOuter;
            float x = textX(paint, text);
            canvas.drawText(text, x, y + baselineShift, paint);
            if (center) {
                centerText = text;
                centerTextRight = x + paint.measureText(text);
            }
        }
        if (centerLabel && label != null && centerText != null) {
            // Places the label a quarter of the text size to the right of the centred text, and
            // skips it when no row is centred.
            canvas.drawText(label, centerTextRight + paintCenter.getTextSize() / 4F, centerY + baselineShift, paintCenter);
        }
        if (showDivider) {
            float left = 0;
            float right = getWidth();
            // WRAP narrows the dividers to the centred text's width plus one text size on each
            // side, kept inside the view. With no centred row, the dividers span the full width.
            if (dividerType == DividerType.WRAP && centerText != null) {
                float half = paintCenter.measureText(centerText) / 2F + paintCenter.getTextSize();
                left = Math.max(0, getWidth() / 2F - half);
                right = Math.min(getWidth(), getWidth() / 2F + half);
            }
            float top = centerY - itemHeight / 2F;
            float bottom = centerY + itemHeight / 2F;
            canvas.drawLine(left, top, right, top, paintDivider);
            canvas.drawLine(left, bottom, right, bottom, paintDivider);
        }
    }

    // ---- touch ----

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The detector sees every event first. When it reports that the event was consumed, the
        // release branch below does not start a settle.
        boolean flung = gestureDetector.onTouchEvent(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                cancelScroll();
                previousY = event.getRawY();
                if (getParent() != null) {
                    // Stops parent scroll containers from intercepting the drag that follows.
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                break;
            case MotionEvent.ACTION_MOVE:
                // Uses raw screen coordinates. Moving the finger up gives a positive dy, which
                // scrolls towards later items.
                float dy = previousY - event.getRawY();
                previousY = event.getRawY();
                totalScrollY += dy;
                if (!cyclic && getItemsCount() > 0) {
                    // A non-cyclic wheel may be dragged a quarter row past either end. The settle
                    // on release pulls it back through clamp.
                    float top = (-initPosition - 0.25F) * itemHeight;
                    float bottom = (getItemsCount() - 1 - initPosition + 0.25F) * itemHeight;
                    totalScrollY = Math.max(top, Math.min(bottom, totalScrollY));
                }
                break;
            default:
                if (!flung) {
                    // A release within 120 ms of the down press counts as a tap on a row. Anything
                    // longer settles on the nearest row.
                    if (event.getEventTime() - event.getDownTime() < 120) {
                        // Finds the row under the finger, counted in steps from initPosition.
                        // Example: height 350, itemHeight 50, totalScrollY 0 and a tap at y 275
                        // give round(100 / 50) = 2, so the target is 100, two rows below the
                        // centre.
                        float k = Math.round((event.getY() - getHeight() / 2F + totalScrollY) / itemHeight);
                        clickTarget = k * itemHeight;
                        smoothScroll(ScrollAction.CLICK);
                    } else {
                        smoothScroll(ScrollAction.DAGGLE);
                    }
                }
                break;
        }
        // Returning true keeps the rest of the gesture's events coming to this view.
        invalidate();
        return true;
    }

    /**
     * Moves a tenth of the remaining distance each run (at least one pixel); on arrival reports the
     * centre item to the listener on the main thread.
     */
    private final class SmoothTask implements Runnable {
        private final float target;
        private ScheduledFuture<?> self;

        SmoothTask(float target) {
            this.target = target;
        }

        @Override
        public void run() {
            // Example: with 100px left the task moves 10px. With 5px left the step would be 0.5,
            // so it moves 1px instead. Within 1px it snaps to the target.
            float remaining = target - totalScrollY;
            if (Math.abs(remaining) <= 1) {
                synchronized (WheelView.this) {
                    // A newer scroll has replaced this one, so it must neither set the offset nor
                    // report a selection.
                    if (future != self) {
                        return;
                    }
                    totalScrollY = target;
                    cancelScroll();
                }
                // Posted through the handler so the listener runs on the main thread, after the
                // offset is final.
                handler.post(() -> {
                    if (onItemSelectedListener != null && getItemsCount() > 0) {
                        onItemSelectedListener.onItemSelected(getCurrentItem());
                    }
                });
            } else {
                float step = remaining / 10F;
                totalScrollY += Math.abs(step) < 1 ? Math.signum(remaining) : step;
            }
            handler.sendEmptyMessage(WheelHandler.FLAG_INVALIDATE);
        }
    }
}
