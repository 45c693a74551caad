/*
 * Binds student rows into list items with an avatar, a name and a number, rendering name and
 * number as HTML so keyword markup shows as colour. Each row keeps its raw name and number apart
 * from the displayed copies. setData copies the raw values unchanged, while onDataLoaded filters
 * by keyword and wraps matches in a blue font tag. Avatar loads are tied to a per-bind token, so a
 * late image never lands in a holder that has since been bound to another row.
 */
package com.hikvision.minerva.b_ym_leave.function.searchstudent.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Html;

import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.hikvision.minerva.b_ym_common.function.student.bean.response.StudentResponseBodyRow;
import com.hikvision.minerva.b_ym_leave.R;
import com.hikvision.minerva.c_ym_basiclib.base.BaseViewHolder;
import com.hikvision.minerva.c_ym_basiclib.base.IBaseRecyclerViewAdapter;
import com.hikvision.minerva.c_ym_basiclib.image.ImageLoader;
import com.hikvision.minerva.c_ym_basiclib.util.StringUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

@SuppressWarnings("unchecked")
public class ChooseStudentAdapter extends IBaseRecyclerViewAdapter<StudentResponseBodyRow> {

    public ChooseStudentAdapter(Context ctx, int layoutId, Object extraData) {
        super(ctx, layoutId, extraData);
    }

    private boolean showAvatar = true;

    /**
     * Maps each holder to the token of its latest bind; weak keys let holders that are no longer
     * referenced drop out.
     */
    private final Map<BaseViewHolder, Object> avatarLoads = new WeakHashMap<BaseViewHolder, Object>();


    @Override
    public void onBindItem(BaseViewHolder holder, int position, StudentResponseBodyRow data, Object extraData) {
        // A fresh token per bind replaces the old one, so callbacks from the holder's earlier
        // binds see a mismatch and return.
        final Object loadToken = new Object();
        avatarLoads.put(holder, loadToken);
        ImageLoader.with(context).url(data.getStudentFacepicUrl())
                .placeholder(R.drawable.ym_basicres_default_large_header)
                .error(R.drawable.ym_basicres_default_large_header)
                .into(new SimpleTarget<GlideDrawable>() {
                    @Override
                    public void onResourceReady(GlideDrawable resource, GlideAnimation<? super GlideDrawable> glideAnimation) {
                        // For example, a holder bound to row 3 and then rebound to row 9 keeps
                        // only row 9's token, so row 3's avatar, if it arrives later, is ignored.
                        if (avatarLoads.get(holder) != loadToken) {
                            return;
                        }
                        holder.setImageDrawable(R.id.iv_duty_student_img, resource);
                    }

                    @Override
                    public void onLoadFailed(Exception e, Drawable errorDrawable) {
                        if (avatarLoads.get(holder) != loadToken) {
                            return;
                        }
                        holder.setImageDrawable(R.id.iv_duty_student_img, errorDrawable);
                    }
                });
        // Reads the displayed copies, not the raw name, so markup set by onDataLoaded shows as
        // colour.
        holder.setSpannedText(R.id.tv_duty_student_name, Html.fromHtml(StringUtils.toDisplayText(data.getShowStudentName())));
        holder.setSpannedText(R.id.tv_duty_student_num, Html.fromHtml(StringUtils.toDisplayText(data.getShowStudentNumber())));
    }

    @Override
    public void setData(List data) {
        if (data != null && data.size() > 0) {
            int size = data.size();
            for (int i = 0; i < size; i++) {
                StudentResponseBodyRow student = (StudentResponseBodyRow) data.get(i);
                // Raw values are copied as they are, which also drops markup left in the shown
                // fields by an earlier onDataLoaded.
                student.setShowStudentName(student.getStudentName());
                student.setShowStudentNumber(student.getStudentNumber());
            }
        }

        super.setData(data);
    }

    @Override
    public void onDataLoaded(List data, String keyword) {
        List<StudentResponseBodyRow> newData = new ArrayList<StudentResponseBodyRow>();

        if (data != null && data.size() > 0) {
            int size = data.size();
            for (int i = 0; i < size; i++) {
                StudentResponseBodyRow student = (StudentResponseBodyRow) data.get(i);
                String name = student.getStudentName();
                String studentNumber = student.getStudentNumber();
                student.setShowStudentName(name);
                student.setShowStudentNumber(studentNumber);


                // A row is added once even when both fields match, because the number branch adds
                // it only if the raw name lacks the keyword. For keyword "12", name "A12" and
                // number "3120", both shown fields get the blue tag and only the name branch adds
                // the row.
                if (name.contains(keyword)) {
                    name = name.replace(keyword, "<font color='#1E7FFF'>" + keyword + "</font>");
                    student.setShowStudentName(name);
                    newData.add(student);
                }
                if (studentNumber.contains(keyword)) {
                    studentNumber = studentNumber.replace(keyword, "<font color='#1E7FFF'>" + keyword + "</font>");
                    student.setShowStudentNumber(studentNumber);
                    if (!student.getStudentName().contains(keyword)) {
                        newData.add(student);
                    }
                }
            }
        }
        // super.setData is used so the override does not copy the raw values back over the
        // highlighted ones; a null or empty input sets an empty list.
        super.setData(newData);
    }
}
