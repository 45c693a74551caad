/*
 * Shows draft notice rows in a RecyclerView and offers an edit mode for multi-select. The adapter
 * owns its own row list; setRows, appendRows and clearRows replace, extend or empty it, and each
 * triggers a full rebind. Selection is held in each row's isSelected flag. selectAll and
 * setEditMode set every flag. In edit mode a tap toggles one row and reports through
 * OnAllChooseListener whether every row is selected. Outside edit mode, taps and long presses go
 * to the item listeners.
 */
package com.hikvision.minerva.b_ym_campus.function.classnotice.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.hikvision.minerva.b_ym_campus.R;
import com.hikvision.minerva.b_ym_campus.bean.CampusNotificationBodyRow;
import com.hikvision.minerva.c_ym_basiclib.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class CommonDraftAdapter extends RecyclerView.Adapter<CommonDraftAdapter.DraftsVH> {

    private Context context;
    private List<CampusNotificationBodyRow> rows;
    private boolean editMode = false;
    /**
     * Each listener stays null until its setter is called, and events for an unset listener are
     * dropped.
     */
    private OnItemClickListener itemClickListener;
    private OnItemLongClickListener itemLongClickListener;
    private OnAllChooseListener allChooseListener;
    /**
     * Set by selectAll and cleared by setEditMode or by deselecting a row. While true, rows passed
     * to setRows or appendRows start out selected.
     */
    private boolean allSelected = false;
    /**
     * Both check icons are loaded once in the constructor and shared by every holder.
     */
    private Drawable unselectedIcon;
    private Drawable selectedIcon;

    /**
     * Looks up the item's views once per inflated layout, so binding only sets values on them.
     */
    public static class DraftsVH extends RecyclerView.ViewHolder {

        View root;
        ImageView picView;
        ImageView checkIcon;
        TextView titleView;
        TextView timeView;
        TextView preannouncementView;
        LinearLayout preannouncementLayout;
        CardView cardView;
        View centerView;
        View topView;

        public DraftsVH(View itemView) {
            super(itemView);
            root = itemView;
            checkIcon = (ImageView) itemView.findViewById(R.id.drafts_item_id_check_iv);
            titleView = (TextView) itemView.findViewById(R.id.drafts_item_id_title);
            timeView = (TextView) itemView.findViewById(R.id.drafts_item_id_time);
            picView = itemView.findViewById(R.id.iv_pic);
            cardView = itemView.findViewById(R.id.card_view_image);
            centerView = itemView.findViewById(R.id.view_center);
            topView = itemView.findViewById(R.id.view_top);
            preannouncementView = itemView.findViewById(R.id.tv_preannouncement);
            preannouncementLayout = itemView.findViewById(R.id.tv_preannouncement_ll);
        }
    }

    /**
     * Copies the given rows into a new list owned by the adapter. A null argument gives an empty
     * adapter, and later changes to the caller's list are not seen.
     */
    public CommonDraftAdapter(Context context, List<CampusNotificationBodyRow> rows) {
        this.context = context;
        if (this.rows == null) {
            this.rows = new ArrayList<CampusNotificationBodyRow>();
        }
        if (rows != null) {
            this.rows.addAll(rows);
        }
        unselectedIcon = context.getResources().getDrawable(R.mipmap.ym_publish_check_normal_ic);
        selectedIcon = context.getResources().getDrawable(R.mipmap.ym_publish_check_selected_ic);
    }

    @Override
    public DraftsVH onCreateViewHolder(ViewGroup parent, int position) {
        LayoutInflater layoutInflater = LayoutInflater.from(context);
        View itemView = layoutInflater.inflate(R.layout.ym_campus_item_notice_draft, parent, false);
        return new DraftsVH(itemView);
    }

    @Override
    public void onBindViewHolder(DraftsVH holder_, int position) {
        if (position < 0 || position > getItemCount()) {
            return;
        }
        DraftsVH holder = holder_;
        // topView is shown only above the first row.
        if (position == 0) {
            holder.topView.setVisibility(View.VISIBLE);
        } else {
            holder.topView.setVisibility(View.GONE);
        }
        CampusNotificationBodyRow row = rows.get(position);
        if (!TextUtils.isEmpty(row.getPublicityTitle())) {
            holder.titleView.setText(Html.fromHtml( row.getPublicityTitle()));
            // The line count is only known after the title has been laid out, so the spacer is
            // sized in a posted task. A count of 0 before layout falls into the one-line case.
            holder.titleView.post(new Runnable() {
                @Override
                public void run() {
                    int line = holder.titleView.getLineCount();
                    LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) holder.centerView.getLayoutParams();
                    // For example, at density 2.0, a one-line title gives the spacer 20px, and a
                    // longer title gives it 12px.
                    if (line <= 1) {
                        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;//设置宽
                        layoutParams.height = dpToPx(context,10);//设置高
                    } else {
                        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;//设置宽
                        layoutParams.height = dpToPx(context,6);//设置高
                    }
                    holder.centerView.setLayoutParams(layoutParams);
                }
            });
        } else {
            holder.titleView.setText("");
        }
        // Time and user name each pass through toDisplayText before they are joined with a space,
        // so a null part never shows up as the text "null".
        String eTime = StringUtils.toDisplayText(row.getCreateTime()) + " " + StringUtils.toDisplayText(row.getUserName());
        holder.timeView.setText(eTime);

        // 编辑模式处理
        if (editMode) {
            // The check icon appears only in edit mode, but its drawable is set from isSelected
            // below in both modes, so it is already correct when the mode is switched.
            holder.checkIcon.setVisibility(View.VISIBLE);
        } else {
            holder.checkIcon.setVisibility(View.GONE);
        }
        //---点击与长按监听
        holder.root.setOnClickListener(v -> onItemClicked(row,holder,position,v));
        holder.root.setOnLongClickListener(v -> onItemLongClicked(position,row,v));
        if (row.isSelected) {
            holder.checkIcon.setImageDrawable(selectedIcon);
        } else {
            holder.checkIcon.setImageDrawable(unselectedIcon);
        }


        // A picture is shown only for publicity type 1 or 2 with at least one accessory. For
        // example, type 1 with two accessories shows the first; type 3 with accessories shows
        // none.
        if ((row.getPublicityType() == 1 || row.getPublicityType() == 2)
                && row.getLstAccessory() != null && row.getLstAccessory().size() > 0) {
            // getPublicityStatus is dereferenced, so every row must have a non-null status.
            // PREPUBLISH, PUBLISH and anything else each get their own background, with a separate
            // set of drawables when a picture is shown.
            if (row.getPublicityStatus().equals("PREPUBLISH")){
                holder.preannouncementView.setBackground(ContextCompat.getDrawable(context,R.drawable.ym_campus_preannouncement_bottom));
            }else if (row.getPublicityStatus().equals("PUBLISH")){
                holder.preannouncementView.setBackground(ContextCompat.getDrawable(context,R.drawable.ym_campus_preannouncement_bottom_blue));
            }else {
                holder.preannouncementView.setBackground(ContextCompat.getDrawable(context,R.drawable.ym_campus_preannouncement_bottom_grey));
            }
            //有子集  显示 图片预嘎
            holder.picView.setVisibility(View.VISIBLE);
            // Only the first accessory's URL is loaded.
            String url = row.getLstAccessory().get(0).getAccessoryUrl();
            // The placeholder drawable is also used when loading fails, so a broken URL still
            // fills the image slot.
            Glide.with(context).load(url).asBitmap().centerCrop()
                    .placeholder(R.mipmap.ym_campus_img_placeholder_ic)
                    .error(R.mipmap.ym_campus_img_placeholder_ic)
                    .into(holder.picView);
        }else {
            if (row.getPublicityStatus().equals("PREPUBLISH")){
                holder.preannouncementView.setBackground(ContextCompat.getDrawable(context,R.drawable.ym_campus_preannouncement));
            }else if (row.getPublicityStatus().equals("PUBLISH")){
                holder.preannouncementView.setBackground(ContextCompat.getDrawable(context,R.drawable.ym_campus_drawable_blue_all_2));
            }else {
                holder.preannouncementView.setBackground(ContextCompat.getDrawable(context,R.drawable.ym_campus_preannouncement_grey));
            }
            //没有子集 不需要图片  隐藏图片预嘎
            holder.picView.setVisibility(View.GONE);
        }
        // The label text follows the same three status cases as the backgrounds.
        if (row.getPublicityStatus().equals("PREPUBLISH")){
            holder.preannouncementView.setText(R.string.ym_campus_classphoto_prepublish);
        }else if (row.getPublicityStatus().equals("PUBLISH")){
            holder.preannouncementView.setText(R.string.ym_campus_classphoto_publish);
        }else {
            holder.preannouncementView.setText(R.string.ym_campus_classphoto_nopublish);
        }
        // preannouncementView's visibility is never changed in this adapter, so the card follows
        // that view's layout visibility or picView as set above.
        if (holder.preannouncementView.getVisibility() == View.VISIBLE || holder.picView.getVisibility() == View.VISIBLE){
            holder.cardView.setVisibility(View.VISIBLE);
        }else {
            holder.cardView.setVisibility(View.GONE);
        }
    }

    /**
     * In edit mode, the icon is updated on this holder directly rather than by rebinding, and the
     * listener is told the new all-selected state. Outside edit mode, the tap goes to the item
     * click listener.
     */
    private void onItemClicked(CampusNotificationBodyRow row, DraftsVH holder, int position, View v) {
        if (editMode) {
            row.isSelected = !row.isSelected;
            if (row.isSelected) {
                holder.checkIcon.setImageDrawable(selectedIcon);
            } else {
                holder.checkIcon.setImageDrawable(unselectedIcon);
                // Clearing the field after a deselect stops later setRows or appendRows calls from
                // marking new rows selected.
                allSelected = false;
            }
            notifyAllChooseState();
        } else {
            if (itemClickListener != null) {
                itemClickListener.onItemClick(position, row);
            }
        }
    }

    private boolean onItemLongClicked(int position,CampusNotificationBodyRow row, View v) {
        if (itemLongClickListener != null) {
            itemLongClickListener.onItemLongClick(position, row);
        }
        // Returning true consumes the long press, so a tap is not also reported for it.
        return true;

    }
    /**
     * Rounds to the nearest pixel. For example, 6dp at density 1.5 is 9.0 + 0.5, truncated to 9;
     * 10dp at density 2.0 gives 20.
     */
    public  int dpToPx(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * Counts the flagged rows and reports true only when the count equals the list size. For
     * example, 3 of 3 gives true and 2 of 3 gives false. The local result is not written to the
     * allSelected field.
     */
    private void notifyAllChooseState() {
        int numSelected = 0;
        for (CampusNotificationBodyRow row : rows) {
            if (row.isSelected) {
                numSelected += 1;
            }
        }
        final boolean allSelected = numSelected == rows.size();
        if (allChooseListener != null) {
            allChooseListener.onAllChoose(allSelected);
        }
    }

    @Override
    public int getItemCount() {
        return rows.size();
    }

    /**
     * Sets every row's flag and the field, then rebinds all rows, so new rows added later follow
     * the same choice.
     */
    public void selectAll(boolean select) {
        this.allSelected = select;
        if (rows != null) {
            for (CampusNotificationBodyRow row : rows) {
                row.isSelected = select;
            }
        }
        notifyDataSetChanged();
    }

    /**
     * Entering or leaving edit mode clears all selection, so each edit session starts with nothing
     * chosen.
     */
    public void setEditMode(boolean edit) {
        this.editMode = edit;
        // 取消全选
        this.allSelected = false;
        // 恢复成原始的未选状态
        if (rows != null) {
            for (CampusNotificationBodyRow row : rows) {
                row.isSelected = false;
            }
        }
        notifyDataSetChanged();
    }

    /**
     * The argument must not be null, since the list is cleared before addAll reads it. After a
     * selectAll(true), every new row arrives already selected.
     */
    public void setRows(List<CampusNotificationBodyRow> rows) {
        this.rows.clear();
        this.rows.addAll(rows);
        if (allSelected) {
            if (this.rows != null) {
                for (CampusNotificationBodyRow row : this.rows) {
                    row.isSelected = true;
                }
            }
        }
        notifyDataSetChanged();
    }

    public void appendRows(List<CampusNotificationBodyRow> rows) {
        this.rows.addAll(rows);
        // While allSelected is set, every row is flagged, both the old ones and the appended ones.
        if (allSelected) {
            if (this.rows != null) {
                for (CampusNotificationBodyRow row : this.rows) {
                    row.isSelected = true;
                }
            }
        }
        notifyDataSetChanged();
    }

    /**
     * allSelected is not reset here, so rows added afterwards are still auto-selected if it was
     * set.
     */
    public void clearRows() {
        this.rows.clear();
        notifyDataSetChanged();
    }

    /**
     * Returns a new list of flagged rows in display order. rows is never null after construction,
     * so the result is an empty list, not null, when nothing is selected.
     */
    public List<CampusNotificationBodyRow> getSelectedRows() {
        List<CampusNotificationBodyRow> selectedRows = null;
        if (rows != null) {
            selectedRows = new ArrayList<>();
            for (CampusNotificationBodyRow row : rows) {
                if (row.isSelected) {
                    selectedRows.add(row);
                }
            }
        }
        return selectedRows;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.itemClickListener = listener;
    }

    public void setOnItemLongClickListener(OnItemLongClickListener listener) {
        this.itemLongClickListener = listener;
    }


    public void setOnAllChooseListener(OnAllChooseListener listener) {
        this.allChooseListener = listener;
    }

    public interface OnItemClickListener {
        void onItemClick(int position, CampusNotificationBodyRow row);
    }

    public interface OnItemLongClickListener {
        void onItemLongClick(int position, CampusNotificationBodyRow row);
    }

    /**
     * Called only after an edit-mode tap, with true when every row is selected.
     */
    public interface OnAllChooseListener {
        void onAllChoose(boolean all);
    }

}
