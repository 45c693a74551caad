/*
 * Generic BaseAdapter over a List that leaves row binding to subclasses. getView obtains a reused
 * or new ItemViewHolder for the row layout and then calls convert with the item at that position.
 * Because convert runs on every bind, it must set every view it touches.
 */
package com.hikvision.minerva.classvideo.album.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.List;

public abstract class BaseListAdapter<T> extends BaseAdapter {

    /**
     * Kept by reference, so changes to the caller's list appear after notifyDataSetChanged.
     */
    protected List<T> items;
    protected Context context;
    protected LayoutInflater inflater;
    protected final int layoutResId;

    public BaseListAdapter(Context context, List<T> data, int layoutResId) {
        this.context = context;
        this.inflater = LayoutInflater.from(this.context);
        this.items = data;
        this.layoutResId = layoutResId;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public T getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids are not stable across inserts or removals.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ItemViewHolder viewHolder = createViewHolder(position, convertView, parent);
        convert(viewHolder, getItem(position), position);
        return viewHolder.getItemView();
    }


    private ItemViewHolder createViewHolder(int position, View convertView, ViewGroup parent) {
        ItemViewHolder holder = ItemViewHolder.obtain(context, convertView, parent, layoutResId, position);
        return holder;
    }

    public abstract void convert(ItemViewHolder holder, T item, int position);
}
