/*
 * Renders each DocumentResRow of the published list into one item of
 * R.layout.ym_campus_item_document. IBaseRecyclerViewAdapter calls onBindItem with an untyped
 * item; it is cast to DocumentResRow and passed to bindItem. The other three overrides only defer
 * to the base class. bindItem sets a top spacer on the first row only, an HTML-parsed title, the
 * creation time, an icon chosen by file type and a status badge.
 */
package com.hikvision.minerva.b_ym_campus.function.document.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.text.Html;
import android.text.TextUtils;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.hikvision.minerva.b_ym_campus.R;
import com.hikvision.minerva.b_ym_campus.bean.DocumentResRow;
import com.hikvision.minerva.c_ym_basiclib.base.BaseViewHolder;
import com.hikvision.minerva.c_ym_basiclib.base.IBaseRecyclerViewAdapter;
import com.hikvision.minerva.c_ym_basiclib.util.StringUtils;

/**
 * @描述 资料列表
 */

public class DocumentAdapter extends IBaseRecyclerViewAdapter {


    public DocumentAdapter(Context context, int layoutId) {
        super(context, layoutId, false);
    }

    @Override
    public void onBindItem(BaseViewHolder helper, int position, Object item, Object tag) {
        // Items must be DocumentResRow objects, as DocumentActivity supplies through setData, or
        // the cast throws.
        bindItem(helper, position, (DocumentResRow) item, tag);
    }

    @Override
    public int getItemViewType(int position) {
        return super.getItemViewType(position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return super.onCreateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder helper, int position) {
        super.onBindViewHolder(helper, position);
    }

    public void bindItem(BaseViewHolder helper, int position, DocumentResRow item, Object tag) {
        // Both branches are needed because holders are recycled; a reused first-row view would
        // otherwise keep its spacer at a later position.
        if (position == 0) {
            helper.getView(R.id.view_top).setVisibility(View.VISIBLE);
        } else {
            helper.getView(R.id.view_top).setVisibility(View.GONE);
        }
        // A null title becomes an empty string before Html.fromHtml, so tags in the title are
        // rendered rather than shown as text.
        helper.setSpannedText(R.id.tv_notice_title, Html.fromHtml(StringUtils.nullToEmpty(item.getTitle())));
        helper.setText(R.id.tv_time_and_name, StringUtils.nullToEmpty(item.getCreateTime()));
        // 无类型时按 PDF 显示
        if (TextUtils.isEmpty(item.getFileType()) || item.getFileType().equals("PDF")) {
            helper.getView(R.id.iv_pic).setBackground(ContextCompat.getDrawable(context, R.mipmap.ym_campus_ic_pdf_small));
        } else if (item.getFileType().equals("VIDEO")) {
            helper.getView(R.id.iv_pic).setBackground(ContextCompat.getDrawable(context, R.mipmap.ym_campus_ic_video_small));
        } else {
            helper.getView(R.id.iv_pic).setBackground(null);
        }

        // getStatus is dereferenced directly, so every row must carry a non-null status.
        // "PREPUBLISH" and "PUBLISH" get their own text and background, and anything else gets the
        // grey one.
        if (item.getStatus().equals("PREPUBLISH")) {
            helper.setTextRes(R.id.tv_preannouncement, R.string.ym_campus_classphoto_prepublish);
            helper.setBackgroundRes(R.id.tv_preannouncement, R.drawable.ym_campus_preannouncement);
        } else if (item.getStatus().equals("PUBLISH")) {
            helper.setTextRes(R.id.tv_preannouncement, R.string.ym_campus_classphoto_publish);
            helper.setBackgroundRes(R.id.tv_preannouncement, R.drawable.ym_campus_drawable_blue_all_2);
        } else {
            helper.setTextRes(R.id.tv_preannouncement, R.string.ym_campus_classphoto_nopublish);
            helper.setBackgroundRes(R.id.tv_preannouncement, R.drawable.ym_campus_preannouncement_grey);
        }
        // The badge is made visible on every bind, whatever the status.
        helper.setVisible(R.id.tv_preannouncement, true);
    }

}
