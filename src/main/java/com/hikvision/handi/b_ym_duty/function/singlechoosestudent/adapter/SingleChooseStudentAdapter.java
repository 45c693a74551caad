/*
 * Shows a list of students for picking one: each row loads a face photo, shows name and number,
 * and shows a check mark on the student already marked selected. A tap hands the row's student to
 * the action listener through onItemLongClick. setData shows the whole list with plain text, and
 * onDataLoaded keeps only students whose name or number contains the search text, wrapping each
 * match in a blue font tag that Html.fromHtml turns into colour when the row is bound. Both paths
 * write the display fields of the same item objects in place, and both then tell the empty-result
 * listener whether the list shown is empty.
 */
package com.hikvision.handi.b_ym_duty.function.singlechoosestudent.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.view.View;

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

public class SingleChooseStudentAdapter extends IBaseRecyclerViewAdapter<StudentResponseBodyRow> {

    private OnMatchEmptyResultListener emptyResultListener;
    private boolean enabled = true;

    public SingleChooseStudentAdapter(Context context, int layoutId, Object dataAction) {
        super(context, layoutId, dataAction);
    }

    @Override
    public void onBindItem(final BaseViewHolder holder, final int position, final StudentResponseBodyRow item, Object dataAction) {
        // Rows are recycled, so a fresh token is stored on the row at every bind; a photo load
        // that finishes after the row was bound to another student finds a different tag and is
        // dropped instead of showing the wrong face.
        final Object photoToken = new Object();
        holder.itemView.setTag(R.id.iv_duty_student_img, photoToken);
        ImageLoader.with(context).url(item.getStudentFacepicUrl())
                .placeholder(R.drawable.ym_basicres_default_large_header).error(R.drawable.ym_basicres_default_large_header)
                .into(new SimpleTarget<GlideDrawable>() {
                    @Override
                    public void onResourceReady(GlideDrawable resource, GlideAnimation<? super GlideDrawable> glideAnimation) {
                        // Identity comparison on purpose: only this bind's own token object counts
                        // as a match.
                        if (holder.itemView.getTag(R.id.iv_duty_student_img) != photoToken) {
                            return;
                        }
                        holder.setImageDrawable(R.id.iv_duty_student_img, resource);
                    }

                    @Override
                    public void onLoadFailed(Exception e, Drawable errorDrawable) {
                        if (holder.itemView.getTag(R.id.iv_duty_student_img) != photoToken) {
                            return;
                        }
                        // errorDrawable is the default header image set as the error image above.
                        holder.setImageDrawable(R.id.iv_duty_student_img, errorDrawable);
                    }
                });
        // The display text may carry font markup from onDataLoaded; Html.fromHtml turns it into
        // coloured spans, and plain names pass through as text.
        holder.setSpannedText(R.id.tv_duty_student_name, Html.fromHtml(StringUtils.toDisplayText(item.getShowStudentName())));
        holder.setSpannedText(R.id.tv_duty_student_num, Html.fromHtml(StringUtils.toDisplayText(item.getShowStudentNumber())));
        // The student the caller had chosen before carries a check mark.
        holder.setViewVisibility(R.id.iv_duty_student_chosen, item.isSelected() ? View.VISIBLE : View.GONE);

        // position and item are the ones captured at bind time.
        holder.itemView.setOnClickListener((v) -> {
            onItemClick(holder, position, item, v);
        });

    }

    private void onItemClick(BaseViewHolder holder, int position, StudentResponseBodyRow item, View v) {
        // With no action listener a tap does nothing.
        if (!(actionListener == null)) {
            // A tap picks the student: the screen returns it from onItemLongClick.
            actionListener.onItemLongClick(holder.itemView, position, item, holder, null);
        }
    }

    /**
     * 不进行搜索
     *
     * @param dataList
     */
    @Override
    public void setData(List<StudentResponseBodyRow> dataList) {
        // Resets display text to the raw name and number, so highlights left by an earlier search
        // do not survive into the full list.
        if (dataList != null && dataList.size() > 0) {
            for (int i = 0; i < dataList.size(); i++) {
                StudentResponseBodyRow item = dataList.get(i);
                item.setShowStudentName(item.getStudentName());
                item.setShowStudentNumber(item.getStudentNumber());
            }
        }
        super.setData(dataList);
        // The listener is told after the adapter holds the new data: true for a null or empty
        // list, false otherwise.
        if (dataList == null || dataList.size() == 0) {
            if (emptyResultListener != null) {
                emptyResultListener.onMatchEmptyResult(true);
            }
        } else if (dataList.size() > 0) {
            if (emptyResultListener != null) {
                emptyResultListener.onMatchEmptyResult(false);
            }
        }
    }

    @Override
    public void onDataLoaded(List<StudentResponseBodyRow> srcData, String regex) {
        // Matches keep source order and each appears once. Example with search "12": name "Li",
        // number "2012" gives number "20" plus "12" in blue and is added by the number branch;
        // name "A12", number "120" highlights both and is added once. contains and replace are
        // literal substring calls, every occurrence is wrapped, and name and number must not be
        // null.
        List<StudentResponseBodyRow> list = new ArrayList<>();
        if (srcData != null && srcData.size() > 0) {
            for (int i = 0; i < srcData.size(); i++) {
                // Items are changed in place, so the display text is first reset to the raw name
                // and number.
                StudentResponseBodyRow item = srcData.get(i);
                String name = item.getStudentName();
                String num = item.getStudentNumber();
                item.setShowStudentName(name);
                item.setShowStudentNumber(num);
                if (name.contains(regex)) {
                    item.setShowStudentName(name.replace(regex, "<font color='#1E7FFF'>" + regex + "</font>"));
                    list.add(item);
                }
                if (num.contains(regex)) {
                    item.setShowStudentNumber(num.replace(regex, "<font color='#1E7FFF'>" + regex + "</font>"));
                    // Already added when the name matched.
                    if (!name.contains(regex)) {
                        list.add(item);
                    }
                }
            }
        }
        // Calls the parent directly, not this class's setData, which would reset the highlighted
        // text to the raw values.
        super.setData(list);
        if (list.size() == 0) {
            if (emptyResultListener != null) {
                emptyResultListener.onMatchEmptyResult(true);
            }
        } else if (list.size() > 0) {
            if (emptyResultListener != null) {
                emptyResultListener.onMatchEmptyResult(false);
            }
        }
    }

    public void setEmptyResultListener(OnMatchEmptyResultListener listener) {
        emptyResultListener = listener;
    }

    public interface OnMatchEmptyResultListener {
        void onMatchEmptyResult(boolean isEmpty);
    }

}
