/*
 * Pages through a list of VideoBean entries in a ViewPager, showing one large cover per page that
 * VideoImageLoader.loadPreview loads at 500 by 500. Each page is built on demand, added to the
 * pager container and removed again when the pager discards it. A tap on the image reports that
 * video's file name and URL to an optional listener.
 */
package com.hikvision.minerva.classvideo.album.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.hikvision.minerva.b_ym_campus.R;
import com.hikvision.minerva.b_ym_campus.util.FileUtils;
import com.hikvision.minerva.c_ym_basiclib.oss.VideoBean;
import com.hikvision.minerva.classvideo.util.VideoImageLoader;

import java.util.ArrayList;

/**
 * 浏览相册中大图Adapter
 */
public class AlbumBigAdapter extends PagerAdapter {

    private Context context;

    /**
     * Backs getCount and is indexed by page position in both instantiateItem and dispatchPicClick.
     */
    private ArrayList<VideoBean> videos;

    private OnPicClickListener clickListener;

    public AlbumBigAdapter(Context context, ArrayList<VideoBean> videos) {
        this.context = context;
        this.videos = videos;
    }

    @Override
    public int getCount() {
        return videos.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {

        // Inflated without a parent; container.addView below attaches it, and the same View is
        // returned as the page's key object.
        View view = LayoutInflater.from(context).inflate(R.layout.ym_campus_classvideo_bigitem, null, false);
        ImageView imageView = view.findViewById(R.id.iv_video_cover);

        VideoImageLoader.loadPreview(context, videos.get(position).getVideoUrl(), imageView);

        // The position is captured per page, so each click reports the video of the page it was
        // built for.
        imageView.setOnClickListener(v -> dispatchPicClick(position, v));

        //为Viewpage添加视图
        container.addView(view);
        return view;
    }

    /**
     * Does nothing until setOnPicClickListener has been given a non-null listener.
     */
    private void dispatchPicClick(int position, View v) {
        if (clickListener != null) {
            String videoName = FileUtils.getFileName(videos.get(position).getVideoUrl());
            String videoUrl = videos.get(position).getVideoUrl();
            clickListener.onPicClick(videoName, videoUrl);
        }
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Identity comparison works because instantiateItem returns the page View itself as the
        // key object.
        return (view == object);
    }

    public void setOnPicClickListener(final OnPicClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public interface OnPicClickListener {
        void onPicClick(String videoName, String videoAddress);
    }
}
