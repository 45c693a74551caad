/*
 * Host frame for the wheel pickers. Each setDataSource overload clears the frame and creates a
 * fresh delegate, which adds its own container as the child, then passes the data on. setAdapter,
 * setOnItemSelectedListener, onMeasure and onLayout all dereference that delegate, so one overload
 * must run before any of them.
 */
package com.hikvision.minerva.c_ym_basiclib.ui.widget.wheel.picker;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.hikvision.minerva.c_ym_basiclib.ui.widget.wheel.adapter.AdapterBase;
import com.hikvision.minerva.c_ym_basiclib.ui.widget.wheel.data.PickerItem;
import com.hikvision.minerva.c_ym_basiclib.ui.widget.wheel.data.PickerNode;

import java.util.List;

/**
 * FrameLayout host that hands data, adapter, listener, measure and layout to a delegate picked by
 * whichever setDataSource overload ran last; each call replaces the wheels of the one before.
 */
public class WheelPicker extends FrameLayout {

    private WheelPickerDelegate delegate;
    private Context context;

    public WheelPicker(Context context) {
        this(context, null);
    }

    public WheelPicker(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WheelPicker(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
    }

    public <N extends PickerNode> void setDataSource(List<N> nodes) {
        // Drops the previous delegate's container before the new delegate adds its own, so only
        // one container remains.
        removeAllViews();
        delegate = new NodeWheelPickerDelegate(this, context);
        delegate.setNodes(nodes);
    }

    /**
     * A single list of PickerItem values arrives here rather than at the node overload, since it
     * fails the PickerNode bound there.
     */
    public <D extends PickerItem> void setDataSource(List<D>... items) {
        removeAllViews();
        delegate = new ItemWheelPickerDelegate(this, context);
        delegate.setItems(items);
    }

    public void setAdapter(AdapterBase adapter) {
        delegate.setAdapter(adapter);
    }

    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        delegate.setOnItemSelectedListener(listener);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        delegate.measure();
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        delegate.layout();
    }

    public interface OnItemSelectedListener {

    }

}
