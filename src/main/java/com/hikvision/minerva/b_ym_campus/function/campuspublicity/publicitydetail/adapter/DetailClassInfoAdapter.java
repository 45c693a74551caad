/*
 * Shows a list of ClassInfo entries, one text row each, with a label built from study section,
 * grade and class name. The constructor keeps the given list by reference, so the item count
 * follows that list's current size.
 */
package com.hikvision.minerva.b_ym_campus.function.campuspublicity.publicitydetail.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.hikvision.minerva.b_ym_campus.R;
import com.hikvision.minerva.b_ym_publish.bean.ClassInfo;

import java.util.List;

public class DetailClassInfoAdapter extends RecyclerView.Adapter {
    private Context context;
    private List<ClassInfo> classInfos;

    /**
     * Leaves context and list null. getItemCount then reports zero, so no row is created or bound.
     */
    public DetailClassInfoAdapter() {
    }

    public DetailClassInfoAdapter(Context context, List<ClassInfo> classInfos) {
        this.context = context;
        this.classInfos = classInfos;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItem((ClassFlagVH) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return inflateItem(parent, viewType);
    }

    public ClassFlagVH inflateItem(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.ym_campus_item_detail_class_choose_flag, parent, false);
        return new ClassFlagVH(view);
    }

    /**
     * Positions outside 0 to getItemCount()-1 are ignored, and the holder keeps its previous text.
     */
    public void bindItem(ClassFlagVH holder, int position) {
        if (position < 0 || position >= getItemCount()) {
            return;
        }
        ClassInfo data = classInfos.get(position);
        // A null part becomes an empty string. Grade and class names are trimmed but the section
        // name is not, and the parts are joined with no separator. For example, "Primary", " Grade
        // 3 " and "Class 2" give "PrimaryGrade 3Class 2".
        String studySectionName = (data.getStudySectionName() == null) ? "" : data.getStudySectionName();
        String gradeName = (data.getGradeName() == null) ? "" : data.getGradeName().trim();
        String className = (data.getName() == null) ? "" : data.getName().trim();

        holder.nameText.setText(studySectionName + gradeName + className);

    }

    @Override
    public int getItemCount() {
        return classInfos == null ? 0 : classInfos.size();
    }

    public static class ClassFlagVH extends RecyclerView.ViewHolder {
        TextView nameText;

        public ClassFlagVH(View itemView) {
            super(itemView);
            // Looked up once per holder so that binding only sets text.
            nameText = (TextView) itemView.findViewById(R.id.item_id_class_name_tv);
        }
    }
}
