/*
 * Backs one list row. It inflates the layout once and stores itself in the root view's tag. On
 * later recycling it recovers itself from that tag instead of inflating again. Child views are
 * looked up by id and cached in a SparseArray. The setters return the holder so calls can be
 * chained.
 */
package com.hikvision.minerva.classphoto.album.adapter;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.hikvision.minerva.classphoto.util.PhotoLoader;

public class ViewHolder {
    private Context context;
    /**
     * Maps a view id to its child view so each findViewById happens once per row.
     */
    private final SparseArray<View> views;
    private View convertView;
    private int position;

    private ViewHolder(Context context, ViewGroup parent, int layoutId,
                        int position) {
        this.context = context;
        this.position = position;
        this.views = new SparseArray<View>();
        convertView = LayoutInflater.from(context).inflate(layoutId, parent,
                false);
        // The tag is how get later finds this holder again from a recycled convertView.
        convertView.setTag(this);
    }

    /**
     * 拿到一个ViewHolder对象
     */
    public static ViewHolder get(Context context, View convertView,
                                  ViewGroup parent, int layoutId, int position) {
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder(context, parent, layoutId, position);
        } else {
            // Assumes a recycled convertView was created by this class with the same layout, since
            // its tag is cast to ViewHolder.
            holder = (ViewHolder) convertView.getTag();
            holder.position = position;
        }
        return holder;
    }

    public View getConvertView() {
        return convertView;
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T findView(int viewId) {
        View view = views.get(viewId);
        // A missing id stores null, so that lookup is repeated on every call.
        if (view == null) {
            view = convertView.findViewById(viewId);
            views.put(viewId, view);
        }
        // The cast is unchecked here; a wrong target type fails with ClassCastException where the
        // caller assigns the result.
        return (T) view;
    }


    public ViewHolder setText(int resId, String text) {
        TextView mTextTextView = findView(resId);
        mTextTextView.setText(text);

        return this;
    }

    ;

    public ViewHolder setImageResource(int resId, int imgResId) {
        ImageView mImageView = findView(resId);
        mImageView.setImageResource(imgResId);
        return this;
    }

    ;

    public ViewHolder loadImage(int imageViewResId, String url) {
        ImageView mImageView = findView(imageViewResId);
        // Delegates loading to PhotoLoader's thumbnail path using the holder's context.
        PhotoLoader.loadThumbnail(this.context, url, mImageView);
        return this;
    }

}
