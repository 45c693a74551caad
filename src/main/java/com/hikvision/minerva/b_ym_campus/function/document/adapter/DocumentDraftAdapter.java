/*
 * Lists draft documents and supports an edit mode in which taps toggle selection. The selection is
 * stored in each DocumentResRow's isSelected field, so it survives view recycling. Outside edit
 * mode, taps go to DraftClickListener, and long presses go to DraftLongClickListener in either
 * mode. The adapter keeps its own list and copies the caller's rows into it in the constructor,
 * setRows and appendRows. allSelected remembers a select-all choice so that rows added later start
 * selected. After each toggle, notifyAllChooseState recounts and reports to AllChooseListener, and
 * getSelectedRows gives the caller the marked rows.
 */
package com.hikvision.minerva.b_ym_campus.function.document.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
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
import com.hikvision.minerva.b_ym_campus.bean.DocumentResRow;
import com.hikvision.minerva.b_ym_campus.widget.CampusCheckBox;

import java.util.ArrayList;
import java.util.List;

/**
 * @描述 资料草稿adapter
 */

public class DocumentDraftAdapter extends RecyclerView.Adapter {

    /**
     * Controls checkbox visibility and what a tap does; changing it through setEditMode also
     * clears every selection.
     */
    private boolean editMode = false;       // 编辑状态
    /**
     * Set by setAllSelected; cleared by setEditMode or by unselecting any row. While true, setRows
     * and appendRows mark all rows.
     */
    private boolean allSelected = false;    // 全选状态

    private Context context;
    /**
     * Created once in the constructor and never reassigned; it is only cleared and refilled, so it
     * is never null afterwards.
     */
    private List<DocumentResRow> rows;
    private DraftClickListener itemClickListener;
    private DraftLongClickListener longClickListener;
    private AllChooseListener allChooseListener;// 全选状态监听

    public DocumentDraftAdapter(Context context, List<DocumentResRow> rows) {
        this.context = context;
        // The field is still null at this point in construction, so a new list is always made. A
        // null argument leaves the adapter empty, and later changes to the caller's list do not
        // reach it.
        if (this.rows == null) {
            this.rows = new ArrayList<>();
        }
        if (rows != null) {
            this.rows.addAll(rows);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createDraftsViewHolder(parent, viewType);
    }

    public DraftsVH createDraftsViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.ym_campus_item_document_draft, parent, false);
        DraftsVH vh = new DraftsVH(view);
        return vh;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItem((DraftsVH) holder, position);
    }

    public void bindItem(DraftsVH holder, int position) {
        if (position < 0 || position > getItemCount()){
            return;
        }
        // Set both ways so a recycled holder does not keep the top line at a later position.
        if (position == 0){
            holder.topLine.setVisibility(View.VISIBLE);
        } else{
            holder.topLine.setVisibility(View.GONE);
        }
        DocumentResRow row = rows.get(position);

        holder.checkBox.setVisibility(editMode ? View.VISIBLE : View.GONE);

        // 无类型时按 PDF 显示
        if (TextUtils.isEmpty(row.getFileType()) || row.getFileType().equals("PDF")) {
            holder.pic.setBackground(ContextCompat.getDrawable(context, R.mipmap.ym_campus_ic_pdf_small));
        } else if (row.getFileType().equals("VIDEO")) {
            holder.pic.setBackground(ContextCompat.getDrawable(context, R.mipmap.ym_campus_ic_video_small));
        } else {
            holder.pic.setBackground(null);
        }

        // An empty title or time clears the view's text.
        if (!TextUtils.isEmpty(row.getTitle())) {
            holder.title.setText(Html.fromHtml(row.getTitle()));
        } else {
            holder.title.setText("");
        }
        if (!TextUtils.isEmpty(row.getCreateTime())) {
            holder.time.setText(row.getCreateTime());
        } else {
            holder.time.setText("");
        }

        if (editMode) {
            holder.checkBox.setVisibility(View.VISIBLE);
        } else {
            holder.checkBox.setVisibility(View.GONE);
        }
        // The listeners are replaced on each bind, so a recycled holder acts on the row and
        // position it currently shows.
        holder.rootView.setOnClickListener((View view) -> onItemClicked(row, holder, position, view));
        holder.rootView.setOnLongClickListener((View view) -> onItemLongClicked(position, row, view));
        // 选中或未选中状态
        holder.checkBox.setChecked(row.isSelected);
        // As in DocumentAdapter, the status must not be null, since equals is called on it.
        if (row.getStatus().equals("PREPUBLISH")) {
            holder.preannouncement.setText(R.string.ym_campus_classphoto_prepublish);
            holder.preannouncement.setBackground(ContextCompat.getDrawable(context, R.drawable.ym_campus_preannouncement));
        } else if (row.getStatus().equals("PUBLISH")) {
            holder.preannouncement.setText(R.string.ym_campus_classphoto_publish);
            holder.preannouncement.setBackground(ContextCompat.getDrawable(context, R.drawable.ym_campus_drawable_blue_all_2));
        } else {
            holder.preannouncement.setText(R.string.ym_campus_classphoto_nopublish);
            holder.preannouncement.setBackground(ContextCompat.getDrawable(context, R.drawable.ym_campus_preannouncement_grey));
        }
    }

    private void onItemClicked(DocumentResRow row, DraftsVH holder, int position, View view) {
        // Example: after setAllSelected(true) on 3 rows, tapping one unselects it, clears
        // allSelected, and notifyAllChooseState counts 2 of 3 and reports false.
        if (editMode) {
            // 编辑模式下，点击条目切换选中与未选中状态
            boolean select = row.isSelected;
            row.isSelected = !select;
            if (!row.isSelected) {
                // Only unselecting clears allSelected. Re-selecting the last row reports true to
                // the listener through notifyAllChooseState but leaves the field false.
                allSelected = false;
            }
            // The tapped checkbox is updated directly, without rebinding the item.
            holder.checkBox.setChecked(row.isSelected);
            // 通知全选状态更变
            notifyAllChooseState();
        } else {
            if (itemClickListener != null) {
                itemClickListener.onItemClick(position, row);
            }
        }
    }

    private boolean onItemLongClicked(int position, DocumentResRow row, View view) {
        if (longClickListener != null) {
            longClickListener.onItemLongClick(position, row);
        }
        // Returning true consumes the long press, so Android does not also deliver a click for it.
        return true;
    }

    /**
     * @描述 获取当前全选状态.<br>
     */
    private void notifyAllChooseState() {
        // The local allSelected below is separate from the field; only the listener hears the
        // result, and the field is unchanged.
        int selected = 0;
        for (DocumentResRow c : rows) {
            if (c.isSelected) {
                selected++;
            }
        }
        boolean allSelected = selected == rows.size();
        if (allChooseListener != null) {
            allChooseListener.onAllChoose(allSelected);
        }
    }

    @Override
    public int getItemCount() {
        return rows.size();
    }

    /**
     * @param allSelected 全选状态
     * @描述 设置全选状态
     */
    public void setAllSelected(boolean allSelected) {
        // Marks every row to match the choice and rebinds all items so the checkboxes follow.
        this.allSelected = allSelected;
        if (rows != null) {
            for (DocumentResRow c : rows) {
                c.isSelected = allSelected;
            }
        }
        notifyDataSetChanged();
    }

    public void setEditMode(boolean editMode) {
        // Entering or leaving edit mode starts with nothing selected.
        this.editMode = editMode;
        allSelected = false;
        if (rows != null) {
            for (DocumentResRow c : rows) {
                c.isSelected = false;
            }
        }
        notifyDataSetChanged();
    }

    public void setRows(List<DocumentResRow> rows) {
        // The argument must not be null, because addAll would throw. The rows are copied, and if
        // select-all is on, every row including the new ones is marked.
        this.rows.clear();
        this.rows.addAll(rows);
        if (allSelected && this.rows != null) {
            for (DocumentResRow c : this.rows) {
                c.isSelected = true;
            }
        }
        notifyDataSetChanged();
    }

    public void appendRows(List<DocumentResRow> rows) {
        // Example: with allSelected true and 10 rows shown, appending 10 more marks all 20 rows
        // selected.
        this.rows.addAll(rows);
        if (allSelected && this.rows != null) {
            for (DocumentResRow c : this.rows) {
                c.isSelected = true;
            }
        }
        notifyDataSetChanged();
    }

    public void clearRows() {
        // allSelected is left as it was, so rows set afterwards are still pre-selected if it was
        // true.
        rows.clear();
        notifyDataSetChanged();

    }

    public List<DocumentResRow> getSelectedRows() {
        // Because rows is never null, a new list is always returned, holding the same row objects
        // in display order and empty if none are marked.
        List<DocumentResRow> selectedRows = null;
        if (rows != null) {
            selectedRows = new ArrayList<>();
            for (DocumentResRow row : rows) {
                if (row.isSelected) {
                    selectedRows.add(row);
                }
            }
        }
        return selectedRows;
    }

    /**
     * Looks up each view once per inflated item so bindItem does no lookups.
     */
    public static class DraftsVH extends RecyclerView.ViewHolder {

        View rootView;
        CampusCheckBox checkBox;
        ImageView pic;
        TextView title;
        TextView time;
        View topLine;
        TextView preannouncement;
        LinearLayout preannouncementLayout;

        public DraftsVH(View view) {
            super(view);
            this.rootView = view;
            this.checkBox = (CampusCheckBox) view.findViewById(R.id.checkbox);
            this.pic = (ImageView) view.findViewById(R.id.iv_pic);
            this.title = (TextView) view.findViewById(R.id.tv_notice_title);
            this.time = (TextView) view.findViewById(R.id.tv_time);
            this.topLine = view.findViewById(R.id.view_top);
            this.preannouncement = (TextView) view.findViewById(R.id.tv_preannouncement);
            this.preannouncementLayout = (LinearLayout) view.findViewById(R.id.tv_preannouncement_ll);
        }
    }

    public void setItemClickListener(DraftClickListener listener){
        this.itemClickListener = listener;
    }

    public void setLongClickListener(DraftLongClickListener listener){
        this.longClickListener = listener;
    }

    public interface DraftClickListener {
        void onItemClick(int position, DocumentResRow row);
    }

    public interface DraftLongClickListener{
        void onItemLongClick(int position, DocumentResRow row);
    }

    /**
     * @描述 全选状态的监听
     */
    public interface AllChooseListener {
        void onAllChoose(boolean allSelected);
    }

    public void setAllChooseListener(AllChooseListener listener) {
        this.allChooseListener = listener;
    }

}
