/*
 * Pager adapter that inflates one zoomable PhotoView page per path in its own copy of the list and
 * loads each path with Glide. Page taps are forwarded with their position and path to an optional
 * click listener. removeItem deletes a path, refreshes the pager and notifies an optional data
 * listener. getItemPosition returns POSITION_NONE, so every notifyDataSetChanged makes the pager
 * drop and rebuild its pages.
 */
package com.hikvision.minerva.c_ym_basiclib.ui.activity.photopreview.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;
import com.github.chrisbanes.photoview.PhotoView;
import com.hikvision.minerva.c_ym_basiclib.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 内容简单描述：图片预览Adapter
 */
public class PhotoListPreviewAdapter extends PagerAdapter {

    private List<String> photos;

    private Context context;

    private OnItemClickListener itemClickListener;

    private OnDataChangeListener dataChangeListener;

    public PhotoListPreviewAdapter(Context context, List<String> photos) {
        this.context = context;
        // The field is always null at this point, so each adapter gets a fresh list holding a copy
        // of the paths; a null argument leaves it empty.
        if (this.photos == null) {
            this.photos = new ArrayList<>();
        }
        if(photos != null) {
            this.photos.addAll(photos);
        }
    }


    /**
     * 图片数量
     */
    @Override
    public int getCount() {
        return photos.size();
    }


    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // Inflated without a parent and added to the container by hand below; the view itself is
        // the page key, as isViewFromObject checks.
        final View view = LayoutInflater.from(context).inflate(R.layout.ym_basiclib_photo_list_preview_item, null, false);
        final PhotoView photoView = view.findViewById(R.id.photoview);
        final String url = photos.get(position);

        if (isUrl(url)) {
            Glide.with(context).load(url).placeholder(R.drawable.ym_basiclib_img_large_placeholder_ic).into(photoView);
        } else {
            Glide.with(context).load(url).placeholder(R.drawable.ym_basiclib_img_large_placeholder_ic).into(photoView);
        }

        // The captured position stays valid after removals, because POSITION_NONE forces every
        // page to be recreated with its new position.
        view.setOnClickListener(v -> notifyItemClick(position, url, v));
        container.addView(view);
        return view;
    }


    private void notifyItemClick(int position, String url, View v) {
        if (itemClickListener != null) {
            itemClickListener.onItemClick(position, url);
        }
    }

    /**
     * 销毁
     */
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }



    @Override
    public boolean isViewFromObject(View view, Object o) {
        return view == o;
    }


    public static boolean isUrl(String path) {
        // True for any non-empty path containing "http", which covers https addresses too; a local
        // path such as "/sdcard/a.jpg" gives false.
        return !TextUtils.isEmpty(path) && (path.contains("http") || path.equals("https"));
    }


    /**
     * 删除一张照片
     */
    public void removeItem(int index) {
        // Out-of-range indexes are ignored silently, with no refresh or callback.
        if (index < 0 || index >= photos.size()) {
            return;
        }
        photos.remove(index);
        notifyDataSetChanged();
        if (dataChangeListener != null) {
            dataChangeListener.onDataChanged(photos);
        }
    }


    public interface OnItemClickListener {
        void onItemClick(int position, String url);
    }


    public interface OnDataChangeListener {
        void onDataChanged(List<String> photos);
    }


    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }


    /**
     * 获取图片列表
     */
    public List<String> getPhotos() {
        // Returns the live list, so callers see removals and any change they make alters what the
        // pager shows.
        return photos;
    }

    public void setOnItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }


}
