/*
 * Shows one row per publish time slot, each with a show time, a duration formatted as hours and
 * minutes, a repeat text and a delete control. The adapter holds its own items list, filled by
 * copying in the constructor and setData. That list changes through addItem, updateItem and
 * removeItem, each followed by a full refresh. Row clicks pass the row's position and item to an
 * OnDeleteListener for delete and to a PublishTimeShowListener for the other three fields. Either
 * listener may be unset, in which case the click does nothing.
 */
package com.hikvision.minerva.b_ym_campus.function.campuspublicity.publicitypublish.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.hikvision.minerva.b_ym_campus.R;
import com.hikvision.minerva.b_ym_campus.bean.PublishTimeShowRVClass;

import java.util.ArrayList;
import java.util.List;

public class PublishTimeShowAdater extends RecyclerView.Adapter {

    private Context context;
    private List<PublishTimeShowRVClass> items;

    public PublishTimeShowAdater(Context context, List<PublishTimeShowRVClass> items) {
        this.context = context;
        // items is always null at this point, so a new list is created and the caller's list is
        // copied rather than kept.
        if (this.items == null) {
            this.items = new ArrayList<>();
        }
        if (items != null) {
            this.items.addAll(items);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    public PublishTimeShowVH createHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.ym_campus_item_publish_timer_show, parent, false);
        return new PublishTimeShowVH(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindViewHolder((PublishTimeShowVH) holder, position);
    }

    public void bindViewHolder(PublishTimeShowVH holder, int position) {

        // Out-of-range positions leave the holder unchanged.
        if (position < 0 || position >= getItemCount()) {
            return;
        }
        PublishTimeShowRVClass rvClass = items.get(position);

        // With a single row the delete control is hidden but keeps its space, so one remaining
        // slot offers no delete.
        if (getItemCount() == 1) {
            holder.delLayout.setVisibility(View.INVISIBLE);
        } else {
            holder.delLayout.setVisibility(View.VISIBLE);
        }

        if (TextUtils.isEmpty(rvClass.getShowtime())) {
            holder.showTimeText.setText("");
        } else {
            holder.showTimeText.setText(rvClass.getShowtime());
        }

        // The duration is treated as minutes and split by 60. For example, 150 gives 2 and 30 and
        // uses format_10 with both. 120 gives 2 and 0 and uses format_11 with hours only. 45, or
        // 0, gives 0 hours and uses format_04 with minutes.
        if (rvClass.getDuration() != null) {
            int hour = rvClass.getDuration().intValue() / 60;
            int minute = rvClass.getDuration().intValue() % 60;

            if (hour > 0 && minute > 0) {
                holder.lastTimeText.setText(String.format(context.getResources().getString(R.string.ym_campus_time_format_10), hour, minute));
            } else if (hour > 0 && minute == 0) {
                holder.lastTimeText.setText(String.format(context.getResources().getString(R.string.ym_campus_time_format_11), hour));
            } else {
                holder.lastTimeText.setText(String.format(context.getResources().getString(R.string.ym_campus_time_format_04), minute));
            }
        } else {
            holder.lastTimeText.setText("");
        }

        if (!TextUtils.isEmpty(rvClass.getWeekIndexs())) {
            holder.repeatText.setText(rvClass.getWeekIndexs());
        } else {
            holder.repeatText.setText("");
        }

        // Listeners are set again on every bind and capture that bind's position and item.
        holder.delLayout.setOnClickListener(v -> handleDelete(position, rvClass, v));
        holder.showTimeLayout.setOnClickListener(v -> handleShowTimeClick(position, rvClass, v));
        holder.lastTimeLayout.setOnClickListener(v -> handleLastTimeClick(position, rvClass, v));
        holder.repeatLayout.setOnClickListener(v -> handleRepeatClick(position, rvClass, v));
    }

    private void handleDelete(int position, PublishTimeShowRVClass rvClass, View v) {
        if (deleteListener != null) {
            deleteListener.onDelete(position, rvClass);
        }
    }

    private void handleShowTimeClick(int position, PublishTimeShowRVClass rvClass, View v) {
        if (timeListener != null) {
            timeListener.onShowTimeClick(position, rvClass);
        }
    }

    private void handleLastTimeClick(int position, PublishTimeShowRVClass rvClass, View v) {
        if (timeListener != null) {
            timeListener.onLastTimeClick(position, rvClass);
        }
    }

    private void handleRepeatClick(int position, PublishTimeShowRVClass rvClass, View v) {
        if (timeListener != null) {
            timeListener.onRepeatClick(position, rvClass);
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Returns the internal list itself, so changes made through it reach the adapter without a
     * refresh.
     */
    public List<PublishTimeShowRVClass> getData() {
        return items;
    }

    /**
     * A null list clears all rows.
     */
    public void setData(List<PublishTimeShowRVClass> items) {
        this.items.clear();
        if (items != null) {
            this.items.addAll(items);
        }
        notifyDataSetChanged();
    }

    /**
     * Null items are ignored without a refresh; otherwise the item is appended as the last row.
     */
    public void addItem(PublishTimeShowRVClass item) {
        if (item == null) {
            return;
        }

        this.items.add(item);
        notifyDataSetChanged();
    }

    /**
     * Returns null, rather than throwing, for an out-of-range index.
     */
    public PublishTimeShowRVClass getItem(int index) {
        if (index < 0 || index >= getItemCount()) {
            return null;
        }
        return this.items.get(index);
    }

    /**
     * A null item is ignored without a refresh; an out-of-range index changes nothing but still
     * refreshes.
     */
    public void updateItem(int index, PublishTimeShowRVClass item) {

        if (item == null) {
            return;
        }

        if (index >= 0 && index < getItemCount()) {
            this.items.set(index, item);
        }
        notifyDataSetChanged();
    }

    /**
     * An out-of-range index is ignored but still triggers a refresh.
     */
    public void removeItem(int index) {
        if (index >= 0 && index < getItemCount()) {
            this.items.remove(index);
        }
        notifyDataSetChanged();
    }


    private OnDeleteListener deleteListener;

    public void setOnDeleteListener(OnDeleteListener deleteListener) {
        this.deleteListener = deleteListener;
    }

    private PublishTimeShowListener timeListener;

    public void setPublishTimeShowListener(PublishTimeShowListener listener){
        this.timeListener = listener;
    }

    public interface OnDeleteListener {
        void onDelete(int postion, PublishTimeShowRVClass rvClass);
    }

    public interface PublishTimeShowListener{
        void onShowTimeClick(int postion, PublishTimeShowRVClass rvClass);
        void onLastTimeClick(int postion, PublishTimeShowRVClass rvClass);
        void onRepeatClick(int postion, PublishTimeShowRVClass rvClass);
    }

    /**
     * Looks up the four click areas and three texts once per inflated row, for reuse on each bind.
     */
    public static class PublishTimeShowVH extends RecyclerView.ViewHolder {

        LinearLayout showTimeLayout;
        LinearLayout delLayout;
        TextView showTimeText;
        LinearLayout lastTimeLayout;
        TextView lastTimeText;
        LinearLayout repeatLayout;
        TextView repeatText;

        public PublishTimeShowVH(View view) {
            super(view);
            showTimeLayout = view.findViewById(R.id.item_id_show_time_ll);
            delLayout = view.findViewById(R.id.item_id_del_ll);
            showTimeText = view.findViewById(R.id.item_id_show_time_tv);
            lastTimeLayout = view.findViewById(R.id.item_id_last_time_ll);
            lastTimeText = view.findViewById(R.id.item_id_last_time_tv);
            repeatLayout = view.findViewById(R.id.item_id_repeat_ll);
            repeatText = view.findViewById(R.id.item_id_repeat_tv);
        }
    }
}
