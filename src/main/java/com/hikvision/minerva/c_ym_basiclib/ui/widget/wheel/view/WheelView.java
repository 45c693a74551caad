/*
 * Draws an Adapter's views as wheel rows without adding them as children. Each visible position is
 * fetched into one of a few cached slot views, measured, laid out at the origin and drawn
 * translated to its place around the centre line. Adapter changes reach dataChanged through the
 * registered observer, which clears the cached height and width and lets AbsWheelView clamp and
 * report the selection again. Row 0's measured height is used for every row, and the view asks for
 * VISIBLE_ITEMS rows of that height.
 */
package com.hikvision.minerva.c_ym_basiclib.ui.widget.wheel.view;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Adapter;

/**
 * Wheel whose items are the views of an Adapter. The row views are not children: each visible
 * row is bound, measured and drawn in onDraw, the centre one in the selected state.
 */
public class WheelView extends AbsWheelView {

    private final DataSetObserver observer = new DataSetObserver() {
        @Override
        public void onChanged() {
            dataChanged();
        }

        @Override
        public void onInvalidated() {
            dataChanged();
        }
    };
    /**
     * Slot cache of row views, picked by position modulo its length of 9.
     */
    private final View[] rows = new View[VISIBLE_ITEMS + 4];
    private final Paint dividerPaint = new Paint();
    private Adapter adapter;
    private int itemHeight;
    /**
     * -1 marks the width as not yet measured, as 0 does for itemHeight.
     */
    private int maxItemWidth = -1;
    private int cameraOffsetX;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        dividerPaint.setColor(0xffdddddd);
    }

    public void setAdapter(Adapter adapter) {
        // The observer moves to the new adapter, so changes in the old one no longer reach this
        // view.
        if (this.adapter != null) {
            this.adapter.unregisterDataSetObserver(observer);
        }
        this.adapter = adapter;
        if (adapter != null) {
            adapter.registerDataSetObserver(observer);
        }
        dataChanged();
    }

    public Adapter getAdapter() {
        return adapter;
    }

    private void dataChanged() {
        itemHeight = 0;
        maxItemWidth = -1;
        onDataChanged();
    }

    /**
     * Horizontal offset for a 3D camera; kept for the picker's layout, not used in drawing.
     */
    public void setCameraOffsetX(int cameraOffsetX) {
        this.cameraOffsetX = cameraOffsetX;
    }

    public int getMaxItemWidth() {
        if (maxItemWidth < 0) {
            maxItemWidth = 0;
            for (int i = 0; i < getItemCount(); i++) {
                // Measures every item without limits through slot 0's view, so the width fits the
                // widest item. Slot 0 then holds the last item until bindRow refills it.
                View row = rows[0] = adapter.getView(i, rows[0], this);
                row.measure(MeasureSpec.UNSPECIFIED, MeasureSpec.UNSPECIFIED);
                maxItemWidth = Math.max(maxItemWidth, row.getMeasuredWidth());
            }
        }
        return maxItemWidth;
    }

    @Override
    protected int getItemCount() {
        return adapter == null ? 0 : adapter.getCount();
    }

    @Override
    protected int getItemHeight() {
        if (itemHeight == 0 && getItemCount() > 0) {
            itemHeight = bindRow(0).getMeasuredHeight();
        }
        // At least 1, so AbsWheelView's divisions by the height never divide by zero on an empty
        // wheel or a zero-height row.
        return Math.max(itemHeight, 1);
    }

    private View bindRow(int position) {
        // Positions 9 apart share a slot. When the view is five rows tall, one draw covers at most
        // 9 positions, so each gets its own slot.
        int slot = position % rows.length;
        View row = rows[slot] = adapter.getView(position, rows[slot], this);
        int width = getWidth() - getPaddingLeft() - getPaddingRight();
        // Rows may take up to the content width; before the first layout the width is 0 and rows
        // are measured without a limit.
        row.measure(width > 0 ? MeasureSpec.makeMeasureSpec(width, MeasureSpec.AT_MOST) : MeasureSpec.UNSPECIFIED,
                MeasureSpec.UNSPECIFIED);
        // Rows are placed at the origin, and onDraw moves the canvas to each row's position.
        row.layout(0, 0, row.getMeasuredWidth(), row.getMeasuredHeight());
        return row;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int w = getMaxItemWidth() + getPaddingLeft() + getPaddingRight();
        int h = getItemHeight() * VISIBLE_ITEMS + getPaddingTop() + getPaddingBottom();
        // resolveSize applies the parent's exact or at-most limits; otherwise the view is as wide
        // as its widest item and five rows tall.
        setMeasuredDimension(resolveSize(w, widthMeasureSpec), resolveSize(h, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int count = getItemCount();
        if (count == 0) {
            return;
        }
        int height = getItemHeight();
        float centerY = getHeight() / 2F;
        // Uses the same rounding and clamping as the base class, so the highlighted row is the one
        // that would be selected if the scroll stopped now.
        int centre = Math.max(0, Math.min(count - 1, Math.round(scrollPosition)));
        // Draws from one row past the top edge to one row past the bottom edge: at scrollPosition
        // 10 with half the height equal to 2.5 rows, rows 6 to 14 are drawn, trimmed to the data.
        int first = Math.max(0, (int) Math.floor(scrollPosition - centerY / height) - 1);
        int last = Math.min(count - 1, (int) Math.ceil(scrollPosition + centerY / height) + 1);
        for (int i = first; i <= last; i++) {
            View row = bindRow(i);
            row.setSelected(i == centre);
            // Row i is centred (i - scrollPosition) rows from the centre line: row 3 at
            // scrollPosition 2.5 with a height of 60 is centred 30 px below it.
            float top = centerY + (i - scrollPosition) * height - row.getMeasuredHeight() / 2F;
            canvas.save();
            canvas.translate((getWidth() - row.getMeasuredWidth()) / 2F, top);
            row.draw(canvas);
            canvas.restore();
        }
        // Two lines frame the centre row's band.
        canvas.drawLine(0, centerY - height / 2F, getWidth(), centerY - height / 2F, dividerPaint);
        canvas.drawLine(0, centerY + height / 2F, getWidth(), centerY + height / 2F, dividerPaint);
    }
}
