/*
 * Connects the activity's view fields to its layout. The constructor looks up each view by id in
 * the given root and assigns it, and unbind drops these references. ButterKnife's
 * findRequiredViewAsType throws, naming the field, when a view is missing or has the wrong type,
 * so the layout must contain all ten ids. The binding keeps the activity in target until unbind,
 * which can succeed only once.
 */
package com.hikvision.minerva.b_ym_campus.function.classnotice.detail;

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

public class ClassNoticeDetailActivity_ViewBinding implements Unbinder {
  private ClassNoticeDetailActivity target;

  public ClassNoticeDetailActivity_ViewBinding(ClassNoticeDetailActivity target, View source) {
    this.target = target;

    // The quoted field names are used only in the error message when a lookup fails.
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
    ClassNoticeDetailActivity target = this.target;
    // A second unbind call finds target already null and fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so that any later unbind fails fast.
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
