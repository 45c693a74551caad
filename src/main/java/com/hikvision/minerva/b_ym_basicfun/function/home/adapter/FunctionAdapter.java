/*
 * Shows a list of FunctionInfo entries as RecyclerView items, each with an icon, a title and an
 * optional review marker. setFunctions replaces the backing list and redraws. onCreateViewHolder
 * inflates one item layout per holder, whose views are bound through ButterKnife, and
 * onBindViewHolder fills that holder from the entry at its position. Taps go to the
 * OnItemClickListener set on the adapter, if there is one.
 */
package com.hikvision.minerva.b_ym_basicfun.function.home.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.hikvision.minerva.b_ym_basicfun.R;
import com.hikvision.minerva.b_ym_basicfun.function.home.bean.FunctionInfo;
import com.hikvision.minerva.b_ym_basicfun.function.home.menu.FunctionMenu;
import com.hikvision.minerva.c_ym_basiclib.util.TypefaceUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * description: 首页/查看更多功能 功能入口适配器
 */
public class FunctionAdapter extends RecyclerView.Adapter {
    private Context mContext;

    /**
     * Starts empty, so getItemCount returns 0 before setFunctions. setFunctions keeps the caller's
     * list by reference, so later edits to it appear only after another notify.
     */
    private List<FunctionInfo> mFunctions;

    private OnItemClickListener onItemClickListener;
    /**
     * Starts false, which hides the marker on every item.
     */
    private boolean showCheck;

    public FunctionAdapter(Context context) {
        this.mContext = context;
        this.mFunctions = new ArrayList<>();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return newFunctionViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindViewHolder((FunctionVH) holder, position);
    }

    public FunctionVH newFunctionViewHolder(ViewGroup parent, int viewType) {
        return new FunctionVH(LayoutInflater.from(mContext).inflate(R.layout.ym_basicfun_item_function, parent, false));
    }

    public void bindViewHolder(final FunctionVH holder, final int position) {
        final FunctionInfo function = mFunctions.get(position);
        //标题
        holder.mTitle.setText(function.getTitle());
        // The typeface is applied on every bind because holders are recycled between positions.
        TypefaceUtils.applyFont(mContext, holder.mTitle, 2);

        //icon
        holder.mIcon.setBackgroundResource(function.getIcon());

        //点击事件
        holder.itemView.setOnClickListener((v) -> {
            dispatchItemClick(position, function, v);
        });

        //需要审核标记
        if (function.getType() == FunctionMenu.TYPE_LEAVE && showCheck) {
            holder.needcheck.setVisibility(View.VISIBLE);

        } else {
            holder.needcheck.setVisibility(View.GONE);
        }
    }

    private void dispatchItemClick(int position, FunctionInfo function, View v) {
        if (onItemClickListener != null) {
            onItemClickListener.onItemClick(position, function);
        }
    }

    @Override
    public int getItemCount() {
        return mFunctions.size();
    }

    public void setFunctions(List<FunctionInfo> functions) {
        this.mFunctions = functions;
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(int position, FunctionInfo function);
    }

    static class FunctionVH extends RecyclerView.ViewHolder {

        ImageView mIcon;

        TextView  mTitle;

        ImageView needcheck;

        public FunctionVH(View itemView) {
            super(itemView);
            // Fills mIcon, mTitle and needcheck from itemView; bindViewHolder needs these fields
            // to be set.
            ButterKnife.bind(this, itemView);
        }
    }

}
