/*
 * Base adapter for wheel rows that sends observer registration and change notices through one
 * DataSetObservable it owns, so a subclass only supplies getCount, getItem, getItemId and getView.
 * The other Adapter queries get fixed answers: one view type, no stable ids, no autofill options,
 * and emptiness taken from getCount.
 */
package com.hikvision.minerva.c_ym_basiclib.ui.widget.wheel.adapter;

import android.database.DataSetObservable;
import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

public abstract class PickerAdapter extends BaseAdapter {
    /**
     * Every register, unregister and notify override below uses this object, so observers and
     * notices stay together on it.
     */
    private DataSetObservable observable = new DataSetObservable();

    public PickerAdapter() {
        super();
    }

    @Override
    public void registerDataSetObserver(DataSetObserver observer) {
        // Android's Observable throws IllegalArgumentException for a null observer or one already
        // registered.
        observable.registerObserver(observer);
    }

    @Override
    public void unregisterDataSetObserver(DataSetObserver observer) {
        observable.unregisterObserver(observer);
    }

    @Override
    public void notifyDataSetChanged() {
        observable.notifyChanged();
    }

    @Override
    public void notifyDataSetInvalidated() {
        observable.notifyInvalidated();
    }

    @Override
    @Deprecated
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        return null;
    }

    @Override
    @Deprecated
    public int getViewTypeCount() {
        return 1;
    }

    @Override
    @Deprecated
    public int getItemViewType(int position) {
        return 0;
    }

    @Override
    @Deprecated
    public boolean isEmpty() {
        return getCount() == 0;
    }

    @Override
    @Deprecated
    public CharSequence[] getAutofillOptions() {
        return new CharSequence[0];
    }

}
