/*
 * Wraps each string in a StringData item held by a private adapter, which the WheelView base binds
 * and draws. setTextList rebuilds the items and notifies the adapter. Through WheelView's
 * observer, that clears the cached sizes and selects the previous index again, clamped to the new
 * count.
 */
package com.hikvision.minerva.c_ym_basiclib.ui.widget.wheel.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.hikvision.minerva.c_ym_basiclib.ui.widget.wheel.adapter.PickerAdapter;
import com.hikvision.minerva.c_ym_basiclib.ui.widget.wheel.data.StringData;

import java.util.ArrayList;
import java.util.List;

/**
 * Wheel of plain strings. setTextList copies the list, so later changes to it need another call.
 */
public class TextWheelPicker extends WheelView {

    private final TextAdapter textAdapter = new TextAdapter();

    public TextWheelPicker(Context context) {
        this(context, null);
    }

    public TextWheelPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        setAdapter(textAdapter);
    }

    public void setTextList(List<String> texts) {
        textAdapter.setTexts(texts);
    }

    private static class TextAdapter extends PickerAdapter {
        private List<StringData> items = new ArrayList<>();

        void setTexts(List<String> texts) {
            // A fresh list on each call; null input leaves the wheel empty.
            items = new ArrayList<>();
            if (texts != null) {
                for (String text : texts) {
                    items.add(new StringData(text));
                }
            }
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public Object getItem(int position) {
            return items.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The id is the position, so ids do not follow an item across setTextList calls.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A row view that already exists is rebound in place by the item; a new one is created
            // only when none is given. WheelView passes its cached slot view here, so rows are
            // reused.
            if (convertView != null) {
                items.get(position).bindView(parent, convertView, position);
                return convertView;
            }
            return items.get(position).createView(parent);
        }
    }
}
