/*
 * Copies references to the urgent-notice publish screen's views into fields of an
 * UrgentNoticePublishActivity and later clears them again. The constructor runs once against the
 * inflated root view and fills every field in one pass. unbind reverses that by nulling the same
 * fields, so the two lists must stay in step whenever a view is added to or removed from the
 * layout. The binding holds the activity only between construction and the first unbind call.
 */
package com.hikvision.minerva.b_ym_campus.function.urgentnotice.noticepublish;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hikvision.minerva.b_ym_campus.R;
import com.hikvision.minerva.c_ym_basiclib.ui.widget.YmBasiclibTitleBar;

public class UrgentNoticePublishActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and reset to null by unbind; a null value is what marks the bindings as
   * already released.
   */
  private UrgentNoticePublishActivity target;

  /**
   * Each lookup goes through ButterKnife's findRequiredViewAsType, which throws an exception
   * naming the quoted field if the id is absent from source or the view is not of the given class.
   * Construction therefore either binds all 23 fields or stops partway with an exception.
   */
  public UrgentNoticePublishActivity_ViewBinding(UrgentNoticePublishActivity target, View source) {
    this.target = target;

    // source must be a view whose hierarchy contains all of these ids, and the class passed on
    // each line has to match the view type declared in the layout for the lookup to succeed.
    target.mScrollView = Utils.findRequiredViewAsType(source, R.id.detail_id_scrollview, "field 'mScrollView'", ScrollView.class);
    target.mYmBasiclibTitleBar = Utils.findRequiredViewAsType(source, R.id.tb_urgent_notice_act_title, "field 'mYmBasiclibTitleBar'", YmBasiclibTitleBar.class);
    target.mNoticeTypeLL = Utils.findRequiredViewAsType(source, R.id.notice_id_type_ll, "field 'mNoticeTypeLL'", LinearLayout.class);
    target.mNoticeTitleLL = Utils.findRequiredViewAsType(source, R.id.notice_id_title_ll, "field 'mNoticeTitleLL'", LinearLayout.class);
    target.mNoticeContentLL = Utils.findRequiredViewAsType(source, R.id.notice_id_content_ll, "field 'mNoticeContentLL'", LinearLayout.class);
    target.mNoticeObjLL = Utils.findRequiredViewAsType(source, R.id.notice_id_publish_obj_ll, "field 'mNoticeObjLL'", LinearLayout.class);
    target.mNoticeAttachFileLL = Utils.findRequiredViewAsType(source, R.id.notice_id_attach_file_ll, "field 'mNoticeAttachFileLL'", LinearLayout.class);
    // Two attachment rows are bound side by side, the plain one above and this second row with its
    // own image view, so both ids must be present in the layout.
    target.mNoticeAttachFileV2LL = Utils.findRequiredViewAsType(source, R.id.notice_id_attach_file_ll_v2, "field 'mNoticeAttachFileV2LL'", LinearLayout.class);
    target.mNoticeAttachV2IV = Utils.findRequiredViewAsType(source, R.id.notice_id_attach_file_img_v2, "field 'mNoticeAttachV2IV'", ImageView.class);
    target.mNoticeCommitLL = Utils.findRequiredViewAsType(source, R.id.notice_id_publish_btn_ll, "field 'mNoticeCommitLL'", LinearLayout.class);
    target.mNoticeCommitTV = Utils.findRequiredViewAsType(source, R.id.notice_id_publish_btn_tv, "field 'mNoticeCommitTV'", TextView.class);
    target.mNoticeTextTypeTV = Utils.findRequiredViewAsType(source, R.id.notice_id_type_text_tv, "field 'mNoticeTextTypeTV'", TextView.class);
    target.mNoticePicTextTypeTV = Utils.findRequiredViewAsType(source, R.id.notice_id_type_pictext_tv, "field 'mNoticePicTextTypeTV'", TextView.class);
    target.mNoticeObjRV = Utils.findRequiredViewAsType(source, R.id.notice_id_publish_obj_rv, "field 'mNoticeObjRV'", RecyclerView.class);
    target.mNoticeObjHintTV = Utils.findRequiredViewAsType(source, R.id.notice_id_publish_obj_hint_tv, "field 'mNoticeObjHintTV'", TextView.class);
    target.mNoticeAttachFileRV = Utils.findRequiredViewAsType(source, R.id.notice_id_attach_file_rv, "field 'mNoticeAttachFileRV'", RecyclerView.class);
    target.mNoticeTitleET = Utils.findRequiredViewAsType(source, R.id.notice_id_title_et, "field 'mNoticeTitleET'", EditText.class);
    target.mNoticeTitleNumTV = Utils.findRequiredViewAsType(source, R.id.notice_id_title_num_tv, "field 'mNoticeTitleNumTV'", TextView.class);
    target.mNoticeContentET = Utils.findRequiredViewAsType(source, R.id.notice_id_content_et, "field 'mNoticeContentET'", EditText.class);
    target.mNoticeContentNumTV = Utils.findRequiredViewAsType(source, R.id.notice_id_content_num_tv, "field 'mNoticeContentNumTV'", TextView.class);
    target.mNoticeEndTimeTV = Utils.findRequiredViewAsType(source, R.id.notice_id_timer_end_tv, "field 'mNoticeEndTimeTV'", TextView.class);
    target.mNoticeEndTimeLL = Utils.findRequiredViewAsType(source, R.id.notice_id_timer_end_ll, "field 'mNoticeEndTimeLL'", LinearLayout.class);
    target.mPublishObjAllFlagTV = Utils.findRequiredViewAsType(source, R.id.obj_id_all_choose_tv, "field 'mPublishObjAllFlagTV'", TextView.class);
  }

  @Override
  public void unbind() {
    // Copying to a local first lets the method clear the member before touching the fields; a
    // second call then finds it null and throws, so callers must unbind exactly once.
    UrgentNoticePublishActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every bound field drops the activity's references to the view tree, so the views can
    // be collected once the screen is gone.
    target.mScrollView = null;
    target.mYmBasiclibTitleBar = null;
    target.mNoticeTypeLL = null;
    target.mNoticeTitleLL = null;
    target.mNoticeContentLL = null;
    target.mNoticeObjLL = null;
    target.mNoticeAttachFileLL = null;
    target.mNoticeAttachFileV2LL = null;
    target.mNoticeAttachV2IV = null;
    target.mNoticeCommitLL = null;
    target.mNoticeCommitTV = null;
    target.mNoticeTextTypeTV = null;
    target.mNoticePicTextTypeTV = null;
    target.mNoticeObjRV = null;
    target.mNoticeObjHintTV = null;
    target.mNoticeAttachFileRV = null;
    target.mNoticeTitleET = null;
    target.mNoticeTitleNumTV = null;
    target.mNoticeContentET = null;
    target.mNoticeContentNumTV = null;
    target.mNoticeEndTimeTV = null;
    target.mNoticeEndTimeLL = null;
    target.mPublishObjAllFlagTV = null;
  }
}
