/*
 * Base RecyclerView adapter over its own list of items, each inflated from the single layoutId
 * into a BaseViewHolder. Binding first wires item tap and long-press listeners, taken from the
 * context when it implements OnItemActionListener and from the registered actionListener. It then
 * hands the item and the shared extra object to the subclass's onBindItem. Loader methods replace
 * or append data with the matching change notifications, for 1-based or any chosen starting page.
 */
package com.hikvision.minerva.c_ym_basiclib.base;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.hikvision.minerva.c_ym_basiclib.util.AppUtils;
import com.hikvision.minerva.c_ym_basiclib.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 增加获取内部position的回调
 *
 */

public abstract class IBaseRecyclerViewAdapter<D> extends RecyclerView.Adapter {
    protected Context context;
    protected int layoutId;
    protected LayoutInflater inflater;
    protected List<D> data;
    /**
     * Passed unchanged to every onBindItem call and to the item listeners.
     */
    protected Object extra;
    /**
     * Raw type. It can be set at any time but is applied only as rows are bound, so rows already
     * on screen keep their old listeners until rebound.
     */
    protected BaseViewHolder.OnItemActionListener actionListener;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {
        return createHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        // The cast holds because createHolder returns a BaseViewHolder.
        bindHolder((BaseViewHolder) holder, position);
    }

    public void setOnItemActionListener(BaseViewHolder.OnItemActionListener actionListener) {
        this.actionListener = actionListener;
    }

    public IBaseRecyclerViewAdapter(Context context, int layoutId, Object extra) {
        this.context = context;
        this.layoutId = layoutId;
        this.extra = extra;
        // The adapter owns this list; setData and the paging methods copy into it rather than
        // keeping the caller's list.
        this.data = new ArrayList<>();
        inflater = LayoutInflater.from(context);
    }

    public Context getContext() {
        return context;
    }

    public List<D> getData() {
        // Returns the live list, so changes made through it need refreshData or another notify
        // call to reach the screen.
        return data;
    }

    public void refreshData() {
        notifyDataSetChanged();
    }

    public abstract void onBindItem(BaseViewHolder holder, int position, D data, Object extra);

    public void onDataLoaded(List<D> datas, String message) {
        // 暂时没做处理
    }

    public void replaceItem(@Nullable D target, @Nullable D data) {
        if (data == null || target == null) {
            return;
        }
        // indexOf and remove both use equals and act on the first match. Example: [a, b, c] with
        // replaceItem(b, x) finds index 1, gives [a, x, c] and redraws row 1. A target not in the
        // list changes nothing.
        int position = this.data.indexOf(target);
        if (position != -1) {
            this.data.remove(target);
            this.data.add(position, data);
            notifyItemChanged(position);
        }
    }

    public void setData(List<D> data) {
        // A null list is ignored; an empty list clears the adapter.
        if (data == null) {
            return;
        }
        this.data.clear();
        this.data.addAll(data);
        notifyDataSetChanged();
    }

    public void setPageData(int page, List<D> newData) {
        if (newData == null) {
            return;
        }
        if (page == 1) {
            /*
            第一页
             */
            data.clear();
            data.addAll(newData);
            notifyDataSetChanged();
        } else {
            // Appended rows are announced as a range that starts at the old size. Example: 20
            // items plus a 10-item page 2 calls notifyItemRangeInserted(20, 10).
            int start = data.size();
            data.addAll(newData);
            notifyItemRangeInserted(start, newData.size());
        }
    }

    public void setOrAppendData(int page, int startPage, List<D> list) {
        if (list == null) {
            return;
        }
        // Same as setPageData, but the first page is chosen by the caller, such as 0 for 0-based
        // paging.
        if (page == startPage) {
            data.clear();
            data.addAll(list);
            notifyDataSetChanged();
        } else {
            int start = data.size();
            data.addAll(list);
            notifyItemRangeInserted(start, list.size());
        }
    }

    public D getLastItem() {
        // Uses getItemCount, which equals data.size here; an empty list returns null.
        int count = getItemCount();
        if (count > 0) {
            return getData().get(count - 1);
        } else {
            return null;
        }
    }

    public D getFirstItem() {
        int count = getItemCount();
        return count > 0 ? getData().get(0) : null;
    }

    public void clearData() {
        data.clear();
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    public boolean isNotEmptyText(String text) {
        return StringUtils.isNotEmpty(text);
    }

    public BaseViewHolder createHolder(final ViewGroup parent, final int viewType) {
        // Every row uses layoutId; viewType is ignored.
        View view = inflater.inflate(layoutId, parent, false);
        BaseViewHolder holder = new BaseViewHolder(view);
        return holder;
    }

    public void bindHolder(final BaseViewHolder holder, final int position) {
        D value = data.get(position);
        // Listeners are attached before onBindItem, so the subclass can still replace them for its
        // own rows.
        bindItemListeners(holder, value);
        onBindItem(holder, position, value, extra);
    }

    protected String getStringRes(final int resId) {
        return AppUtils.getString(resId);
    }

    protected void bindItemListeners(BaseViewHolder holder, D value) {
        // bindListener sets the itemView listeners, so when both listeners apply, the second call
        // replaces the first and actionListener wins.
        if (context instanceof BaseViewHolder.OnItemActionListener) {
            holder.bindListener((BaseViewHolder.OnItemActionListener) context, value, extra);
        }
        if (this.actionListener != null) {
            holder.bindListener(this.actionListener, value, extra);
        }
    }
}
