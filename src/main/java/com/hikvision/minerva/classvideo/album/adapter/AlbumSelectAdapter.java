/*
 * Fills rows with VideoBean thumbnails and tracks which of them the user has picked.
 * BaseListAdapter.getView calls convert for each row, which resets the reused row, loads the
 * thumbnail and wires two click targets. The select frame toggles membership in selectedVideos,
 * subject to a size check and an optional upper limit. A tap on the image itself is forwarded to
 * the listener as a plain item click. Selection changes reach OnItemSelectListener only after the
 * list and the button image have been updated.
 */
package com.hikvision.minerva.classvideo.album.adapter;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.hikvision.minerva.b_ym_campus.R;
import com.hikvision.minerva.c_ym_basiclib.oss.VideoBean;
import com.hikvision.minerva.c_ym_basiclib.ui.widget.ToastUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 自定义viewHolder的选择Adapter
 *
 */
public class AlbumSelectAdapter extends BaseListAdapter<VideoBean> {

    /**
     * Holds the picked items in the order they were chosen; contains and remove rely on VideoBean
     * equality. getSelectedVideos returns this live list, not a copy.
     */
    private ArrayList<VideoBean> selectedVideos = new ArrayList<>();

    private boolean selectable = true;

    private OnItemSelectListener selectionListener = null;

    /**
     * The default of -1, or any value of 0 or below, means no limit, because onSelectClick checks
     * maxCount > 0 before comparing.
     */
    private int maxCount = -1;

    public AlbumSelectAdapter(Context context, int layoutResId, List<VideoBean> data) {
        super(context, data, layoutResId);
    }


    public ArrayList<VideoBean> getSelectedVideos() {
        return selectedVideos;
    }

    /**
     * 最大的选择数量
     */
    public void setMaxCount(int maxPicNum) {
        this.maxCount = maxPicNum;
    }

    /**
     * 填充条目布局
     */
    @Override
    public void convert(ItemViewHolder holder, VideoBean item, final int position) {
        // Rows are reused, so both images are reset to their defaults before this item's thumbnail
        // and selected state are applied; otherwise a recycled row could keep the previous item's
        // tick.
        holder.setImageResource(R.id.id_item_image, R.drawable.ym_imagemanager_album_pictures_no);
        holder.setImageResource(R.id.id_item_select, R.drawable.ym_campus_classphoto_unselected);
        holder.setImageUrl(R.id.id_item_image, item.getVideoUrl());

        ImageView mImageView = holder.findView(R.id.id_item_image);
        FrameLayout buttonLayout = holder.findView(R.id.fl_item_select);
        ImageView selectButton = holder.findView(R.id.id_item_select);
        //只查看
        if (!selectable) {
            selectButton.setVisibility(View.GONE);
        }

        buttonLayout.setOnClickListener(v -> onSelectClick(item, selectButton, position, v));
        mImageView.setOnClickListener(v -> onImageClick(position, item, v));
        if (selectedVideos.contains(item)) {
            selectButton.setImageResource(R.drawable.ym_campus_classphoto_selected);
        }
    }

    private void onSelectClick(VideoBean item, ImageView selectButton, int position, View v) {
        // Items whose getVideoSize() exceeds 204800 (200 * 1024) can be neither selected nor
        // deselected; only the toast is shown.
        if (item.getVideoSize() > 200 * 1024) {
            ToastUtil.show("上传视频大小需在200M内");
            return;
        }
        //已选中则取消选中
        if (selectedVideos.contains(item)) {
            selectedVideos.remove(item);
            selectButton.setImageResource(R.drawable.ym_campus_classphoto_unselected);
            if (selectionListener != null) {
                selectionListener.onItemSelectChanged(false, position, item);
            }
        } else {
            // Example: with maxCount 3 and three items already chosen, a fourth tap shows the
            // limit message and leaves the list unchanged.
            if (maxCount > 0 && selectedVideos.size() >= maxCount) {
                ToastUtil.show(context.getString(R.string.ym_campus_string_videomannum, ""+maxCount));
            } else {
                selectedVideos.add(item);
                selectButton.setImageResource(R.drawable.ym_campus_classphoto_selected);
                if (selectionListener != null) {
                    selectionListener.onItemSelectChanged(true, position, item);
                }
            }
        }


    }

    private void onImageClick(int position, VideoBean item, View v) {
        if (selectionListener != null){
            selectionListener.onItemClick(position, item);
        }
    }

    public void setSelectionListener(OnItemSelectListener listener) {
        this.selectionListener = listener;
    }

    /**
     * 条目选中监听
     */
    public interface OnItemSelectListener {

        void onItemClick(int itemPosition, VideoBean item);

        void onItemSelectChanged(boolean isChecked, int itemPosition, VideoBean item);

    }

}
