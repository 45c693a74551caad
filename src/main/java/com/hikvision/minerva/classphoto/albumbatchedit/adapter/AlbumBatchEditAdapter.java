/*
 * Drives a list of albums in which the user ticks albums for a batch operation. Each bind in
 * convert fills in the name and cover, then wires the select frame to toggleSelection and the
 * cover to onImageClicked. The adapter keeps its own list of chosen albums, seeded by the
 * constructor or by setSelectedItems. toggleSelection refuses published albums and enforces an
 * optional cap. It reports each change, and each cover tap, through the single
 * OnItemSelectListener that is set with setListener.
 */
package com.hikvision.minerva.classphoto.albumbatchedit.adapter;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.hikvision.minerva.b_ym_campus.R;
import com.hikvision.minerva.c_ym_basiclib.ui.widget.ToastUtil;
import com.hikvision.minerva.classphoto.album.adapter.BaseListAdapter;
import com.hikvision.minerva.classphoto.album.adapter.ViewHolder;
import com.hikvision.minerva.classphoto.util.PublishHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * 相册编辑adapter
 */
public class AlbumBatchEditAdapter extends BaseListAdapter<AlbumItem> {

    /** 已选的相册 */
    private ArrayList<AlbumItem> selectedItems = new ArrayList<>();
    /** 是否需要选择，默认需要选择 */
    private boolean mSelectable = true;

    /** 最大可以选择的数量 */
    private int maxSelectCount = -1;

    /**
     * The incoming selection is copied into the adapter's own list, so later changes to the
     * caller's list are not seen; a null or empty list leaves nothing selected.
     */
    public AlbumBatchEditAdapter(Context context, int layoutId, List<AlbumItem> mDatas, ArrayList<AlbumItem> selectedStrings) {
        super(context, mDatas, layoutId);
        if (selectedStrings != null && selectedStrings.size() > 0) {
            this.selectedItems.addAll(selectedStrings);
        }
    }

    /**
     * Returns the live list rather than a copy, so a caller that edits it changes what convert and
     * toggleSelection see.
     */
    public ArrayList<AlbumItem> getSelectedItems() {
        return selectedItems;
    }

    /**
     * Replaces the selection with a copy of items; ArrayList.addAll throws on null, so callers
     * must pass a list, even an empty one.
     */
    public void setSelectedItems(ArrayList<AlbumItem> items) {
        this.selectedItems.clear();
        this.selectedItems.addAll(items);
    }

    @Override
    public void convert(ViewHolder viewHolder, AlbumItem item, int position) {
        viewHolder.setText(R.id.tv_albumname, item.getAlbumName());
        // The placeholder cover and the unselected icon are set first, so an item that is not in
        // selectedItems is never shown with a tick.
        viewHolder.setImageResource(R.id.id_item_image, R.drawable.ym_imagemanager_album_pictures_no);
        viewHolder.setImageResource(R.id.id_item_select, R.drawable.ym_campus_classphoto_unselected);
        viewHolder.loadImage(R.id.id_item_image, item.getCoverUrl());
        ImageView ivThumb = (ImageView) viewHolder.findView(R.id.id_item_image);
        FrameLayout flSelect = (FrameLayout) viewHolder.findView(R.id.fl_item_select);
        ImageView ivSelect = (ImageView) viewHolder.findView(R.id.id_item_select);
        // Only the icon is hidden; the frame still gets its click listener below.
        if (!mSelectable) {
            ivSelect.setVisibility(View.GONE);
        }
        flSelect.setOnClickListener(v -> toggleSelection(item, ivSelect, position, v));
        ivThumb.setOnClickListener(v -> onImageClicked(position, item, v));
        // contains relies on AlbumItem.equals, so a match is by album id, not by object identity.
        if (selectedItems.contains(item)) {
            ivSelect.setImageResource(R.drawable.ym_campus_classphoto_selected);
        }
    }

    /**
     * Published albums (PUBLISH or PREPUBLISH) are refused with a toast and left unchanged.
     * Deselecting is otherwise always allowed. Selecting is capped only when maxSelectCount is
     * above zero; the default of -1 means no cap. For example, with a cap of 3 and 3 albums
     * already chosen, tapping a fourth shows the max-select toast and neither the list nor the
     * icon changes.
     */
    private void toggleSelection(AlbumItem item, ImageView ivSelect, int position, View v) {
        if (PublishHelper.isPublishedStatus(item.getStatus())) {
            ToastUtil.show("发布后的相册不支持删除");
            return;
        }
        if (selectedItems.contains(item)) {
            selectedItems.remove(item);
            ivSelect.setImageResource(R.drawable.ym_campus_classphoto_unselected);
            if (listener != null) {
                listener.onSelectionChanged(false, position, item);
            }
        } else {
            if (maxSelectCount > 0 && selectedItems.size() >= maxSelectCount) {
                ToastUtil.show(context.getString(R.string.ym_campus_imagemanager_max_select, "" + maxSelectCount));
                return;
            }
            selectedItems.add(item);
            ivSelect.setImageResource(R.drawable.ym_campus_classphoto_selected);
            if (listener != null) {
                listener.onSelectionChanged(true, position, item);
            }
        }
    }

    /**
     * Cover taps are only forwarded; nothing happens if no listener is set.
     */
    private void onImageClicked(int position, AlbumItem item, View v) {
        if (listener != null) {
            listener.onItemImageClick(position, item);
        }
    }

    /** 监听器对象 */
    private OnItemSelectListener listener = null;

    /** 为adapter设置监听器 */
    public void setListener(OnItemSelectListener listener) {
        this.listener = listener;
    }

    /** 监听接口 */
    public interface OnItemSelectListener {
        /**
         * 选中状态变化
         *
         * @param isSelected 是否被选中
         * @param position   当前position
         * @param item       对应的item
         */
        void onSelectionChanged(boolean isSelected, int position, AlbumItem item);

        /**
         * 点击图片
         *
         * @param position 当前position
         * @param item     对应item
         */
        void onItemImageClick(int position, AlbumItem item);
    }
}
