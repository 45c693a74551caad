/*
 * Shows a flat list of classes, labelling each row with its study section, grade and class name
 * joined together, and passes row taps to an optional listener. The adapter keeps its own list,
 * which the constructor fills and setData replaces, and the RecyclerView callbacks hand off to
 * inflateViewHolder and bindItem.
 */
package com.hikvision.minerva.b_ym_publish.function.publishobj.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.hikvision.minerva.b_ym_publish.R;
import com.hikvision.minerva.b_ym_publish.bean.ClassInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Description : 班级标记的适配器
 */
public class ClassFlagAdapter extends RecyclerView.Adapter<ClassFlagAdapter.ClassFlagVH> {

    private Context          context;
    private List<ClassInfo>  classes;

    private OnItemClickListener itemClickListener;

    public ClassFlagAdapter(Context context, List<ClassInfo> classes) {
        this.context = context;

        // The field is still unset at this point, so a new list is always created and the caller's
        // ClassInfo references are copied in; adding to or removing from the caller's list later
        // does not reach the adapter.
        if (this.classes == null) {
            this.classes = new ArrayList<>();
        }

        if (classes != null) {
            this.classes.addAll(classes);
        }
    }

    @Override
    public ClassFlagVH onCreateViewHolder(ViewGroup parent, int viewType) {
        return inflateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(final ClassFlagVH holder, int position) {
        bindItem(holder, position);
    }

    public ClassFlagVH inflateViewHolder(ViewGroup parent, int viewType) {
        ClassFlagVH classFlagVH;
        View view = LayoutInflater.from(context)
                .inflate(R.layout.ym_publish_item_class_choose_flag, parent, false);
        classFlagVH = new ClassFlagVH(view);
        return classFlagVH;
    }

    public void bindItem(final ClassFlagVH holder, final int position) {
        // Positions outside 0..getItemCount()-1 are ignored, so bindItem can be called directly
        // without an index error.
        if (position < 0 || position >= getItemCount()) {
            return;
        }

        // 获取班级数据
        final ClassInfo clsData = classes.get(position);

        // 显示班级信息
        final String name = (clsData.getStudySectionName() == null ? "" : clsData.getStudySectionName());
        final String grade = (clsData.getGradeName() == null ? "" : clsData.getGradeName().trim());
        final String cls = (clsData.getName() == null ? "" : clsData.getName().trim());

        // Null parts become empty strings and are joined with no separator; only grade and name
        // are trimmed, so section "Junior", grade " Grade 1 " and name "Class 2" display as
        // "JuniorGrade 1Class 2".
        holder.nameView.setText(name + grade + cls);

        // 点击项目
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null) {
                    // The position and ClassInfo passed here are the ones captured when this row
                    // was last bound.
                    itemClickListener.onItemClick(position, clsData);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return classes.size();
    }

    public void setData(List<ClassInfo> newClasses) {
        classes.clear();
        if (newClasses != null) {
            classes.addAll(newClasses);
        }
        // The backing list is reused rather than replaced, so a list obtained earlier from getData
        // shows the new contents too; every row is then redrawn.
        notifyDataSetChanged();
    }

    public List<ClassInfo> getData() {
        // Returns the live backing list, not a copy; changes made through it appear on screen only
        // after a notify call.
        return classes;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.itemClickListener = listener;
    }

    public interface OnItemClickListener {
        void onItemClick(int position, ClassInfo clsData);
    }

    /**
     * holder
     */
    public static class ClassFlagVH extends RecyclerView.ViewHolder {

        TextView nameView;

        public ClassFlagVH(View itemView) {
            super(itemView);

            nameView = (TextView) itemView.findViewById(R.id.item_id_class_name_tv);
        }
    }
}
