/*
 * Binds campus notice rows into list cells that show an HTML title, a time-and-author line, a
 * status label and an optional thumbnail. The base adapter calls onBindItem, which casts the row
 * and hands it to bindNoticeItem. That method sets every view of the cell from the row. It then
 * posts updateCenterHeight, which resizes a spacer once the title's line count is known. The
 * status picks both the label text and its background, and that background also depends on whether
 * a picture is shown.
 */
package com.hikvision.minerva.b_ym_campus.function.classnotice.adapter;

import android.content.Context;
import android.text.Html;
import android.util.DisplayMetrics;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.hikvision.minerva.b_ym_campus.R;
import com.hikvision.minerva.b_ym_campus.bean.CampusNotificationBodyRow;
import com.hikvision.minerva.b_ym_campus.bean.LstAccessoryBean;
import com.hikvision.minerva.c_ym_basiclib.base.BaseViewHolder;
import com.hikvision.minerva.c_ym_basiclib.base.IBaseRecyclerViewAdapter;
import com.hikvision.minerva.c_ym_basiclib.util.StringUtils;

public class CommonFirstPageAdapter extends IBaseRecyclerViewAdapter {

    /**
     * The third argument passed to the base constructor is always false for this adapter.
     */
    public CommonFirstPageAdapter(Context context, int mLayoutId) {
        super(context, mLayoutId, false);
    }

    /**
     * Rounds dp to the nearest whole pixel: with density 2.75, 10dp gives 27.5 + 0.5 = 28.0, so
     * 28px.
     */
    public int dpToPx(Context ctx, float dp) {
        DisplayMetrics displayMetrics = ctx.getResources().getDisplayMetrics();
        return (int) (dp * displayMetrics.density + 0.5f);
    }

    /**
     * These three overrides only forward to the base class, so cell types, creation and binding
     * order are the base adapter's.
     */
    @Override
    public int getItemViewType(int position) {
        return super.getItemViewType(position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return super.onCreateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
    }

    @Override
    public void onBindItem(BaseViewHolder baseViewHolder, int i, Object data, Object extra) {
        // The cast assumes every item in the base adapter's data is a CampusNotificationBodyRow.
        CampusNotificationBodyRow bodyRow = (CampusNotificationBodyRow) data;
        bindNoticeItem(baseViewHolder, i, bodyRow, extra);
    }

    public void bindNoticeItem(BaseViewHolder holder, int position, CampusNotificationBodyRow bodyRow, Object extra) {

        {
            // Only the first row shows the top spacer, so the gap appears once at the head of the
            // list.
            if (position == 0) {
                holder.getView(R.id.view_top).setVisibility(View.VISIBLE);
            } else {
                holder.getView(R.id.view_top).setVisibility(View.GONE);
            }

            holder.setSpannedText(R.id.tv_notice_title, Html.fromHtml(StringUtils.toDisplayText(bodyRow.getPublicityTitle())));

            // getLineCount is only meaningful after the title has been laid out, so the spacer
            // height is computed in a posted runnable and not here.
            holder.getView(R.id.tv_notice_title).post(() -> updateCenterHeight(holder));
            // Time and name each pass through toDisplayText before the join, so a null part never
            // shows up as the text "null".
            holder.setText(R.id.tv_time_and_name, StringUtils.toDisplayText(bodyRow.getCreateTime()) + " " + StringUtils.toDisplayText(bodyRow.getUserName()));

            // Any status other than PREPUBLISH or PUBLISH falls through to the not-published text.
            if (bodyRow.getPublicityStatus().equals("PREPUBLISH")) {
                holder.setTextRes(R.id.tv_preannouncement, R.string.ym_campus_classphoto_prepublish);
            } else if (bodyRow.getPublicityStatus().equals("PUBLISH")) {
                holder.setTextRes(R.id.tv_preannouncement, R.string.ym_campus_classphoto_publish);
            } else {
                holder.setTextRes(R.id.tv_preannouncement, R.string.ym_campus_classphoto_nopublish);
            }

            // A thumbnail is shown only for publicity types 1 and 2 that carry at least one
            // attachment; an empty or null attachment list takes the no-picture branch.
            if ((bodyRow.getPublicityType() == 1 || bodyRow.getPublicityType() == 2)
                    && bodyRow.getLstAccessory() != null && bodyRow.getLstAccessory().size() > 0) {

                // With a picture the label uses the "_bottom" backgrounds, and without one it uses
                // the plain variants, across the same three status cases.
                if (bodyRow.getPublicityStatus().equals("PREPUBLISH")) {
                    holder.setBackgroundRes(R.id.tv_preannouncement, R.drawable.ym_campus_preannouncement_bottom);
                } else if (bodyRow.getPublicityStatus().equals("PUBLISH")) {
                    holder.setBackgroundRes(R.id.tv_preannouncement, R.drawable.ym_campus_preannouncement_bottom_blue);
                } else {
                    holder.setBackgroundRes(R.id.tv_preannouncement, R.drawable.ym_campus_preannouncement_bottom_grey);
                }
                holder.setVisible(R.id.iv_pic, true);
                // Only the first attachment's URL is loaded, and the placeholder image stands in
                // both while loading and on failure.
                String picUrl = ((LstAccessoryBean) bodyRow.getLstAccessory().get(0)).getAccessoryUrl();
                Glide.with(context)
                        .load(picUrl)
                        .asBitmap()
                        .centerCrop()
                        .placeholder(R.mipmap.ym_campus_img_placeholder_ic)
                        .error(R.mipmap.ym_campus_img_placeholder_ic)
                        .into((ImageView) holder.getView(R.id.iv_pic));
            } else {
                if (bodyRow.getPublicityStatus().equals("PREPUBLISH")) {
                    holder.setBackgroundRes(R.id.tv_preannouncement, R.drawable.ym_campus_preannouncement);
                } else if (bodyRow.getPublicityStatus().equals("PUBLISH")) {
                    holder.setBackgroundRes(R.id.tv_preannouncement, R.drawable.ym_campus_drawable_blue_all_2);
                } else {
                    holder.setBackgroundRes(R.id.tv_preannouncement, R.drawable.ym_campus_preannouncement_grey);
                }
                holder.setVisible(R.id.iv_pic, false);
            }

            holder.setVisible(R.id.tv_preannouncement, true);
            holder.setVisible(R.id.tv_preannouncement_ll, true);

            // The card holding label and picture is kept if either of them is visible and
            // collapsed only when both are hidden.
            if (holder.getView(R.id.tv_preannouncement).getVisibility() == View.VISIBLE
                    || holder.getView(R.id.iv_pic).getVisibility() == View.VISIBLE) {
                holder.getView(R.id.card_view_image).setVisibility(View.VISIBLE);
            } else {
                holder.getView(R.id.card_view_image).setVisibility(View.GONE);
            }
        }
    }

    // Sizes the spacer below the title depending on whether the title wraps to more than one line
    private void updateCenterHeight(BaseViewHolder holder) {
        int lines = ((TextView) holder.getView(R.id.tv_notice_title)).getLineCount();
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) holder.getView(R.id.view_center)
                .getLayoutParams();
        // A one-line title gets a 10dp spacer and a wrapped title 6dp, so a taller title is
        // followed by a smaller gap.
        if (lines <= 1) {
            layoutParams.width = LinearLayout.LayoutParams.MATCH_PARENT;
            layoutParams.height = dpToPx(context, 10);
        } else {
            layoutParams.width = LinearLayout.LayoutParams.MATCH_PARENT;
            layoutParams.height = dpToPx(context, 6);
        }
        holder.getView(R.id.view_center).setLayoutParams(layoutParams);
    }
}
