/*
 * Connects NewsDetailActivity's ten view fields to the views with the matching ids in the given
 * root view. Each lookup goes through Utils.findRequiredViewAsType, which fails if a view is
 * missing or of the wrong type, so the layout must contain all ten ids. unbind clears the stored
 * activity and every field it set, and a second call throws because the reference is already null.
 * The field description strings are only used in those failure messages.
 */
package com.hikvision.minerva.b_ym_campus.function.news.detail;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hikvision.minerva.b_ym_campus.R;
import com.hikvision.minerva.b_ym_campus.widget.NoticeTitleBar;
import com.hikvision.minerva.b_ym_campus.widget.PublishObjectsLayout;
import com.ms.banner.Banner;

public class NewsDetailActivity_ViewBinding implements Unbinder {
  private NewsDetailActivity target;

  /**
   * Every assignment runs in the constructor, so the fields are ready as soon as the binding
   * object exists.
   */
  public NewsDetailActivity_ViewBinding(NewsDetailActivity target, View source) {
    this.target = target;

    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'mTitleBar'", NoticeTitleBar.class);
    target.mTvDetailTitle = Utils.findRequiredViewAsType(source, R.id.tv_detail_title, "field 'mTvDetailTitle'", TextView.class);
    target.mTvDetailName = Utils.findRequiredViewAsType(source, R.id.tv_detail_name, "field 'mTvDetailName'", TextView.class);
    target.mTvDetailTime = Utils.findRequiredViewAsType(source, R.id.tv_detail_time, "field 'mTvDetailTime'", TextView.class);
    target.mTvDetailContent = Utils.findRequiredViewAsType(source, R.id.tv_detail_content, "field 'mTvDetailContent'", TextView.class);
    target.mPublishObjectLayout = Utils.findRequiredViewAsType(source, R.id.ll_publish_object, "field 'mPublishObjectLayout'", LinearLayout.class);
    target.mImageOrVideoLayout = Utils.findRequiredViewAsType(source, R.id.rl_image_or_video, "field 'mImageOrVideoLayout'", RelativeLayout.class);
    target.mBanner = Utils.findRequiredViewAsType(source, R.id.detail_id_banner, "field 'mBanner'", Banner.class);
    target.mIndicator = Utils.findRequiredViewAsType(source, R.id.detail_id_indicator, "field 'mIndicator'", LinearLayout.class);
    target.mPublishObjectChildLayout = Utils.findRequiredViewAsType(source, R.id.publish_object_layout, "field 'mPublishObjectChildLayout'", PublishObjectsLayout.class);
  }

  @Override
  public void unbind() {
    NewsDetailActivity target = this.target;
    // The null check makes unbind usable only once per binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleBar = null;
    target.mTvDetailTitle = null;
    target.mTvDetailName = null;
    target.mTvDetailTime = null;
    target.mTvDetailContent = null;
    target.mPublishObjectLayout = null;
    target.mImageOrVideoLayout = null;
    target.mBanner = null;
    target.mIndicator = null;
    target.mPublishObjectChildLayout = null;
  }
}
