/*
 * RecyclerView adapter that shows ClassInfo rows by their showName, parsed with Html.fromHtml so
 * keyword font tags show as color. It keeps its own list, filled from the constructor argument,
 * which callers replace or clear. getClassInfos hands that same list out for in-place edits
 * followed by notifyDataSetChanged. A row click is passed to an optional OnItemClickListener with
 * the row index and item.
 */
package com.hikvision.minerva.b_ym_publish.function.publishobj.search;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.hikvision.minerva.b_ym_publish.R;
import com.hikvision.minerva.b_ym_publish.bean.ClassInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 搜索：已选列表
 */
public class ObjectSearchSelectedAdapter extends RecyclerView.Adapter<ObjectSearchSelectedAdapter.ObjectSelectedVH> {
    private Context context;
    /**
     * Never null after construction; getClassInfos returns this instance, so edits made through it
     * appear after a notify call.
     */
    private List<ClassInfo> classInfos;

    public ObjectSearchSelectedAdapter(Context context, List<ClassInfo> infos) {
        this.context = context;
        if (classInfos == null) {
            classInfos = new ArrayList<>();
        }
        // A null argument leaves the adapter empty.
        if (infos != null) {
            classInfos.addAll(infos);
        }
    }

    @Override
    public ObjectSelectedVH onCreateViewHolder(ViewGroup parent, int viewType) {
        return inflateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(ObjectSelectedVH holder, int position) {
        bindItem(holder, position);
    }

    @Override
    public int getItemCount() {
        return classInfos.size();
    }

    public ObjectSelectedVH inflateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.ym_publish_item_object_select_search, parent, false);
        return new ObjectSelectedVH(view);
    }

    /**
     * Out-of-range positions return without binding; an empty showName skips setText.
     */
    public void bindItem(ObjectSelectedVH holder, int position) {
        if (position < 0 || position >= getItemCount()) {
            return;
        }
        ClassInfo item = classInfos.get(position);
        if (!TextUtils.isEmpty(item.getShowName())) {
            holder.nameTextView.setText(Html.fromHtml(item.getShowName()));
        }
        //点击后回调给监听器
        holder.itemView.setOnClickListener(v -> {
            onItemClicked(position, item, v);
        });
    }

    /**
     * With no listener set, a click does nothing.
     */
    private void onItemClicked(int index, ClassInfo item, View v) {
        if (listener != null) {
            listener.onItemClick(index, item);
        }
    }

    /**
     * infos must be non-null, since addAll throws on null; the whole list is redrawn after the
     * swap.
     */
    public void replaceItems(List<ClassInfo> infos) {
        this.classInfos.clear();
        this.classInfos.addAll(infos);
        notifyDataSetChanged();
    }

    public void clear() {
        this.classInfos.clear();
        notifyDataSetChanged();
    }

    public List<ClassInfo> getClassInfos() {
        return classInfos;
    }

    /*
    --------------------- view holder---------------------
     */

    public static class ObjectSelectedVH extends RecyclerView.ViewHolder {
        TextView nameTextView;

        public ObjectSelectedVH(View itemView) {
            super(itemView);
            // The text view is looked up once per holder and reused when the holder is rebound.
            nameTextView = itemView.findViewById(R.id.item_id_search_name_tv);
        }
    }

    /*
    --------------------- item listener---------------------
     */
    private OnItemClickListener listener;

    /**
     * Passing null turns click callbacks off.
     */
    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public interface OnItemClickListener {
        void onItemClick(int index, ClassInfo item);
    }
}
