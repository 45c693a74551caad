/*
 * Shows full-size photos one per page in an Android pager. setPics hands over the list and
 * refreshes the pager. instantiateItem builds a PhotoView page for a position, loads its picture
 * and attaches it. destroyItem detaches that page again. A tap on any photo goes to the single
 * optional OnPicClickListener.
 */
package com.hikvision.minerva.classphoto.album.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.github.chrisbanes.photoview.PhotoView;
import com.hikvision.minerva.b_ym_campus.R;
import com.hikvision.minerva.c_ym_basiclib.oss.PicBean;
import com.hikvision.minerva.classphoto.util.PhotoLoader;

import java.util.ArrayList;

public class AlbumBigAdapter extends PagerAdapter {
    private Context context;
    /**
     * Stored by reference, not copied, and left null until setPics runs.
     */
    private ArrayList<PicBean> pics;
    private OnPicClickListener listener;

    public AlbumBigAdapter(Context context) {
        this.context = context;
    }

    public void setPics(ArrayList<PicBean> pics) {
        this.pics = pics;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // Dereferences pics directly, so setPics must be called before the pager asks for the
        // count.
        return pics.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // Inflated with no parent so the layout is not attached here; the page is added to the
        // container explicitly a few lines below.
        View view = LayoutInflater.from(context).inflate(R.layout.ym_campus_classphoto_bigitem, null, false);
        PhotoView imageView = (PhotoView) view.findViewById(R.id.photoview);
        imageView.setOnClickListener(v -> onPhotoClick(v));
        String picUrl = pics.get(position).getPicUrl();
        // The default big-picture drawable is shown until the thumbnail for this URL arrives.
        PhotoLoader.loadSmallThumbnailWithPlaceholder(context, picUrl, R.drawable.ym_campus_classphoto_defaultbigpic, imageView);
        container.addView(view);
        // The returned view is also the page key, which isViewFromObject relies on.
        return view;
    }

    private void onPhotoClick(View v) {
        if(listener != null) {
            listener.onPicClick();
        }
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        View v = ((View) object);
        container.removeView(v);
    }

    @Override
    public boolean isViewFromObject(View view, Object o) {
        // Matches a page to its key by identity, because instantiateItem returns the page view
        // itself as the key.
        return view == o;
    }

    @Override
    public int getItemPosition(Object object) {
        // Reporting every page as gone makes the pager rebuild all pages on each
        // notifyDataSetChanged, so a new list from setPics is always redrawn.
        return POSITION_NONE;
    }

    public interface OnPicClickListener {
        void onPicClick();
    }
    public void setOnPicClickListener(OnPicClickListener listener) {
        this.listener = listener;
    }
}
