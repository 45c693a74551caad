/*
 * Binds a list of FilterPopBean entries to the rows of the third-level filter menu, one row per
 * entry. Each row renders the entry's showTitle as HTML, turns blue with a check icon when the
 * entry is chosen, and hides its bottom divider on the last row. The adapter keeps the caller's
 * list by reference, so setItems or updateItem must follow any change to it. A row tap goes to the
 * registered OnItemClickListener with the row's position and entry.
 */
package com.hikvision.minerva.c_ym_basiclib.ui.widget.filter.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.hikvision.minerva.c_ym_basiclib.R;
import com.hikvision.minerva.c_ym_basiclib.ui.widget.filter.bean.FilterPopBean;

import java.util.List;

/**
 * 三级菜单的adapter
 */
public class FilterThirdMenuAdapter extends RecyclerView.Adapter<FilterThirdMenuAdapter.MyHolder>{
    private Context context;
    private List<FilterPopBean> items;
    private OnItemClickListener itemClickListener;

    /**
     * Blue for chosen rows; the normal color is black at alpha 230 of 255, about 90% opaque.
     */
    private int selectedColor = Color.rgb(30, 127, 255);
    private int normalColor = Color.argb(230,0,0,0);
    public FilterThirdMenuAdapter(Context context, List<FilterPopBean> items) {
        this.items = items;
        this.context = context;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.itemClickListener = listener;
    }
    public void setItems(List<FilterPopBean> items) {
        this.items = items;
        this.notifyDataSetChanged();
    }

    /**
     * Only the row at position is rebound, so the new list must match the old one everywhere else.
     */
    public void updateItem(List<FilterPopBean> items, int position) {
        this.items = items;
        this.notifyItemChanged(position);
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position, FilterPopBean search);
    }

    @Override
    public MyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return buildHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(MyHolder holder, final int position) {
        bindHolder(holder, position);
    }

    public MyHolder buildHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.ym_basiclib_filter_thirdmenu_item, parent, false);
        return new MyHolder(view);
    }

    public void bindHolder(final MyHolder holder, final int position) {
        // Html.fromHtml parses showTitle, so markup inside it is rendered rather than shown as
        // plain text.
        holder.titleView.setText(Html.fromHtml(this.items.get(position).getShowTitle()));
        if (items.get(position).isChoose()) {
            holder.titleView.setTextColor(selectedColor);
        } else {
            holder.titleView.setTextColor(normalColor);
        }
        holder.chooseIcon.setVisibility(items.get(position).isChoose() ? View.VISIBLE : View.GONE);
        // With five items, only position 4 hides its divider.
        holder.bottomLine.setVisibility(position == items.size() - 1 ? View.GONE : View.VISIBLE);
        // The lambda captures the position at bind time. setItems and updateItem both cause a
        // rebind, which refreshes it.
        holder.clickArea.setOnClickListener(view -> handleItemClick(holder, position, view));
    }
    private void handleItemClick(MyHolder holder, int position, View view) {
        // Taps are dropped while no listener is set, and the reported view is always the row's
        // click area.
        if (itemClickListener != null)
            itemClickListener.onItemClick(holder.clickArea, position, items.get(position));
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    public class MyHolder extends RecyclerView.ViewHolder {

        private TextView titleView;
        private ImageView chooseIcon;
        private LinearLayout clickArea;
        private View bottomLine;

        public MyHolder(View view) {
            super(view);
            titleView = (TextView) view.findViewById(R.id.tv_filter_thirdmenu_content);
            chooseIcon = (ImageView) view.findViewById(R.id.iv_filter_thirdemenu_choose);
            clickArea = (LinearLayout) view.findViewById(R.id.ll_filter_thirdmuen_click);
            bottomLine = view.findViewById(R.id.vw_basiclib_filter_third_menu_bottom_line);
        }

    }
}
