/*
 * Shows a checkable student list with photos, names and numbers, and reports each check change to
 * the adapter's actionListener. onBindItem restores each row's checked state and enabled state
 * from the bean and the two adapter flags, then wires the row and checkbox so a tap flips the box.
 * setData shows raw names and numbers. onDataLoaded keeps only rows whose name or number contains
 * the keyword and colours each match. setItemsEnabled and setSelectable change the shared flags
 * and rebind every row.
 */
package com.hikvision.handi.b_ym_duty.function.choosesudent.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.FrameLayout;

import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.hikvision.handi.b_ym_duty.R;
import com.hikvision.minerva.b_ym_common.function.student.bean.response.StudentResponseBodyRow;
import com.hikvision.minerva.c_ym_basiclib.base.BaseViewHolder;
import com.hikvision.minerva.c_ym_basiclib.base.IBaseRecyclerViewAdapter;
import com.hikvision.minerva.c_ym_basiclib.image.ImageLoader;
import com.hikvision.minerva.c_ym_basiclib.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>
 * 选择学生自定义适配器
 * </p>
 */

public class ChooseStudentAdapter extends IBaseRecyclerViewAdapter<StudentResponseBodyRow> {

    // 自定义控制条目使能
    private boolean itemsEnabled = true;
    /**
     * When false, every row is disabled and shown with the overlay, and no check listener is
     * attached. Otherwise only unchecked rows follow itemsEnabled.
     */
    private boolean selectable = true;

    /**
     * 构造器
     *
     */
    public ChooseStudentAdapter(Context context, int layoutId, Object adapterClassType) {
        super(context, layoutId, adapterClassType);
    }

    @Override
    public void onBindItem(final BaseViewHolder holder, final int position, final StudentResponseBodyRow bean, Object adapterClassType) {
        // 设置照片
        final View photoView = holder.getView(R.id.iv_duty_student_img);
        // The bean is stored on the view so the async image callbacks below can tell whether the
        // view has since been rebound to another row.
        photoView.setTag(R.id.iv_duty_student_img, bean);
        ImageLoader.with(context).url(bean.getStudentFacepicUrl()).placeholder(R.drawable.ym_basicres_default_large_header).error(R.drawable.ym_basicres_default_large_header).into(new SimpleTarget<GlideDrawable>() {
            @Override
            public void onResourceReady(GlideDrawable resource, GlideAnimation<? super GlideDrawable> glideAnimation) {
                // The check compares references. A recycled view now bound to a different bean
                // fails it, so an old row's photo never overwrites the current one.
                if (photoView.getTag(R.id.iv_duty_student_img) != bean) {
                    return;
                }
                holder.setImageDrawable(R.id.iv_duty_student_img, resource);

            }

            @Override
            public void onLoadFailed(Exception e, Drawable defaultDrawable) {
                // On failure the same identity check applies, and defaultDrawable, the error
                // placeholder, is shown.
                if (photoView.getTag(R.id.iv_duty_student_img) != bean) {
                    return;
                }
                holder.setImageDrawable(R.id.iv_duty_student_img, defaultDrawable);

            }
        });

        // The show fields may hold font tags added by onDataLoaded, and Html.fromHtml renders them
        // as coloured text.
        holder.setSpannedText(R.id.tv_duty_student_name, Html.fromHtml(StringUtils.toDisplayText(bean.getShowStudentName())));
        holder.setSpannedText(R.id.tv_duty_student_num, Html.fromHtml(StringUtils.toDisplayText(bean.getShowStudentNumber())));

        CheckBox checkBox = (CheckBox) holder.getView(R.id.cb_duty_checkbox);

        // The old listener is removed before the saved state is restored, so setChecked on a
        // recycled view does not report the previous row's position and bean.
        checkBox.setOnCheckedChangeListener(null);
        checkBox.setChecked(bean.isSelected());
        FrameLayout itemView = (FrameLayout) holder.getView(R.id.fl_item_all);

        // A tap anywhere on the row flips the checkbox, which then fires the change listener
        // attached below when rows are selectable.
        itemView.setOnClickListener(view -> toggleCheckBox(checkBox, view));
        // 条目可用判断

        if (selectable) {
            // Unchecked rows follow itemsEnabled, and view_student_mongolia is shown over them
            // while disabled. Checked rows stay enabled.
            if (!checkBox.isChecked()) {
                itemView.setEnabled(itemsEnabled);
                checkBox.setEnabled(itemsEnabled);
                if (itemsEnabled) {
                    holder.setViewVisibility(R.id.view_student_mongolia, View.GONE);
                } else {
                    holder.setViewVisibility(R.id.view_student_mongolia, View.VISIBLE);
                }
            } else {
                // 已选中的条目保持可用
                itemView.setEnabled(true);
                checkBox.setEnabled(true);
                holder.setViewVisibility(R.id.view_student_mongolia, View.GONE);
            }
            // The listener is attached only after the checked and enabled state is restored, so
            // binding itself reports nothing.
            checkBox.setOnCheckedChangeListener((buttonView, isChecked) -> onCheckChanged(checkBox, position, bean, holder, buttonView, isChecked));
        } else {
            // With selectable false, both the row and the checkbox are disabled and the overlay
            // covers the row, whatever its checked state.
            itemView.setEnabled(false);
            checkBox.setEnabled(false);
            holder.setViewVisibility(R.id.view_student_mongolia, View.VISIBLE);
        }

    }

    private static void toggleCheckBox(CheckBox checkBox, View view) {
        checkBox.setChecked(!checkBox.isChecked());
    }

    /**
     * 监听选择变化
     *
     * @param finalCheckBox checkbox
     * @param position      index
     * @param item          data bean
     * @param helper        holder
     * @param buttonView    view
     * @param isChecked     status
     */
    private void onCheckChanged(CheckBox finalCheckBox, int position, StudentResponseBodyRow item, BaseViewHolder helper, CompoundButton buttonView, boolean isChecked) {
        // Each change, checked or unchecked, is forwarded through onItemLongClick with a null last
        // argument. isChecked itself is not passed, so the receiver reads the state from the
        // checkbox.
        if (actionListener != null) {
            actionListener.onItemLongClick(finalCheckBox, position, item, helper, null);
        }
    }

    /**
     * 设置显示数据，显示的姓名和学号取原始值
     */
    @Override
    public void setData(List<StudentResponseBodyRow> showData) {
        // Copying the raw name and number into the show fields clears any highlight left by an
        // earlier keyword search. A null or empty list goes to super unchanged.
        if (showData != null && showData.size() > 0) {
            for (int i = 0; i < showData.size(); i++) {
                StudentResponseBodyRow data = showData.get(i);
                data.setShowStudentName(data.getStudentName());
                data.setShowStudentNumber(data.getStudentNumber());
            }
        }
        super.setData(showData);
    }

    /**
     * 按关键字筛选数据，并高亮匹配的姓名或学号
     */
    @Override
    public void onDataLoaded(List<StudentResponseBodyRow> dataList, String extraData) {
        // For example, with keyword "20", a row numbered "2023" is kept with show number "<font
        // color='#1E7FFF'>20</font>23", and rows matching neither field are dropped.
        List<StudentResponseBodyRow> result = new ArrayList<>();
        if (dataList != null && dataList.size() > 0) {
            for (int index = 0; index < dataList.size(); index++) {
                StudentResponseBodyRow data = dataList.get(index);

                String name = data.getStudentName();
                String num = data.getStudentNumber();
                data.setShowStudentName(name);
                data.setShowStudentNumber(num);
                // extraData, name and number must be non-null, since String.contains throws a
                // NullPointerException on null. replace colours every occurrence, not just the
                // first.
                if (name.contains(extraData)) {
                    data.setShowStudentName(name.replace(extraData, "<font color='#1E7FFF'>" + extraData + "</font>"));
                    result.add(data);
                }
                if (num.contains(extraData)) {
                    data.setShowStudentNumber(num.replace(extraData, "<font color='#1E7FFF'>" + extraData + "</font>"));
                    // 姓名已匹配时条目已加入
                    if (!name.contains(extraData)) {
                        result.add(data);
                    }
                }
            }
        }
        // An empty result clears the list when nothing matches or the input is null or empty.
        super.setData(result);
    }

    /**
     * 设置是否可用
     *
     * @param itemsEnabled true 可用，false 不可用
     */
    public void setItemsEnabled(boolean itemsEnabled) {
        this.itemsEnabled = itemsEnabled;
        // Every row is rebound so unchecked rows pick up the new enabled state and overlay.
        notifyDataSetChanged();
    }

    /**
     * 可否选择
     *
     * @param selectable true/false
     */
    public void setSelectable(boolean selectable) {
        this.selectable = selectable;
        notifyDataSetChanged();
    }
}
