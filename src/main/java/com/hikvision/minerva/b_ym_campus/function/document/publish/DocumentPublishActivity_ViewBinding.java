/*
 * Looks up each of the publish screen's widgets in a source view by resource id and stores it,
 * cast to its declared type, in the matching activity field; unbind later sets those same fields
 * to null. The constructor must run before the activity touches any of these fields, and unbind
 * may run only once per binding.
 */
package com.hikvision.minerva.b_ym_campus.function.document.publish;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hikvision.minerva.b_ym_campus.R;
import com.hikvision.minerva.b_ym_campus.widget.CampusChoiceItemView;
import com.hikvision.minerva.b_ym_campus.widget.CampusLongEditText;
import com.hikvision.minerva.c_ym_basiclib.ui.widget.YmBasiclibTitleBar;

public class DocumentPublishActivity_ViewBinding implements Unbinder {
  private DocumentPublishActivity activity;

  /**
   * Utils.findRequiredViewAsType fails with an exception naming the field when an id is absent
   * from source, so a layout lacking any of these nine ids cannot be bound.
   */
  public DocumentPublishActivity_ViewBinding(DocumentPublishActivity activity, View source) {
    this.activity = activity;
    activity.mTitleBar = Utils.findRequiredViewAsType(source, R.id.tb_campus_new_notice_act_title, "field 'mTitleBar'", YmBasiclibTitleBar.class);
    activity.mChoiceItemView = Utils.findRequiredViewAsType(source, R.id.choice_slide, "field 'mChoiceItemView'", CampusChoiceItemView.class);
    activity.mObjectChoiceItemView = Utils.findRequiredViewAsType(source, R.id.choice_object, "field 'mObjectChoiceItemView'", CampusChoiceItemView.class);
    activity.mRgType = Utils.findRequiredViewAsType(source, R.id.rg_group_type, "field 'mRgType'", RadioGroup.class);
    activity.mAccessoryContentLayout = Utils.findRequiredViewAsType(source, R.id.ll_accessory_content, "field 'mAccessoryContentLayout'", LinearLayout.class);
    activity.mPublishTv = Utils.findRequiredViewAsType(source, R.id.ym_campus_textview, "field 'mPublishTv'", TextView.class);
    activity.mTitleEdit = Utils.findRequiredViewAsType(source, R.id.edit_title, "field 'mTitleEdit'", CampusLongEditText.class);
    activity.mRbPdf = Utils.findRequiredViewAsType(source, R.id.rb_pdf, "field 'mRbPdf'", RadioButton.class);
    activity.mRbVideo = Utils.findRequiredViewAsType(source, R.id.rb_video, "field 'mRbVideo'", RadioButton.class);
  }

  @Override
  public void unbind() {
    // The stored activity is read and cleared first, so a second unbind throws instead of running
    // again; the fields are then nulled so the activity no longer holds the views.
    DocumentPublishActivity activity = this.activity;
    if (activity == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.activity = null;

    activity.mTitleBar = null;
    activity.mChoiceItemView = null;
    activity.mObjectChoiceItemView = null;
    activity.mRgType = null;
    activity.mAccessoryContentLayout = null;
    activity.mPublishTv = null;
    activity.mTitleEdit = null;
    activity.mRbPdf = null;
    activity.mRbVideo = null;
  }
}
