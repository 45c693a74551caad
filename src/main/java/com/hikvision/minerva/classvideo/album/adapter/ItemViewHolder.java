/*
 * Caches the child views of one inflated list row so that repeated binds avoid findViewById.
 * obtain creates a holder and its layout when the adapter has no row to recycle, and otherwise
 * recovers the holder stored in the row's tag. findView fills the per-row SparseArray cache
 * lazily, and the image setters build on it.
 */
package com.hikvision.minerva.classvideo.album.adapter;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.hikvision.minerva.classvideo.util.VideoImageLoader;

public class ItemViewHolder {

    private Context context;
    private int position;
    private View itemView;
    private final SparseArray<View> views;

    private ItemViewHolder(Context context, ViewGroup parent, int layoutResId, int position) {
        this.context = context;
        this.position = position;
        this.views = new SparseArray<>();
        this.itemView = LayoutInflater.from(context).inflate(layoutResId, parent, false);
        // Storing the holder in the tag is what lets obtain find it again when the same row comes
        // back as convertView.
        this.itemView.setTag(this);
    }

    /**
     * 复用视图或创建
     */
    public static ItemViewHolder obtain(Context context, View convertView, ViewGroup parent,
                                        int layoutId, int position) {
        ItemViewHolder holder;
        if (convertView == null) {
            holder = new ItemViewHolder(context, parent, layoutId, position);
        } else {
            // Assumes every convertView was created by this class; a view without this tag would
            // fail the cast or yield null.
            holder = (ItemViewHolder) convertView.getTag();
            holder.position = position;
        }
        return holder;
    }

    public View getItemView() {
        return itemView;
    }

    /**
     * 通过viewId获取控件
     */
    public <T extends View> T findView(int viewId) {
        // The cache belongs to this row, so a view id always resolves to this row's child.
        View view = views.get(viewId);
        if (view == null) {
            view = itemView.findViewById(viewId);
            views.put(viewId, view);
        }
        // Unchecked cast: the caller's target type must match the actual view class, or a
        // ClassCastException is thrown at the assignment.
        return (T) view;
    }


    public ItemViewHolder setImageResource(int viewId, int resourceId) {
        ImageView view = findView(viewId);
        view.setImageResource(resourceId);
        return this;
    }

    public ItemViewHolder setImageUrl(int viewId, String imageUrl) {
        ImageView view = findView(viewId);
        VideoImageLoader.loadThumbnail(context, imageUrl, view);
        return this;
    }
}
