/*
 * Builds one independent wheel per item list inside a horizontal LinearLayout that it adds to the
 * host picker. Each wheel gets its own adapter over its list and starts on row 0. No selection
 * listener links the wheels, so choosing a row in one leaves the others alone.
 */
package com.hikvision.minerva.c_ym_basiclib.ui.widget.wheel.picker;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.hikvision.minerva.c_ym_basiclib.ui.widget.wheel.adapter.PickerAdapter;
import com.hikvision.minerva.c_ym_basiclib.ui.widget.wheel.data.PickerItem;
import com.hikvision.minerva.c_ym_basiclib.ui.widget.wheel.view.WheelView;

import java.util.LinkedList;
import java.util.List;

class ItemWheelPickerDelegate extends AbstractWheelPickerDelegate {

    /**
     * Holds the same value as the inherited context field.
     */
    private Context context;
    private ViewGroup container;

    public ItemWheelPickerDelegate(WheelPicker picker, Context context) {
        super(picker, context);
        this.context = context;
        container = new LinearLayout(context);
        ((LinearLayout) container).setGravity(Gravity.NO_GRAVITY);
        // Keeps the parent's state save and restore pass from reaching this container and its
        // wheels.
        container.setSaveFromParentEnabled(false);
        picker.addView(container);
    }

    @Override
    public <D extends PickerItem> void setItems(List<D>[] items) {
        container.removeAllViews();
        wheels = new LinkedList<>();
        for (int i = 0; i < items.length; i++) {
            List<D> nextNodes = items[i];
            ItemAdapter<D> adapter = new ItemAdapter<>();
            // Set before setAdapter, while no observer is registered yet.
            adapter.setItems(nextNodes);
            WheelView wheel = new WheelView(context);
            // Width 0 with weight 1 splits the row evenly: three lists give three wheels of a
            // third each. An empty array leaves wheels as an empty list.
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT);
            lp.weight = 1;
            wheel.setLayoutParams(lp);
            wheel.setAdapter(adapter);
            wheel.setSelectItem(0);

            wheels.add(wheel);
            container.addView(wheel);
        }
    }

    @Override
    public void measure() {

    }

    private class ItemAdapter<T extends PickerItem> extends PickerAdapter {
        private List<T> items;

        void setItems(List<T> items) {
            this.items = items;
        }

        @Override
        public int getCount() {
            return items != null ? items.size() : 0;
        }

        @Override
        public Object getItem(int position) {
            return items != null ? items.get(position) : null;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View view;
            // A recycled view is refilled by the item at this position; without one, the item
            // creates a fresh view.
            if (convertView != null) {
                items.get(position).bindView(parent, convertView, position);
                view = convertView;
            } else {
                view = items.get(position).createView(parent);
            }
            return view;
        }
    }

}
