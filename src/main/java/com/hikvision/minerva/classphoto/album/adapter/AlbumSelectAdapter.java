/*
 * Fills a grid of pictures with a tap-to-select marker on each cell. It keeps its own list of
 * selected pictures, which starts as a copy of the list passed in. A tap on the marker toggles a
 * picture in or out of that list, subject to a size check and an optional cap. A tap on the image
 * is only forwarded to the listener. Each change is reported through OnSelectListener.
 */
package com.hikvision.minerva.classphoto.album.adapter;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.hikvision.minerva.b_ym_campus.R;
import com.hikvision.minerva.c_ym_basiclib.oss.PicBean;
import com.hikvision.minerva.c_ym_basiclib.ui.widget.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class AlbumSelectAdapter extends BaseListAdapter<PicBean> {

    /**
     * Owned by the adapter: the constructor and setSelectedPics copy into it, but getSelectedPics
     * returns the live list.
     */
    private ArrayList<PicBean> selectedPics;
    private boolean showSelect;
    /**
     * A value of zero or less, including the default -1, means no cap on the number of selections.
     */
    private int maxSelect;
    private OnSelectListener listener;

    public interface OnSelectListener {
        void onSelectChanged(boolean selected, int position, PicBean bean);

        void onItemClick(int position, PicBean bean);
    }

    public ArrayList<PicBean> getSelectedPics() {
        return selectedPics;
    }

    /**
     * Replaces the contents without calling notifyDataSetChanged, so visible markers keep their
     * old state until the next redraw.
     */
    public void setSelectedPics(ArrayList<PicBean> commitPics) {
        selectedPics.clear();
        selectedPics.addAll(commitPics);
    }

    public AlbumSelectAdapter(Context context, int layoutId, List<PicBean> items, ArrayList<PicBean> selectedPics) {
        super(context, items, layoutId);
        this.selectedPics = new ArrayList<>();
        this.showSelect = true;
        this.maxSelect = -1;
        this.listener = null;
        if(selectedPics != null && selectedPics.size() > 0) {
            this.selectedPics.addAll(selectedPics);
        }
    }

    public void setMaxSelect(int maxSelect) {
        this.maxSelect = maxSelect;
    }

    @Override
    public void convert(ViewHolder helper, final PicBean bean, final int position) {
        // Recycled cells may still show the selected icon, so the icon is reset first and only
        // switched back on when the picture is in the selection.
        helper.setImageResource(R.id.id_item_select, R.drawable.ym_campus_classphoto_unselected);
        helper.loadImage(R.id.id_item_image, bean.getPicUrl());

        ImageView mImageView = helper.findView(R.id.id_item_image);
        FrameLayout mSelect = helper.findView(R.id.fl_item_select);
        ImageView mSelectIcon = helper.findView(R.id.id_item_select);
        if (!showSelect) {
            mSelectIcon.setVisibility(View.GONE);
        }

        mSelect.setOnClickListener(v -> onItemSelect(bean, mSelectIcon, position, v));
        mImageView.setOnClickListener(v -> dispatchItemClick(position, bean, v));
        // Membership uses PicBean equality via contains, so an equal but distinct bean counts as
        // selected.
        if (selectedPics.contains(bean)) {
            mSelectIcon.setImageResource(R.drawable.ym_campus_classphoto_selected);
        }
    }

    private void onItemSelect(PicBean bean, ImageView mSelect, int position, View v) {
        // A picture larger than 10 * 1024 = 10240 in getPicSize units is refused with a toast, and
        // the selection stays unchanged.
        if (bean.getPicSize() > 10 * 1024) {
            ToastUtil.show("上传图片大小需在10M内");
            return;
        }

        if (selectedPics.contains(bean)) {
            selectedPics.remove(bean);
            mSelect.setImageResource(R.drawable.ym_campus_classphoto_unselected);
            if(listener != null) {
                listener.onSelectChanged(false, position, bean);
            }
        } else {
            // With maxSelect 9 and 9 pictures already chosen, a tenth tap shows the limit toast
            // and adds nothing; with maxSelect -1 this check is skipped.
            if (maxSelect > 0 && selectedPics.size() >= maxSelect) {
                ToastUtil.show(context.getString(R.string.ym_campus_imagemanager_max_select, "" + maxSelect));
                return;
            }
            selectedPics.add(bean);
            mSelect.setImageResource(R.drawable.ym_campus_classphoto_selected);
            if(listener != null) {
                listener.onSelectChanged(true, position, bean);
            }
        }
    }

    private void dispatchItemClick(int position, PicBean picBean, View v) {
        if(listener != null) {
            listener.onItemClick(position, picBean);
        }
    }

    public void setOnSelectListener(OnSelectListener listener) {
        this.listener = listener;
    }
}
