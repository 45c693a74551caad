/*
 * Connects DocumentDetailActivity's package-visible view fields to the views of an inflated
 * layout. The constructor looks each view up by id in source and casts it, and unbind clears the
 * fields again. The binder keeps the activity only between those two calls, so unbind may run
 * once.
 */
package com.hikvision.minerva.b_ym_campus.function.document.detail;

import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hikvision.minerva.b_ym_campus.R;
import com.hikvision.minerva.b_ym_campus.widget.NoticeTitleBar;
import com.hikvision.minerva.b_ym_campus.widget.PublishObjectsLayout;

public class DocumentDetailActivity_ViewBinding implements Unbinder {
  /**
   * Kept until unbind; a null value afterwards marks the bindings as cleared.
   */
  private DocumentDetailActivity target;

  /**
   * Each lookup throws, naming the field, if the id is missing from source or the view has a
   * different type, so the layout must contain all eleven ids.
   */
  public DocumentDetailActivity_ViewBinding(DocumentDetailActivity target, View source) {
    this.target = target;

    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'mTitleBar'", NoticeTitleBar.class);
    target.mTvDetailTitle = Utils.findRequiredViewAsType(source, R.id.tv_detail_title, "field 'mTvDetailTitle'", TextView.class);
    target.mTvSubjectName = Utils.findRequiredViewAsType(source, R.id.tv_subject_name, "field 'mTvSubjectName'", TextView.class);
    target.mTvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'mTvTime'", TextView.class);
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
    target.mPublishObjectLayout = Utils.findRequiredViewAsType(source, R.id.ll_publish_object, "field 'mPublishObjectLayout'", LinearLayout.class);
    target.mPdfLayout = Utils.findRequiredViewAsType(source, R.id.ll_pdf, "field 'mPdfLayout'", LinearLayout.class);
    target.mTvPdfName = Utils.findRequiredViewAsType(source, R.id.tv_pdf_name, "field 'mTvPdfName'", TextView.class);
    target.mVideoLayout = Utils.findRequiredViewAsType(source, R.id.rl_video, "field 'mVideoLayout'", RelativeLayout.class);
    target.mVideoCardView = Utils.findRequiredViewAsType(source, R.id.card_video, "field 'mVideoCardView'", CardView.class);
    target.mPublishObjectChildLayout = Utils.findRequiredViewAsType(source, R.id.publish_object_layout, "field 'mPublishObjectChildLayout'", PublishObjectsLayout.class);
  }

  /**
   * Drops the target reference before nulling the fields, so a second call throws
   * IllegalStateException instead of clearing the fields again.
   */
  @Override
  public void unbind() {
    DocumentDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleBar = null;
    target.mTvDetailTitle = null;
    target.mTvSubjectName = null;
    target.mTvTime = null;
    target.mTvName = null;
    target.mPublishObjectLayout = null;
    target.mPdfLayout = null;
    target.mTvPdfName = null;
    target.mVideoLayout = null;
    target.mVideoCardView = null;
    target.mPublishObjectChildLayout = null;
  }
}
