/*
 * Binds a list of draft rows into a RecyclerView, inflating one draft item per row, with a normal
 * mode and an edit mode chosen by the editMode flag. In normal mode a tap goes to the item-click
 * listener and the publish text goes to the check-click listener. In edit mode the check icon
 * replaces the publish text, and a tap toggles the row's isSelected flag. After each toggle every
 * row is recounted and the all-choose listener is told whether all rows are selected. Selection is
 * stored on the row objects themselves, so rebinding a recycled holder redraws it from isSelected.
 */
package com.hikvision.minerva.b_ym_campus.function.campuspublicity.publicitydrafts.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.hikvision.minerva.b_ym_campus.R;
import com.hikvision.minerva.b_ym_campus.bean.CampusPublicityResRow;
import com.hikvision.minerva.c_ym_basiclib.util.ScreenUtils;

import java.util.List;

/**
 * 校园圈草稿箱适配器
 */
public class CampusDraftsListAdapter extends RecyclerView.Adapter {

    /**
     * Receives taps only while editMode is false; when it is null, taps outside edit mode do
     * nothing.
     */
    private OnItemClickListener itemClickListener;

    private OnItemLongClickListener itemLongClickListener;

    /**
     * Receives taps on the publish text, which is visible only outside edit mode.
     */
    private OnCheckClickListener checkClickListener;

    /**
     * Told after each edit-mode toggle whether every row is now selected.
     */
    private OnAllChooseListener allChooseListener;

    private Context context;
    private List<CampusPublicityResRow> rows;
    private Drawable uncheckedDrawable;
    private Drawable checkedDrawable;

    /**
     * When true, bound items show the check icon and hide the publish text, and taps toggle
     * selection instead of being forwarded.
     */
    private boolean editMode;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createDraftsVH(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindDraftsVH((DraftsVH) holder,position);
    }

    @Override
    public int getItemCount() {
        return rows.size();
    }

    /**
     * 草稿项VH
     */
    public static class DraftsVH extends RecyclerView.ViewHolder {
        View rootView;
        ImageView checkIv;
        TextView titleTv;
        TextView timeTv;
        TextView publishTv;
        LinearLayout timeLayout;
        private LinearLayout container;
        public DraftsVH(View itemView) {
            super(itemView);
            rootView = itemView;
            checkIv = itemView.findViewById(R.id.drafts_item_id_check_iv);
            titleTv = itemView.findViewById(R.id.drafts_item_id_title);
            timeTv = itemView.findViewById(R.id.drafts_item_id_time);
            publishTv = itemView.findViewById(R.id.drafts_item_id_publish);
            timeLayout = itemView.findViewById(R.id.drafts_item_id_time_ll);
            container = itemView.findViewById(R.id.item_id_container);
        }
    }

    public DraftsVH createDraftsVH(ViewGroup parent, int type) {
        View view = LayoutInflater.from(context).inflate(R.layout.ym_campus_layout_item_drafts_content,parent,false);
        DraftsVH draftsVH = new DraftsVH(view);
        return draftsVH;
    }

    public void bindDraftsVH(final DraftsVH holder, final int position) {

        if(position < 0 || position > getItemCount())
            return;

        final CampusPublicityResRow row = rows.get(position);
        // The first item gets an 8dp top margin and all others 2dp, each with 14dp left and right,
        // so the list starts with a larger gap; the params object is changed and then set back so
        // the layout is requested again.
        LinearLayout.LayoutParams containerParams = (LinearLayout.LayoutParams)holder.container.getLayoutParams();
        if (position == 0) {
            containerParams.setMargins(ScreenUtils.dp2px(context,14),ScreenUtils.dp2px(context,8),ScreenUtils.dp2px(context,14),0);
        }
        else {
            containerParams.setMargins(ScreenUtils.dp2px(context,14),ScreenUtils.dp2px(context,2),ScreenUtils.dp2px(context,14),0);
        }
        holder.container.setLayoutParams(containerParams);

        if(!TextUtils.isEmpty(row.getPublicityTitle())) {
            holder.titleTv.setText(Html.fromHtml(row.getPublicityTitle()));
            // The line count is only known once the TextView has been laid out, so the time-row
            // margin is adjusted in a posted runnable rather than right after setText.
            holder.titleTv.post(new Runnable() {
                @Override
                public void run() {
                    adjustTitleMargin(holder);
                }
            });
        }
        else {
            holder.titleTv.setText("");
        }

        if(!TextUtils.isEmpty(row.getCreateTime()))
            holder.timeTv.setText(row.getCreateTime());

        if (editMode) {
            holder.checkIv.setVisibility(View.VISIBLE);
            holder.publishTv.setVisibility(View.GONE);
        }
        else {
            holder.checkIv.setVisibility(View.GONE);
            holder.publishTv.setVisibility(View.VISIBLE);
        }

        // Listeners are set again on every bind because the holder is recycled and these lambdas
        // capture this bind's position, row and holder.
        holder.rootView.setOnClickListener(v->handleItemClick(row,holder,position,v));
        holder.rootView.setOnLongClickListener(v->handleItemLongClick(position,row,v));
        holder.publishTv.setOnClickListener(v->handleCheckClick(position,row,v));

        // The icon comes from the row's stored flag, so a toggled row keeps its state when it is
        // scrolled away and bound again.
        if (row.isSelected) {
            holder.checkIv.setImageDrawable(checkedDrawable);
        }
        else {
            holder.checkIv.setImageDrawable(uncheckedDrawable);
        }
    }

    /**
     * Gives the time row a 10dp top margin under a one-line title, or under one not yet laid out
     * where the count is 0, and 4dp under a wrapped title; for example, a two-line title gets 4dp.
     */
    private void adjustTitleMargin(DraftsVH holder) {
        int lineCount = holder.titleTv.getLineCount();
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) holder.timeLayout.getLayoutParams();
        if (lineCount <= 1) {
            layoutParams.setMargins(0,ScreenUtils.dp2px(context,10),0,0);
        }
        else {
            layoutParams.setMargins(0,ScreenUtils.dp2px(context,4),0,0);
        }
        holder.timeLayout.setLayoutParams(layoutParams);
    }

    /**
     * Only the tapped holder's icon is redrawn, with no adapter notify; the all-chosen state is
     * then recounted across all rows.
     */
    private void handleItemClick(CampusPublicityResRow row, DraftsVH holder, int position, View view) {
        if (editMode) {
            row.isSelected = !row.isSelected;
            if (row.isSelected) {
                holder.checkIv.setImageDrawable(checkedDrawable);
            }
            else {
                holder.checkIv.setImageDrawable(uncheckedDrawable);
            }
            notifyAllChooseState();
        }
        else {
            if (this.itemClickListener != null) {
                this.itemClickListener.onItemClick(position, row);
            }
        }
    }

    /**
     * Returning true consumes the long press, so the click listener does not also fire for it.
     */
    private boolean handleItemLongClick(int position, CampusPublicityResRow row, View view) {
        if (this.itemLongClickListener != null) {
            this.itemLongClickListener.onItemLongClick(position, row);
        }
        return true;
    }

    private void handleCheckClick(int position, CampusPublicityResRow row, View view) {
        if (this.checkClickListener != null) {
            this.checkClickListener.onCheckClick(position, row);
        }
    }

    /**
     * Counts selected rows and compares the count to the total: 3 rows with 2 selected gives false
     * and 3 of 3 gives true; an empty list compares 0 with 0 and gives true.
     */
    private void notifyAllChooseState() {
        int allSelectedCount = 0;
        for (CampusPublicityResRow row: rows) {
            if (row.isSelected) {
                allSelectedCount += 1;
            }
        }
        boolean isChecked = allSelectedCount == rows.size();
        if (allChooseListener != null) {
            allChooseListener.onAllChoose(isChecked);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(int position, CampusPublicityResRow row);
    }

    public interface OnItemLongClickListener {
        void onItemLongClick(int position, CampusPublicityResRow row);
    }

    public interface OnCheckClickListener {
        void onCheckClick(int position, CampusPublicityResRow row);
    }

    public interface OnAllChooseListener {
        void onAllChoose(boolean isChoose);
    }
}
