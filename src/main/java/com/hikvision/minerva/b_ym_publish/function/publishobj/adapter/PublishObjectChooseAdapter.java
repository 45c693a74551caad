/*
 * Drives a two-level picker. Each outer row is an ObjectSelection group, with a group check icon,
 * an expand arrow and a nested RecyclerView whose classes are served by
 * PublishObjClassChooseAdapter. Each ClassInfo's isChecked holds class state, the
 * ObjectSelection's all-selected flag holds group state, and isMultiSelect serves as the group's
 * expanded flag. Taps flow inward (group check tap, then checkClasses or uncheckClasses on the
 * child adapter) and outward (child tap, then onChildChecked recomputes the group flag and rebinds
 * the group). Each path that changes selection ends by sending the flattened list from
 * getSelectedClasses to the optional OnSelectDataChangedListener.
 */
package com.hikvision.minerva.b_ym_publish.function.publishobj.adapter;

import android.content.Context;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.hikvision.minerva.b_ym_publish.R;
import com.hikvision.minerva.b_ym_publish.bean.ClassInfo;
import com.hikvision.minerva.b_ym_publish.bean.ObjectSelection;

import java.util.ArrayList;
import java.util.List;

/**
 * Description : 选择发布对象 的适配器
 */
public class PublishObjectChooseAdapter extends RecyclerView.Adapter<PublishObjectChooseAdapter.ObjectChooseVH> {

    private Context                  context;
    private List<ObjectSelection>    groups;

    private OnSelectDataChangedListener onSelectDataChangedListener;

    public PublishObjectChooseAdapter(Context context, List<ObjectSelection> groups) {
        this.context = context;

        // The field is unset here, so a new list is always created; only the group references are
        // copied, and the ObjectSelection objects stay shared with the caller.
        if (this.groups == null) {
            this.groups = new ArrayList<>();
        }

        if (groups != null) {
            this.groups.addAll(groups);
        }
    }

    @Override
    public ObjectChooseVH onCreateViewHolder(ViewGroup parent, int viewType) {
        return inflateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(final ObjectChooseVH holder, final int position) {
        bindItem(holder, position);
    }

    public ObjectChooseVH inflateViewHolder(ViewGroup parent, int viewType) {
        ObjectChooseVH publishObjectChooseVH;
        View view = LayoutInflater.from(context).inflate(R.layout.ym_publish_item_publish_object_grade,
                parent, false);
        publishObjectChooseVH = new ObjectChooseVH(view);
        return publishObjectChooseVH;
    }

    public void bindItem(final ObjectChooseVH holder, final int position) {
        if (position < 0 || position >= getItemCount()) {
            return;
        }

        final ObjectSelection firstObject = groups.get(position);

        String gradeName = firstObject.getName();           // 年级名字
        String studySection = firstObject.getId();          // 学段名字
        // This is the group's own class list, so the child adapter built below holds the same
        // ClassInfo objects, and toggling a class there changes the group's data directly.
        final List classList = firstObject.getClasses();    // 全部般级的信息

        // title，比如初中一年级
        if (!TextUtils.isEmpty(studySection) && !TextUtils.isEmpty(gradeName)) {
            // The title is shown only when both section and grade are non-empty; otherwise it is cleared.
            holder.titleView.setText(studySection.trim() + gradeName.trim());
        } else {
            holder.titleView.setText("");
        }

        // The layout manager and divider are added only on a holder's first bind; a recycled
        // holder already has them, and adding the decoration again would stack a second divider.
        if (holder.classList.getLayoutManager() == null) {
            // 设置列表
            holder.classList.setLayoutManager(new LinearLayoutManager(context));
            holder.classList.setHasFixedSize(true);

            // 分隔线的颜色在selector_item_divider_line里面来定义
            DividerItemDecoration dividerItem = new DividerItemDecoration(context, DividerItemDecoration.VERTICAL);
            dividerItem.setDrawable(context.getResources()
                    .getDrawable(com.hikvision.minerva.picker.R.drawable.selector_item_divider_line));
            holder.classList.addItemDecoration(dividerItem);
        }

        // A new child adapter is built on every bind, including the rebind that notifyItemChanged
        // in onChildChecked triggers, so it always reads the group's current isChecked flags.
        final PublishObjClassChooseAdapter classChooseAdapter = new PublishObjClassChooseAdapter(context,
            classList);
        holder.classList.setAdapter(classChooseAdapter);

        // 比如初一1班的选中状态改变了
        classChooseAdapter.setOnChildCheckedListener(new PublishObjClassChooseAdapter.OnChildCheckedListener() {
            @Override
            public void onChecked(int childPosition, boolean isChecked, ClassInfo item) {
                // position is the outer group's bind-time position; childPosition comes from the
                // child adapter's own bind.
                onChildChecked(position, childPosition, isChecked, item);
            }
        });

        // isMultiSelect acts as the expanded flag. When it is set, the arrow points up and the
        // class area shows, unless the group has no classes, in which case the area stays hidden.
        if (firstObject.isMultiSelect()) {
            holder.arrowIcon.setImageDrawable(context.getResources().getDrawable(R.mipmap.ym_publish_ic_arrow_up));
            if (classList == null || classList.size() == 0) {
                holder.classContainer.setVisibility(View.GONE);
            } else {
                holder.classContainer.setVisibility(View.VISIBLE);
            }
        } else {
            holder.arrowIcon.setImageDrawable(context.getResources().getDrawable(R.mipmap.ym_publish_ic_arrow_down));
            holder.classContainer.setVisibility(View.GONE);
        }

        // 展开收起
        holder.container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onGroupExpandToggled(firstObject, holder, classList, v);
            }
        });

        // 选中状态
        if (firstObject.isAllSelected()) {
            holder.checkIcon.setImageDrawable(context.getResources().getDrawable(R.mipmap.ym_publish_check_selected_ic));
        } else {
            holder.checkIcon.setImageDrawable(context.getResources().getDrawable(R.mipmap.ym_publish_check_normal_ic));
        }
        holder.checkIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onGroupCheckToggled(firstObject, holder, position, classChooseAdapter, v);
            }
        });
    }

    /**
     * 子项的选中状态变化
     */
    private void onChildChecked(int parentPosition, int classInfoPosition, boolean isChecked,
                                ClassInfo item) {
        // The child adapter was built from this same class list, so this entry is the object the
        // child just flipped; writing the value again keeps the group's data and the report in
        // agreement.
        ObjectSelection parent = groups.get(parentPosition);
        parent.getClasses().get(classInfoPosition).isChecked = isChecked;
        // The listener fires before the group's all-selected flag is recomputed, with groupChecked
        // false and both positions set.
        if (onSelectDataChangedListener != null) {
            onSelectDataChangedListener.onSelectDataChanged(false, parentPosition,
                    classInfoPosition, getSelectedClasses());
        }

        // Counts the checked classes to decide the group flag. With 4 classes and 4 checked, size
        // == count and the group becomes all selected; unchecking one gives 3 != 4, which clears
        // the flag.
        int size = parent.getClasses().size();
        int count = 0;
        for (ClassInfo classInfo : parent.getClasses()) {
            if (classInfo.isChecked) {
                count++;
            }
        }

        parent.setAllSelected(size == count);
        // Rebinding the group redraws its check icon and builds a fresh child adapter from the
        // updated classes.
        notifyItemChanged(parentPosition);
    }

    /**
     * 展开、收起
     */
    private void onGroupExpandToggled(ObjectSelection objectSelection, ObjectChooseVH holder, List classList, View v) {
        // Draws the arrow and class area from the current flag's opposite state and then inverts
        // the flag, with no rebind; the next bind draws from the inverted flag, so the screen and
        // the flag stay consistent.
        if (objectSelection.isMultiSelect()) {
            holder.arrowIcon.setImageDrawable(context.getResources().getDrawable(R.mipmap.ym_publish_ic_arrow_down));
            holder.classContainer.setVisibility(View.GONE);
        } else {
            holder.arrowIcon.setImageDrawable(context.getResources().getDrawable(R.mipmap.ym_publish_ic_arrow_up));
            if (classList == null || classList.size() == 0) {
                holder.classContainer.setVisibility(View.GONE);
            } else {
                holder.classContainer.setVisibility(View.VISIBLE);
            }
        }
        objectSelection.setMultiSelect(!objectSelection.isMultiSelect());
    }


    /**
     * 全选、全不选，主要是选择“初中”、“初一”的时候，自动化这个分组下的所有班级的选中状态
     */
    private void onGroupCheckToggled(ObjectSelection objectSelection, ObjectChooseVH holder, int position,
                                     PublishObjClassChooseAdapter classChooseAdapter, View v) {
        // The icon is chosen from the old flag before the flag is inverted, so it shows the new
        // state.
        if (objectSelection.isAllSelected()) {
            holder.checkIcon.setImageDrawable(context.getResources().getDrawable(R.mipmap.ym_publish_check_normal_ic));
        } else {
            holder.checkIcon.setImageDrawable(context.getResources().getDrawable(R.mipmap.ym_publish_check_selected_ic));
        }
        objectSelection.setAllSelected(!objectSelection.isAllSelected());

        ObjectSelection parent = groups.get(position);
        // When the group has no class list, the method stops here: the icon and flag have changed,
        // but the listener is not called.
        if (parent.getClasses() == null) {
            return;
        }
        // 改变class组的状态
        if (objectSelection.isAllSelected()) {
            // The child adapter holds the same ClassInfo objects as parent.getClasses(), so every
            // class matches its own id and is set; the child list then redraws.
            classChooseAdapter.checkClasses(parent.getClasses());
        } else {
            classChooseAdapter.uncheckClasses(parent.getClasses());
        }

        if (onSelectDataChangedListener != null) {
            // groupChecked true and childPosition -1 tell the listener that a whole group changed
            // at once.
            onSelectDataChangedListener.onSelectDataChanged(true, position, -1,
                    getSelectedClasses());
        }
    }

    @Override
    public int getItemCount() {
        return groups.size();
    }

    public void setData(List<ObjectSelection> newDatas) {
        groups.clear();
        if (newDatas != null) {
            groups.addAll(newDatas);
        }
        // Replaces the groups in place and rebinds every row, which also rebuilds every child
        // adapter.
        notifyDataSetChanged();
    }

    //外部要显示原来的选择选择

    /**
     * 之前选中的一些班级列表，此时，需要勾中
     */
    public void restoreSelection(List<ClassInfo> selectedClasses) {
        // Only sets classes as checked. Classes already checked but missing from selectedClasses
        // stay checked, and no group flag is cleared.
        if (selectedClasses == null) {
            return;
        }
        for (ObjectSelection selection : groups) {
            int selectCount = 0;
            if (selection.getClasses() == null) {
                continue;
            }
            // Matches by classId with a nested loop, so the cost is group size times selection
            // size; selectCount grows once for each matching pair.
            for (ClassInfo source : selection.getClasses()) {
                for (ClassInfo selected : selectedClasses) {
                    if (selected.getClassId().equals(source.getClassId())) {
                        source.isChecked = true;            // 设置选中状态
                        selectCount++;                      // 记录选中班级的个数
                    }
                }
            }

            // Example: in a group of 3 classes with 2 found, selectCount is 2, so the group is
            // expanded but not marked all selected; with 3 found it is also marked all selected. A
            // group with an empty class list matches 0 == 0, so it is marked all selected but not
            // expanded.
            if (selectCount == selection.getClasses().size()) {
                selection.setAllSelected(true);             // 该分组下的所有班级都已选中
            }

            if (selectCount > 0) {
                selection.setMultiSelect(true);             // 展开该分组
            }
        }

        // The rows are redrawn first; the listener then receives the flattened selection, with
        // groupChecked false and both positions -1.
        notifyDataSetChanged();
        if (onSelectDataChangedListener != null) {
            onSelectDataChangedListener.onSelectDataChanged(false, -1, -1, getSelectedClasses());
        }
    }

    /**
     * 所有的选择都选中
     */
    public void selectAll() {
        for (ObjectSelection selection : groups) {
            // A group with no class list is still marked all selected before it is skipped.
            selection.setAllSelected(true);     // 所有班级分组都选中
            if (selection.getClasses() == null) {
                continue;
            }

            for (ClassInfo classInfo : selection.getClasses()) {
                classInfo.isChecked = true;     // 所有的班级都选中
            }
        }
        notifyDataSetChanged();

        // 选择对象的回调
        if (onSelectDataChangedListener != null) {
            onSelectDataChangedListener.onSelectDataChanged(false, -1, -1, getSelectedClasses());
        }
    }

    /**
     * 所有的选择都取消选择
     */
    public void deselectAll() {
        // Works like selectAll in reverse: every group flag and class flag is cleared, so the
        // listener receives null from getSelectedClasses.
        for (ObjectSelection selection : groups) {
            selection.setAllSelected(false);        // 所有的班级分组都取消选择
            if (selection.getClasses() == null) {
                continue;
            }

            for (ClassInfo classInfo : selection.getClasses()) {
                classInfo.isChecked = false;        // 所有的班级都取消选择
            }
        }
        notifyDataSetChanged();

        // 选择对象的回调
        if (onSelectDataChangedListener != null) {
            onSelectDataChangedListener.onSelectDataChanged(false, -1, -1, getSelectedClasses());
        }
    }

    public void setOnSelectDataChangedListener(OnSelectDataChangedListener listener) {
        onSelectDataChangedListener = listener;
    }

    /**
     * 获取已选择的班级列表
     */
    private List<ClassInfo> getSelectedClasses() {
        // Walks the groups in order and then each group's classes in order; returns null rather
        // than an empty list when nothing is checked.
        List<ClassInfo> selected = null;
        for (ObjectSelection selection : groups) {
            if (selection.getClasses() == null || selection.getClasses().size() == 0) {
                continue;
            }
            for (ClassInfo classInfo : selection.getClasses()) {
                if (classInfo.isChecked) {
                    if (selected == null) {
                        selected = new ArrayList<>();
                    }

                    selected.add(classInfo);
                }
            }
        }
        return selected;
    }


    /**
     * 选择对象
     */
    public static class ObjectChooseVH extends RecyclerView.ViewHolder {
        /**
         * container is the tappable group header that toggles expansion; the check icon has its
         * own listener, which toggles the group's selection instead.
         */
        LinearLayout    container;

        ImageView       checkIcon;

        TextView        titleView;

        ImageView       arrowIcon;      // 箭头

        LinearLayout    classContainer;  // 包括下面的班级信息
        RecyclerView    classList;

        public ObjectChooseVH(View itemView) {
            super(itemView);

            container = (LinearLayout) itemView.findViewById(R.id.add_id_gradle_ll);

            checkIcon = (ImageView) itemView.findViewById(R.id.add_id_gradle_choose_iv);

            titleView = (TextView) itemView.findViewById(R.id.add_id_gradle_check_tv);

            arrowIcon = (ImageView) itemView.findViewById(R.id.add_id_gradle_check_arrow_ic);

            classContainer = (LinearLayout) itemView.findViewById(R.id.add_id_class_ll);
            classList = (RecyclerView) itemView.findViewById(R.id.class_id_list_rv);
        }
    }

    /**
     * 类别下班级列表
     */
    public static class PublishObjClassChooseAdapter extends RecyclerView.Adapter<PublishObjClassChooseAdapter.PublishObjClassChooseVH> {

        private Context        context;
        /**
         * Holds the caller's ClassInfo references, so isChecked changes made here are seen through
         * the owning ObjectSelection's class list.
         */
        private List<ClassInfo> classes = new ArrayList<>();

        private OnChildCheckedListener onChildCheckedListener;

        public PublishObjClassChooseAdapter(Context context,
                                            List<ClassInfo> classes) {
            this.context = context;
            if (classes != null) {
                this.classes.addAll(classes);
            }
        }

        @Override
        public PublishObjClassChooseVH onCreateViewHolder(ViewGroup parent, int viewType) {
            return inflateViewHolder(parent, viewType);
        }

        @Override
        public void onBindViewHolder(final PublishObjClassChooseVH holder, final int position) {
            bindItem(holder, position);
        }

        public PublishObjClassChooseVH inflateViewHolder(ViewGroup parent, int viewType) {
            PublishObjClassChooseVH classChooseVH;
            View view = LayoutInflater.from(context)
                    .inflate(R.layout.ym_publish_item_publish_object_class, parent, false);
            classChooseVH = new PublishObjClassChooseVH(view);
            return classChooseVH;
        }

        public void bindItem(final PublishObjClassChooseVH holder, final int position) {
            if (position < 0 || position >= getItemCount()) {
                return;
            }

            // 获取班级数据
            final ClassInfo classInfo = classes.get(position);

            // 显示班级信息
            if (!TextUtils.isEmpty(classInfo.getName())) {
                holder.nameView.setText(classInfo.getName().trim());
            }

            // 显示选中状态
            if (classInfo.isChecked) {
                holder.checkIcon.setImageDrawable(context.getResources()
                        .getDrawable(R.mipmap.ym_publish_check_selected_ic));
            } else {
                holder.checkIcon.setImageDrawable(context.getResources()
                        .getDrawable(R.mipmap.ym_publish_check_normal_ic));
            }

            // 点击项目
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // 切换选中状态
                    onItemToggled(classInfo, holder, position, v);
                }
            });
        }

        /**
         * 切换班级选中状态
         */
        private void onItemToggled(ClassInfo info, PublishObjClassChooseVH holder, int position,
                                   View v) {
            // Changes the icon and flag in place without a notify call, then reports the new
            // value; the outer adapter's onChildChecked answers by rebinding the whole group.
            if (info.isChecked) {
                holder.checkIcon.setImageDrawable(context.getResources()
                        .getDrawable(R.mipmap.ym_publish_check_normal_ic));
            } else {
                holder.checkIcon.setImageDrawable(context.getResources()
                        .getDrawable(R.mipmap.ym_publish_check_selected_ic));
            }
            info.isChecked = !info.isChecked;

            if (onChildCheckedListener != null) {
                onChildCheckedListener.onChecked(position, info.isChecked, info);
            }
        }

        @Override
        public int getItemCount() {
            return classes.size();
        }

        public void setOnChildCheckedListener(OnChildCheckedListener listener) {
            onChildCheckedListener = listener;
        }

        /**
         * 选中班级列表
         */
        public void checkClasses(List<ClassInfo> selected) {
            // A null list is ignored. Each selected entry updates only the first class with the
            // same classId, and all rows are redrawn afterwards.
            if (selected == null) {
                return;
            }
            for (ClassInfo selec : selected) {
                for (ClassInfo source : classes) {
                    if (selec.getClassId().equals(source.getClassId())) {
                        source.isChecked = true;
                        break;
                    }
                }
            }
            notifyDataSetChanged();
        }

        /**
         * 取消班级选择
         */
        public void uncheckClasses(List<ClassInfo> selected) {
            // Uses the same id matching as checkClasses but clears the flag instead of setting it.
            if (selected == null) {
                return;
            }
            for (ClassInfo selec : selected) {
                for (ClassInfo source : classes) {
                    if (selec.getClassId().equals(source.getClassId())) {
                        source.isChecked = false;
                        break;
                    }
                }
            }
            notifyDataSetChanged();
        }

        /**
         * class
         */
        public static class PublishObjClassChooseVH extends RecyclerView.ViewHolder {

            ImageView checkIcon;
            TextView  nameView;

            public PublishObjClassChooseVH(View itemView) {
                super(itemView);

                checkIcon = (ImageView) itemView.findViewById(R.id.add_id_class_choose_iv);
                nameView = (TextView) itemView.findViewById(R.id.drafts_id_edit_all_check_tv);
            }
        }

        public interface OnChildCheckedListener {
            void onChecked(int position, boolean checked, ClassInfo item);
        }
    }

    /**
     * groupChecked is true only for a group check tap, which passes childPosition -1. Child taps
     * pass both positions, and the bulk calls pass -1 for both. selectedClasses is null when
     * nothing is checked.
     */
    public interface OnSelectDataChangedListener {
        void onSelectDataChanged(boolean groupChecked, int parentPosition, int childPosition,
                                 List<ClassInfo> selectedClasses);
    }
}
