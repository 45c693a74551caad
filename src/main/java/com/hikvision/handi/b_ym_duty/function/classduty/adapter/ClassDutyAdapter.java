/*
 * Binds each DutyInfo row of the class-duty list. It sets the item name, then shows either a row
 * of up to three student name views or a no-student label, and attaches a child click listener to
 * the whole item. On every bind the student container is cleared and its views are inflated again,
 * so a recycled holder never keeps names from an earlier row. The click listener comes from
 * outside through setListener and is passed to the holder with the position and the DutyInfo.
 */
package com.hikvision.handi.b_ym_duty.function.classduty.adapter;

import android.content.Context;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import com.hikvision.handi.b_ym_duty.R;
import com.hikvision.handi.b_ym_duty.base.bean.DutyInfo;
import com.hikvision.handi.b_ym_duty.base.bean.Student;
import com.hikvision.minerva.c_ym_basiclib.base.BaseViewHolder;
import com.hikvision.minerva.c_ym_basiclib.base.IBaseRecyclerViewAdapter;
import com.hikvision.minerva.c_ym_basiclib.util.StringUtils;

import java.util.List;

/**
 * @desp 班干部列表Adapter
 */

public class ClassDutyAdapter extends IBaseRecyclerViewAdapter<DutyInfo> {

    /**
     * onBindItem reads this at bind time, so rows bound before setListener is called keep whatever
     * value the field held then.
     */
    private BaseViewHolder.OnItemChildClickListener listener;

    public void setListener(BaseViewHolder.OnItemChildClickListener listener) {
        this.listener = listener;
    }

    public ClassDutyAdapter(Context context, @LayoutRes int mContentId, @Nullable Object useData) {
        super(context, mContentId, useData);
    }

    @Override
    public void onBindItem(BaseViewHolder holder, final int position, final DutyInfo data, Object useData) {
        final String itemName = data.getItemName();
        holder.setText(R.id.tv_duty_item_name, StringUtils.safeText(itemName));

        List<Student> studentList = data.getStudentList();
        // hasStudent is true only for a non-null, non-empty list. The later block relies on it to
        // call size() and get() without a null check.
        boolean hasStudent;
        if (studentList != null && studentList.size() > 0) {
            holder.setViewVisibility(R.id.ll_duty_students, View.VISIBLE);
            holder.setViewVisibility(R.id.tv_duty_no_student, View.GONE);
            hasStudent = true;
        } else {
            holder.setViewVisibility(R.id.ll_duty_students, View.GONE);
            holder.setViewVisibility(R.id.tv_duty_no_student, View.VISIBLE);
            hasStudent = false;
        }
        if (hasStudent) {
            // Removes the name views left from an earlier bind of this recycled holder before new
            // ones are added.
            holder.removeAllChildViews(R.id.ll_duty_students);
            // At most three slots are shown. For 2 students showCount is 2; for 5 it is 3.
            int showCount = 3;
            if (studentList.size() <= 3) {
                showCount = studentList.size();
            }
            for (int i = 0; i < showCount; i++) {
                // With a null parent, the layout_* attributes on the item layout's root are not
                // applied when it is inflated.
                View view = inflater.inflate(R.layout.ym_duty_class_duty_item_student, null, false);
                String studentName = studentList.get(i).getStudentName();
                // The third slot shows " ... " instead of a name. With three or more students the
                // row reads two names and the ellipsis, and even with exactly three the third name
                // is not shown.
                if (i == 2) {
                    studentName = " ... ";
                }
                bindStudentName(view, studentName);
                holder.addChildView(R.id.ll_duty_students, view);
            }
        }
        // A click on ll_duty_all reports this position and this DutyInfo to listener.
        holder.setChildClickListener(R.id.ll_duty_all, position, listener, data);
    }

    private void bindStudentName(View view, String studentName) {
        TextView textView = view.findViewById(R.id.tv_duty_item_student_name);
        textView.setText(studentName);
    }
}
