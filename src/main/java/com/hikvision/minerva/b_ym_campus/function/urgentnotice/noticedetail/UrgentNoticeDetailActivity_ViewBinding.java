/*
 * Connects UrgentNoticeDetailActivity's view fields to views in its inflated layout, and releases
 * them again. The constructor looks up each view by resource id in the source view and assigns it
 * to the matching field. unbind clears those fields and the stored target.
 */
package com.hikvision.minerva.b_ym_campus.function.urgentnotice.noticedetail;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hikvision.minerva.b_ym_campus.R;
import com.hikvision.minerva.b_ym_campus.widget.PublishObjectsLayout;

public class UrgentNoticeDetailActivity_ViewBinding implements Unbinder {
  /**
   * Holds the bound activity until unbind sets it to null; a null value marks the bindings as
   * already cleared.
   */
  private UrgentNoticeDetailActivity target;

  /**
   * Every lookup is required: ButterKnife's findRequiredViewAsType throws when an id is missing
   * from the layout or the view has the wrong type. The quoted field name appears in that error
   * message.
   */
  public UrgentNoticeDetailActivity_ViewBinding(UrgentNoticeDetailActivity target, View source) {
    this.target = target;

    target.mWholeContentLL = Utils.findRequiredViewAsType(source, R.id.detail_id_content_layout, "field 'mWholeContentLL'", ScrollView.class);
    target.mBackIV = Utils.findRequiredViewAsType(source, R.id.detail_id_back, "field 'mBackIV'", ImageView.class);
    target.mRecallTbTV = Utils.findRequiredViewAsType(source, R.id.detail_id_tb_recall_iv, "field 'mRecallTbTV'", TextView.class);
    target.mPublishTbTV = Utils.findRequiredViewAsType(source, R.id.detail_id_tb_publish, "field 'mPublishTbTV'", TextView.class);
    target.mDeleteTbTV = Utils.findRequiredViewAsType(source, R.id.detail_id_tb_delete_iv, "field 'mDeleteTbTV'", TextView.class);
    target.mTitleTV = Utils.findRequiredViewAsType(source, R.id.detail_id_title_tv, "field 'mTitleTV'", TextView.class);
    target.mAuthorTV = Utils.findRequiredViewAsType(source, R.id.detail_id_author_tv, "field 'mAuthorTV'", TextView.class);
    target.mPublishTimeTV = Utils.findRequiredViewAsType(source, R.id.detail_id_publish_time_tv, "field 'mPublishTimeTV'", TextView.class);
    target.mStatusTV = Utils.findRequiredViewAsType(source, R.id.detail_id_status_tv, "field 'mStatusTV'", TextView.class);
    target.mDetailContentTV = Utils.findRequiredViewAsType(source, R.id.detail_id_content, "field 'mDetailContentTV'", TextView.class);
    target.mPublishObjectLL = Utils.findRequiredViewAsType(source, R.id.detail_id_publish_obj_ll, "field 'mPublishObjectLL'", LinearLayout.class);
    target.mNoticeEndTimeTV = Utils.findRequiredViewAsType(source, R.id.detail_id_timer_end_tv, "field 'mNoticeEndTimeTV'", TextView.class);
    target.mPublishObjectChildLayout = Utils.findRequiredViewAsType(source, R.id.publish_object_layout, "field 'mPublishObjectChildLayout'", PublishObjectsLayout.class);
    target.mDetailImageIV = Utils.findRequiredViewAsType(source, R.id.detail_id_img_iv, "field 'mDetailImageIV'", ImageView.class);
  }

  /**
   * Can run only once per binding: a second call finds target null and throws
   * IllegalStateException. Nulling each field drops the activity's references to the layout views.
   */
  @Override
  public void unbind() {
    UrgentNoticeDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mWholeContentLL = null;
    target.mBackIV = null;
    target.mRecallTbTV = null;
    target.mPublishTbTV = null;
    target.mDeleteTbTV = null;
    target.mTitleTV = null;
    target.mAuthorTV = null;
    target.mPublishTimeTV = null;
    target.mStatusTV = null;
    target.mDetailContentTV = null;
    target.mPublishObjectLL = null;
    target.mNoticeEndTimeTV = null;
    target.mPublishObjectChildLayout = null;
    target.mDetailImageIV = null;
  }
}
