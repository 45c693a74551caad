/*
 * Draws AlbumItem cells in the grid with a check mark and owns the selection list. A tap on the
 * check area toggles the item, refusing published items and honoring an optional maximum, and then
 * tells the listener. A tap on the image is passed on as an item click. Only the defaults of
 * selectEnabled and maxSelect are used in the code here: the check is shown and there is no limit.
 */
package com.hikvision.minerva.classvideo.batchedit.adapter;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.hikvision.minerva.b_ym_campus.R;
import com.hikvision.minerva.c_ym_basiclib.ui.widget.ToastUtil;
import com.hikvision.minerva.classphoto.albumbatchedit.adapter.AlbumItem;
import com.hikvision.minerva.classvideo.album.adapter.BaseListAdapter;
import com.hikvision.minerva.classvideo.album.adapter.ItemViewHolder;

import java.util.ArrayList;
import java.util.List;

public class BatchEditAdapter extends BaseListAdapter<AlbumItem> {

    /**
     * getSelectedItems returns this live list, so callers that clear it, as the activity does
     * after a delete, change the adapter's state directly.
     */
    private ArrayList<AlbumItem> selectedItems = new ArrayList<>();
    private boolean selectEnabled = true;
    private int maxSelect = -1;
    private OnItemSelectListener onSelectListener = null;

    public BatchEditAdapter(Context context, int itemLayoutId, List<AlbumItem> images, ArrayList<AlbumItem> selected) {
        super(context, images, itemLayoutId);

        // A null or empty preselection leaves the selection empty.
        if (selected != null && selected.size() > 0) this.selectedItems.addAll(selected);
    }

    public ArrayList<AlbumItem> getSelectedItems() {
        return selectedItems;
    }

    /**
     * The contents are copied into the existing list; the argument itself is not kept.
     */
    public void setSelectedItems(ArrayList<AlbumItem> selectedItems) {
        this.selectedItems.clear();
        this.selectedItems.addAll(selectedItems);
    }

    /**
     * Compares only counts: with 3 items and 3 selected it returns true, with no check of which
     * items they are.
     */
    public boolean isAllSelected() {
        if (this.items == null) return false;

        return getSelectedItems().size() == this.items.size();
    }

    @Override
    public void convert(ItemViewHolder holder, AlbumItem item, int position) {
        holder.setImageResource(R.id.id_item_image, R.drawable.ym_imagemanager_album_pictures_no);
        // The check is first reset to unselected, because the step below only ever sets the
        // selected drawable.
        holder.setImageResource(R.id.id_item_select, R.drawable.ym_campus_classphoto_unselected);
        holder.setImageUrl(R.id.id_item_image, item.getCoverUrl());
        ImageView image = (ImageView) holder.findView(R.id.id_item_image);
        FrameLayout imageSelect = (FrameLayout) holder.findView(R.id.fl_item_select);
        ImageView imageCheck = (ImageView) holder.findView(R.id.id_item_select);
        if (!this.selectEnabled) imageCheck.setVisibility(View.GONE);

        // Listeners are set again on every bind so they capture this cell's current item and
        // position.
        imageSelect.setOnClickListener(v -> toggleSelect(item, imageCheck, position, v));
        image.setOnClickListener(v -> onImageClick(position, item, v));

        if (this.selectedItems.contains(item))
            imageCheck.setImageResource(R.drawable.ym_campus_classphoto_selected);
    }

    private void toggleSelect(AlbumItem AlbumItem, ImageView imageCheck, int position, View view) {
        // Published items cannot be selected; the toast replaces any selection change, and the
        // listener is not called.
        if(AlbumItem.getStatus().equals("PUBLISH") || AlbumItem.getStatus().equals("PREPUBLISH")){
            ToastUtil.show("发布后的相册不支持删除");
            return;
        }

        // contains and remove rely on AlbumItem equality, per ArrayList.
        if (this.selectedItems.contains(AlbumItem)) {
            this.selectedItems.remove(AlbumItem);

            imageCheck.setImageResource(R.drawable.ym_campus_classphoto_unselected);
            if (onSelectListener != null) onSelectListener.onItemSelectChanged(false, position, AlbumItem);
        } else {
            // The limit applies only when maxSelect is positive; with maxSelect 9 and 9 already
            // selected, a tenth item is refused with a toast.
            if (this.maxSelect > 0 && this.selectedItems.size() >= this.maxSelect) {
                ToastUtil.show(context.getString(R.string.ym_campus_imagemanager_max_select, "" + this.maxSelect));
                return;
            }

            this.selectedItems.add(AlbumItem);
            imageCheck.setImageResource(R.drawable.ym_campus_classphoto_selected);
            if (onSelectListener != null) onSelectListener.onItemSelectChanged(true, position, AlbumItem);
        }
    }

    private void onImageClick(int position, AlbumItem image, View view) {
        // Passes image taps to the listener, if one is set.
        if (this.onSelectListener != null) onSelectListener.onItemClick(position, image);
    }

    public void setOnItemSelectListener(OnItemSelectListener listener) {
        this.onSelectListener = listener;
    }

    public interface OnItemSelectListener {

        void onItemSelectChanged(boolean isSelected, int index, AlbumItem image);

        void onItemClick(int index, AlbumItem image);
    }
}
