/*
 * Binds student rows into a recycler list, each showing a face photo loaded asynchronously plus a
 * name and number rendered from HTML. setData copies each row's raw name and number into its
 * display fields. onDataLoaded keeps only the rows whose name or number contains the search text,
 * wraps every match in a blue font tag and hands that filtered list to the base adapter. The
 * display fields are therefore shared state between the two data paths and onBindItem, which reads
 * them. Photo callbacks check a per-bind token so a recycled row ignores results meant for an
 * earlier student.
 */
package com.hikvision.minerva.b_ym_leave.function.choosestudent.adapter;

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

/**
 * 值班人员choosestudent适配器
 */
public class ChooseStudentAdapter extends IBaseRecyclerViewAdapter<StudentResponseBodyRow> {


    /**
     * Passes the layout resource and diff callback straight to the base adapter.
     */
    public ChooseStudentAdapter(Context context, int layoutRes, Object diffCallback) {
        super(context, layoutRes, diffCallback);
    }


    private boolean enabled = true;

    @Override
    public void onBindItem(final BaseViewHolder holder, int position, StudentResponseBodyRow item, Object payload) {
        // A fresh identity object for every bind, stored as a tag on the item view, lets the image
        // callbacks below tell whether the view is still showing this item.
        final Object photoToken = new Object();
        holder.itemView.setTag(R.id.iv_duty_student_img, photoToken);
        ImageLoader.with(context)
                .url(item.getStudentFacepicUrl())
                .placeholder(R.drawable.ym_basicres_default_large_header)
                .error(R.drawable.ym_basicres_default_large_header)
                .into(new SimpleTarget<GlideDrawable>() {
                    @Override
                    public void onResourceReady(GlideDrawable resource, GlideAnimation<? super GlideDrawable> glideAnimation) {
                        // A recycled view carries the newer bind's token by the time a slow load
                        // finishes, so the result is dropped instead of painting the wrong
                        // student's photo.
                        if (holder.itemView.getTag(R.id.iv_duty_student_img) != photoToken) {
                            return;
                        }
                        holder.setImageDrawable(R.id.iv_duty_student_img, resource);
                    }

                    @Override
                    public void onLoadFailed(Exception e, Drawable errorDrawable) {
                        // Same staleness check for the error drawable.
                        if (holder.itemView.getTag(R.id.iv_duty_student_img) != photoToken) {
                            return;
                        }
                        holder.setImageDrawable(R.id.iv_duty_student_img, errorDrawable);
                    }
                });

        // fromHtml is needed because onDataLoaded may have put font tags into the display fields;
        // after setData they hold plain text.
        holder.setSpannedText(R.id.tv_duty_student_name, Html.fromHtml(StringUtils.nullToEmpty(item.getShowStudentName())));
        holder.setSpannedText(R.id.tv_duty_student_num, Html.fromHtml(StringUtils.nullToEmpty(item.getShowStudentNumber())));

    }

    @Override
    public void setData(List<StudentResponseBodyRow> data) {
        // A null or empty list skips the copy loop and goes to the base adapter unchanged.
        if (data != null && data.size() > 0) {
            for (int i = 0; i < data.size(); i++) {
                // Resetting display fields to the raw values clears any highlight markup left by
                // an earlier search.
                data.get(i).setShowStudentName(data.get(i).getStudentName());
                data.get(i).setShowStudentNumber(data.get(i).getStudentNumber());

            }
        }
        super.setData(data);
    }

    @Override
    public void onDataLoaded(List<StudentResponseBodyRow> data, String last) {
        // Results go into a new list, so rows that match nothing are left out rather than removed
        // from the caller's list.
        List<StudentResponseBodyRow> rows = new ArrayList<>();
        if (data != null && data.size() > 0) {
            StudentResponseBodyRow model = null;
            for (int i = 0; i < data.size(); i++) {
                model = data.get(i);
                String name = model.getStudentName();
                String number = model.getStudentNumber();
                // Reset first so a field that does not match shows plain text, not markup from a
                // previous query.
                model.setShowStudentName(name);
                model.setShowStudentNumber(number);
                // name, number and last must be non-null here, since contains is called on them.
                // replace marks every occurrence: for last "12" and number "2012", the number
                // becomes "20<font color='#1E7FFF'>12</font>".
                if (name.contains(last)) {
                    model.setShowStudentName(name.replace(last, "<font color='#1E7FFF'>" + last + "</font>"));
                    rows.add(model);
                }
                if (number.contains(last)) {
                    model.setShowStudentNumber(number.replace(last, "<font color='#1E7FFF'>" + last + "</font>"));
                    // A row matching in both name and number was already added above; this check
                    // keeps it from appearing twice.
                    if (!name.contains(last)) {
                        rows.add(model);
                    }
                }
            }
        }
        // Replaces the whole list with the matches, so a query with no hits shows an empty list.
        super.setData(rows);
    }


}
