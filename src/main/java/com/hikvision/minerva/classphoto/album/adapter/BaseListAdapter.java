/*
 * Provides the common list-adapter plumbing for a fixed layout and a list of items. Count and item
 * lookups read the list passed in, by reference. getView gets a recycled or new ViewHolder and
 * then hands it to the subclass's convert together with the item and its position.
 */
package com.hikvision.minerva.classphoto.album.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.List;

public abstract class BaseListAdapter<T> extends BaseAdapter {

    protected Context context;
    /**
     * Held by reference, so callers can change the list in place and call notifyDataSetChanged.
     */
    protected List<T> items;
    protected LayoutInflater inflater;
    protected final int layoutRes;

    public BaseListAdapter(Context context, List<T> items, int layoutRes) {
        this.context = context;
        inflater = LayoutInflater.from(this.context);
        this.items = items;
        this.layoutRes = layoutRes;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public T getItem(int i) {
        return items.get(i);
    }


    @Override
    public long getItemId(int i) {
        // The id is just the position, so ids do not stay with an item when the list order
        // changes.
        return i;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = obtainHolder(position, convertView, parent);
        convert(holder, getItem(position), position);
        return holder.getConvertView();
    }

    private ViewHolder obtainHolder(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = ViewHolder.get(this.context, convertView, parent, layoutRes, position);
        return holder;
    }

    /**
     * Called for both new and recycled rows, so implementations must set every view state they
     * depend on, not only the parts that differ from the default.
     */
    public abstract void convert(ViewHolder helper, T item, int position);

}
