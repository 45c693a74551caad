/*
 * Lists classes with a check icon per row, storing each row's state in the isChecked field of its
 * ClassInfo, and lets the user toggle rows one at a time or all at once. A row tap, checkAll or
 * uncheckAll each ends by passing the current checked subset from getCheckedClasses to the
 * optional OnDataChangedListener. The adapter's list holds the same ClassInfo objects the caller
 * passed in, so code outside the adapter sees the toggles on those objects.
 */
package com.hikvision.minerva.b_ym_publish.function.publishobj.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.hikvision.minerva.b_ym_publish.R;
import com.hikvision.minerva.b_ym_publish.bean.ClassInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Description : 已选择的发布对象
 */
public class ObjectSelectedAdapter extends RecyclerView.Adapter<ObjectSelectedAdapter.ObjectSelectedVH> {

    private Context          context;
    private List<ClassInfo>  classes;

    private OnDataChangedListener onDataChangedListener;


    public ObjectSelectedAdapter(Context context, List<ClassInfo> classes) {
        this.context = context;

        // A fresh list is always made here; only the list is new, and the ClassInfo objects inside
        // it are shared with the caller.
        if (this.classes == null) {
            this.classes = new ArrayList<>();
        }

        if (classes != null) {
            this.classes.addAll(classes);
        }
    }

    @Override
    public ObjectSelectedVH onCreateViewHolder(ViewGroup parent, int viewType) {
        return inflateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(final ObjectSelectedVH holder, int position) {
        bindItem(holder, position);
    }

    public ObjectSelectedVH inflateViewHolder(ViewGroup parent, int viewType) {
        ObjectSelectedVH objectSelectedVH;
        View view = LayoutInflater.from(context)
                .inflate(R.layout.ym_publish_item_object_select, parent, false);
        objectSelectedVH = new ObjectSelectedVH(view);
        return objectSelectedVH;
    }

    public void bindItem(final ObjectSelectedVH holder, int position) {
        if (position < 0 || position >= getItemCount()) {
            return;
        }

        // 获取班级数据
        final ClassInfo classes = this.classes.get(position);

        // 显示选中状态
        if (classes.isChecked) {
            holder.checkIcon.setImageDrawable(context.getResources()
                    .getDrawable(R.mipmap.ym_publish_check_selected_ic));
        } else {
            holder.checkIcon.setImageDrawable(context.getResources()
                    .getDrawable(R.mipmap.ym_publish_check_normal_ic));
        }

        // 显示名称
        final String name = (classes.getStudySectionName() == null ? "" : classes.getStudySectionName().trim())
                + (classes.getGradeName() == null ? "" : classes.getGradeName().trim())
                + (classes.getName() == null ? "" : classes.getName().trim());
        holder.nameView.setText(name);

        // 点击项目
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 切换选中状态
                onItemToggled(classes, holder, v);
            }
        });
    }

    /**
     * Changes only this row's icon and flag in place, without a notify call. The icon is chosen
     * from the old flag before the flag is inverted, so it shows the new state. The listener then
     * receives the full checked subset, not just this row.
     */
    private void onItemToggled(ClassInfo classes, ObjectSelectedVH holder, View view) {
        if (classes.isChecked) {
            holder.checkIcon.setImageDrawable(context.getResources()
                    .getDrawable(R.mipmap.ym_publish_check_normal_ic));
        } else {
            holder.checkIcon.setImageDrawable(context.getResources()
                    .getDrawable(R.mipmap.ym_publish_check_selected_ic));
        }
        classes.isChecked = !classes.isChecked;

        if (onDataChangedListener != null) {
            onDataChangedListener.onDataChanged(getCheckedClasses());
        }
    }

    @Override
    public int getItemCount() {
        return classes.size();
    }

    /**
     * 获取已选择的班级
     *
     * @return List<ClassInfo>
     */
    public List<ClassInfo> getCheckedClasses() {
        // Returns null rather than an empty list when no class is checked; otherwise it returns
        // the checked classes in adapter order.
        List<ClassInfo> checkedClasses = null;
        for (ClassInfo classes : classes) {
            if (classes.isChecked) {
                if (checkedClasses == null) {
                    checkedClasses = new ArrayList<>();
                }

                checkedClasses.add(classes);
            }
        }
        return checkedClasses;
    }

    /**
     * 全选
     */
    public void checkAll() {
        for (ClassInfo classInfo : classes) {
            classInfo.isChecked = true;
        }
        // The listener runs before notifyDataSetChanged redraws the rows. It receives every class,
        // or null when the list is empty.
        if (onDataChangedListener != null) {
            onDataChangedListener.onDataChanged(getCheckedClasses());
        }

        notifyDataSetChanged();
    }

    /**
     * 全部去选
     */
    public void uncheckAll() {
        for (ClassInfo classInfo : classes) {
            classInfo.isChecked = false;
        }
        // With every flag cleared, getCheckedClasses finds nothing, so the listener receives null.
        if (onDataChangedListener != null) {
            onDataChangedListener.onDataChanged(getCheckedClasses());
        }

        notifyDataSetChanged();
    }

    public void setOnDataChangedListener(OnDataChangedListener listener) {
        onDataChangedListener = listener;
    }

    public interface OnDataChangedListener {
        void onDataChanged(List<ClassInfo> selectedClasses);
    }

    /**
     * holder
     */
    public static class ObjectSelectedVH extends RecyclerView.ViewHolder {

        ImageView checkIcon;
        TextView  nameView;

        public ObjectSelectedVH(View itemView) {
            super(itemView);

            // Views are looked up once per holder and then reused on every bind.
            checkIcon = (ImageView) itemView.findViewById(R.id.item_id_choose_iv);
            nameView = (TextView) itemView.findViewById(R.id.item_id_name_tv);
        }
    }
}
