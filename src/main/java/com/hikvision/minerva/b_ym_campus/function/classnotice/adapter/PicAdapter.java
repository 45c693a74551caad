/*
 * Shows an editable grid of pictures with an extra "add" cell, placed after the pictures or, when
 * reversed, before them. The picture list is held in one field that addPic replaces, and that
 * removePic and delete clicks shorten in place. Every change calls notifyDataSetChanged.
 * getItemCount also sets addButtonShown, which getItemViewType then reads, so view types follow
 * the count computed last. With a limit set by configureLimit, the add cell disappears once the
 * list reaches maxCount. Host code hears about add, delete and picture clicks through the three
 * listener interfaces. It tracks uploads with updatePicUrl and getFirstPendingPicId.
 */
package com.hikvision.minerva.b_ym_campus.function.classnotice.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.hikvision.minerva.b_ym_campus.R;
import com.hikvision.minerva.c_ym_basiclib.base.BaseViewHolder;
import com.hikvision.minerva.c_ym_basiclib.oss.PicBean;

import java.util.ArrayList;
import java.util.List;

public class PicAdapter extends RecyclerView.Adapter {

    /**
     * The live picture list; setPics keeps the caller's list itself, while addPic swaps in a new
     * ArrayList.
     */
    private List<PicBean>        pics       = new ArrayList<>();
    private Context              context;
    /**
     * When true, new pictures go to the front and the add cell sits at position 0.
     */
    private boolean              reversed;
    private int                  maxCount   = DEFAULT_MAX_COUNT;
    private boolean              limitEnabled = false;
    private boolean              addButtonShown = true;

    private static final int DEFAULT_MAX_COUNT = 9;

    private OnPicDeleteListener deleteListener;
    private OnPicAddListener addListener;
    private OnPicClickListener clickListener;

    public PicAdapter(Context context) {
        this.context = context;
    }

    public void setReversed(boolean reversed) {
        this.reversed = reversed;
    }

    /**
     * Expects a Boolean and, if it is true, an Integer maximum: (true, 0) gives maxCount 9, (true)
     * alone fails on the missing index and turns the limit off, and (false) leaves maxCount
     * unchanged.
     */
    public void configureLimit(Object... params) {
        try {
            limitEnabled = (Boolean) params[0];
            if (limitEnabled) {
                int max = (Integer) params[1];
                maxCount = max<=0 ? DEFAULT_MAX_COUNT : max;
            }
        } catch (Exception e) {
            e.fillInStackTrace();
            limitEnabled = false;
        }
    }

    public void setPics(List<PicBean> pics) {
        this.pics = pics;
        notifyDataSetChanged();
    }

    public class AreaPicViewHolder extends BaseViewHolder {
        ImageView image;
        ImageView deleteButton;

        public AreaPicViewHolder(View itemView) {
            super(itemView);
            image = (ImageView) itemView.findViewById(R.id.ebg_spphone_patrols_area_image);
            deleteButton = (ImageView) itemView.findViewById(R.id.ebg_spphone_patrols_delete);
        }
    }

    public class AreaCameraViewHolder extends com.hikvision.minerva.c_ym_basiclib.base.BaseViewHolder {

        public AreaCameraViewHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * Builds a new list rather than inserting into the old one, with the picture placed first when
     * reversed and last otherwise.
     */
    public void addPic(PicBean picBean) {
        List<PicBean> pics = new ArrayList<>();
        if (reversed) {
            pics.add(picBean);
            pics.addAll(this.pics);
        } else {
            pics.addAll(this.pics);
            pics.add(picBean);
        }
        this.pics = pics;
        notifyDataSetChanged();
    }


    public void removePic(int position) {
        pics.remove(position);
        notifyDataSetChanged();
    }

    public void setOnPicDeleteListener(OnPicDeleteListener listener) {
        this.deleteListener = listener;
    }

    public void setOnPicAddListener(OnPicAddListener listener) {
        this.addListener = listener;
    }

    public void setOnPicClickListener(OnPicClickListener listener) {
        this.clickListener = listener;
    }

    @Override
    public int getItemViewType(int position) {
        if (reversed) {
            // Type 1 is the add cell and type 2 a picture: with 3 pictures, not reversed,
            // positions 0-2 are type 2 and position 3 is type 1.
            return (position == 0 && addButtonShown) ? 1 : 2;
        } else {
            return (position == pics.size() && addButtonShown) ? 1 : 2;
        }
    }

    public BaseViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        if (viewType == 1) {
            View view = LayoutInflater.from(context).inflate(R.layout.ym_campus_layout_add_photo_or_video, parent, false);
            return new AreaCameraViewHolder(view);
        } else {
            View view = LayoutInflater.from(context).inflate(R.layout.ym_campus_layout_pic_item, parent, false);
            return new AreaPicViewHolder(view);
        }
    }

    public void bindHolder(BaseViewHolder holder, int position) {
        // At the limit there is no add cell, so each adapter position is a list index directly,
        // even when reversed.
        if (limitEnabled && pics.size() >= maxCount) {
            bindPicHolder(holder, position);
        } else if (position == pics.size() && !reversed || position == 0 && reversed) {
            holder.itemView.setOnClickListener(this::onAddClick);
        } else {
            if (reversed) {
                // Reversed, the add cell holds position 0, so position 2 shows picture index 1.
                bindPicHolder(holder, position - 1);
            } else {
                bindPicHolder(holder, position);
            }
        }
    }

    private void onAddClick(View view) {
        // The limit is checked again at click time, because the list may have grown since the cell
        // was bound.
        if (!(limitEnabled && pics.size() >= maxCount) && addListener != null) {
            addListener.onPicAddClick();
        }
    }

    private void bindPicHolder(BaseViewHolder holder, int position) {
        AreaPicViewHolder areaPicViewHolder = (AreaPicViewHolder) holder;
        // The click lambdas capture the list index at bind time; each mutation notifies the
        // adapter so rows rebind with current indices.
        areaPicViewHolder.deleteButton.setOnClickListener(v -> onDeleteClick(position, v));

        Glide.with(context)
                .load(pics.get(position).getPicId())
                .placeholder(R.mipmap.ym_campus_img_placeholder_ic)
                .error(R.mipmap.ym_campus_img_placeholder_ic)
                .into(areaPicViewHolder.image);

        areaPicViewHolder.image.setOnClickListener(v -> onPicItemClick(position, v));
    }

    private void onDeleteClick(int position, View view) {
        // The list is shortened before the listener runs, so the host sees the list without the
        // deleted picture.
        pics.remove(position);
        notifyDataSetChanged();
        if (deleteListener != null) {
            deleteListener.onPicDeleteClick();
        }
    }

    private void onPicItemClick(int position, View view) {
        if (clickListener != null) {
            // Hands the host the live list, not a copy.
            clickListener.onPicClick(position, pics);
        }
    }

    @Override
    public int getItemCount() {
        // With maxCount 9 and the limit on, 9 pictures give 9 items and no add cell; 8 pictures
        // give 9 items including the add cell.
        if (limitEnabled && pics.size() >= maxCount) {
            addButtonShown = false;
        } else {
            addButtonShown = true;
        }
        return (limitEnabled && pics.size() >= maxCount) ? pics.size() : pics.size() + 1;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindHolder((BaseViewHolder) holder, position);
    }

    public List<PicBean> getPics() {
        return pics;
    }

    public void updatePicUrl(String picId, String picUrl) {
        // Every entry with a matching id is updated, not only the first.
        for (int i=0; i<pics.size(); i++) {
            if (pics.get(i).getPicId().equals(picId)) {
                pics.get(i).setPicUrl(picUrl);
            }
        }
    }

    // Returns the id of the first picture that has no url yet, or null
    public String getFirstPendingPicId() {
        // TextUtils.isEmpty treats a null and an empty url alike, and the scan runs in list order,
        // so when reversed the newest pending picture is found first.
        for (int i=0; i<pics.size(); i++) {
            if (TextUtils.isEmpty(pics.get(i).getPicUrl())) {
                return pics.get(i).getPicId();
            }
        }
        return null;
    }

    public interface OnPicDeleteListener {
        void onPicDeleteClick();
    }

    public interface OnPicAddListener {
        void onPicAddClick();
    }

    public interface OnPicClickListener {
        /**
         * The index is a position in the picture list, not an adapter position.
         */
        void onPicClick(int index,  List<PicBean> pics);
    }

}
