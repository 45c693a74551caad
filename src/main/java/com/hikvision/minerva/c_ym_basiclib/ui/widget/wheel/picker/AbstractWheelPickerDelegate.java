/*
 * Shared base for wheel picker delegates. It keeps the context, host picker, wheel list, listener
 * and adapter. It gives setItems and setNodes empty bodies so each subclass overrides only the one
 * it serves, and on every layout it spreads horizontal camera offsets across the wheels.
 * Subclasses fill wheels and layout reads it. SavedState is a Parcelable view state carrying a
 * string and three ints.
 */
package com.hikvision.minerva.c_ym_basiclib.ui.widget.wheel.picker;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.view.View;

import com.hikvision.minerva.c_ym_basiclib.ui.widget.wheel.adapter.AdapterBase;
import com.hikvision.minerva.c_ym_basiclib.ui.widget.wheel.data.PickerItem;
import com.hikvision.minerva.c_ym_basiclib.ui.widget.wheel.data.PickerNode;
import com.hikvision.minerva.c_ym_basiclib.ui.widget.wheel.view.WheelView;

import java.util.List;

abstract class AbstractWheelPickerDelegate implements WheelPickerDelegate {
    protected Context context;
    protected WheelPicker picker;
    /**
     * Null until a subclass builds wheels; layout does nothing while it is null.
     */
    protected List<WheelView> wheels;
    protected WheelPicker.OnItemSelectedListener listener;

    protected AdapterBase adapter;

    public AbstractWheelPickerDelegate(WheelPicker picker, Context context) {
        this.picker = picker;
        this.context = context;
    }

    @Override
    public void setAdapter(AdapterBase adapter) {
        this.adapter = adapter;
    }

    @Override
    public <D extends PickerItem> void setItems(List<D>... items) {

    }

    @Override
    public <N extends PickerNode> void setNodes(List<N> nodes) {

    }

    @Override
    public void setOnItemSelectedListener(WheelPicker.OnItemSelectedListener listener) {
        this.listener = listener;
    }

    @Override
    public void layout() {
        if (wheels == null) {
            return;
        }
        // 计算总宽度
        int totalWidth = 0;
        for (int i = 0; i < wheels.size(); i++) {
            totalWidth += wheels.get(i).getMaxItemWidth();
        }
        // 计算每个轮子的偏移量
        int accumulatedWidth = 0;
        for (int i = 0; i < wheels.size(); i++) {
            int itemWidth = wheels.get(i).getMaxItemWidth();
            // The offset is half the distance from the wheel's centre to the row's centre.
            // Example: three wheels 100 wide give a total of 300 and offsets (0+50-150)*0.5=-50,
            // (100+50-150)*0.5=0 and (200+50-150)*0.5=50; both halvings use integer division
            // before the scaling.
            wheels.get(i).setCameraOffsetX((int) ((accumulatedWidth + itemWidth / 2 - totalWidth / 2) * 0.5));
            accumulatedWidth += itemWidth;
        }

    }

    static class SavedState extends View.BaseSavedState {
        private final String text;
        private final int index;
        private final int offset;
        private final int width;

        /**
         * Lets the framework rebuild a SavedState from a parcel.
         */
        public static final Parcelable.Creator<SavedState> CREATOR = new Parcelable.Creator<SavedState>() {
            public SavedState createFromParcel(Parcel in) {
                return new SavedState(in);
            }

            @Override
            public SavedState[] newArray(int size) {
                return new SavedState[size];
            }
        };

        /**
         * Reads the fields in the order writeToParcel writes them; changing one order without the
         * other mixes up the values.
         */
        private SavedState(Parcel in) {
            super(in);
            text = in.readString();
            index = in.readInt();
            offset = in.readInt();
            width = in.readInt();
        }

        @Override
        public void writeToParcel(Parcel out, int flags) {
            super.writeToParcel(out, flags);
            out.writeString(text);
            out.writeInt(index);
            out.writeInt(offset);
            out.writeInt(width);
        }
    }
}
