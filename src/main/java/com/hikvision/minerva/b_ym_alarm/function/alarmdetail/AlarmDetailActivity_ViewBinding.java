/*
 * Binds AlarmDetailActivity's view fields to the views under a root View, and releases them again.
 * The constructor looks up each field by layout id through ButterKnife's
 * Utils.findRequiredViewAsType, which throws if the id is missing or the view is not of the
 * requested class. The layout returned by getLayoutId must therefore carry every one of these ids
 * with a matching widget type. unbind forgets the activity and nulls the same fields, and it may
 * run once per binding.
 */
package com.hikvision.minerva.b_ym_alarm.function.alarmdetail;

import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hikvision.minerva.b_ym_alarm.R;
import com.hikvision.minerva.c_ym_basiclib.ui.widget.YmBasiclibTitleBar;

public class AlarmDetailActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind; a null value afterwards marks the binding as cleared.
   */
  private AlarmDetailActivity target;

  /**
   * source is the root that is searched; the activity's fields are written directly, which is why
   * they are not private there.
   */
  public AlarmDetailActivity_ViewBinding(AlarmDetailActivity target, View source) {
    this.target = target;

    // The quoted text is used in the exception message when a lookup fails, so the message names
    // the field that had no view.
    target.mTbAlarmDetailActTitle = Utils
        .findRequiredViewAsType(source, R.id.tb_alarm_detail_act_title, "field 'mTbAlarmDetailActTitle'", YmBasiclibTitleBar.class);
    target.mTvAlarmDetailActAlarmTitle = Utils
        .findRequiredViewAsType(source, R.id.tv_alarm_detail_act_alarm_title, "field 'mTvAlarmDetailActAlarmTitle'", TextView.class);
    target.mTvAlarmDetailActDeviceNameTitle = Utils
        .findRequiredViewAsType(source, R.id.tv_alarm_detail_act_device_name_title, "field 'mTvAlarmDetailActDeviceNameTitle'", TextView.class);
    target.mTvAlarmDetailActDeviceName = Utils
        .findRequiredViewAsType(source, R.id.tv_alarm_detail_act_device_name, "field 'mTvAlarmDetailActDeviceName'", TextView.class);
    target.mTvAlarmDetailActAlarmTimeTitle = Utils
        .findRequiredViewAsType(source, R.id.tv_alarm_detail_act_alarm_time_title, "field 'mTvAlarmDetailActAlarmTimeTitle'", TextView.class);
    target.mTvAlarmDetailActAlarmTime = Utils
        .findRequiredViewAsType(source, R.id.tv_alarm_detail_act_alarm_time, "field 'mTvAlarmDetailActAlarmTime'", TextView.class);
    target.mTvAlarmDetailActOrganizationTitle = Utils
        .findRequiredViewAsType(source, R.id.tv_alarm_detail_act_organization_title, "field 'mTvAlarmDetailActOrganizationTitle'", TextView.class);
    target.mTvAlarmDetailActOrganization = Utils
        .findRequiredViewAsType(source, R.id.tv_alarm_detail_act_organization, "field 'mTvAlarmDetailActOrganization'", TextView.class);
    target.mTvAlarmDetailActChannelTitle = Utils
        .findRequiredViewAsType(source, R.id.tv_alarm_detail_act_channel_title, "field 'mTvAlarmDetailActChannelTitle'", TextView.class);
    target.mTvAlarmDetailActChannel = Utils
        .findRequiredViewAsType(source, R.id.tv_alarm_detail_act_channel, "field 'mTvAlarmDetailActChannel'", TextView.class);
    target.mImgAlarmDetailActPic = Utils
        .findRequiredViewAsType(source, R.id.img_alarm_detail_act_pic, "field 'mImgAlarmDetailActPic'", ImageView.class);
    // The no-picture hint is looked up under ll_nocrash, an id outside the alarm_detail_act naming
    // of its neighbours, so renaming it in the layout must be mirrored here.
    target.mLlAlarmDeatailActHandleNoCrash = Utils
        .findRequiredViewAsType(source, R.id.ll_nocrash, "field 'mLlAlarmDeatailActHandleNoCrash'", LinearLayout.class);
    target.mTvAlarmDetailActHandleResultTitle = Utils
        .findRequiredViewAsType(source, R.id.tv_alarm_detail_act_handle_result_title, "field 'mTvAlarmDetailActHandleResultTitle'", TextView.class);
    target.mTvAlarmDetailActHandleResult = Utils
        .findRequiredViewAsType(source, R.id.tv_alarm_detail_act_handle_result, "field 'mTvAlarmDetailActHandleResult'", TextView.class);
    target.mTvAlarmDetailActHandlerTitle = Utils
        .findRequiredViewAsType(source, R.id.tv_alarm_detail_act_handler_title, "field 'mTvAlarmDetailActHandlerTitle'", TextView.class);
    target.mTvAlarmDetailActHandler = Utils
        .findRequiredViewAsType(source, R.id.tv_alarm_detail_act_handler, "field 'mTvAlarmDetailActHandler'", TextView.class);
    target.mTvAlarmDetailActHandleTimeTitle = Utils
        .findRequiredViewAsType(source, R.id.tv_alarm_detail_act_handle_time_title, "field 'mTvAlarmDetailActHandleTimeTitle'", TextView.class);
    target.mTvAlarmDetailActHandleTime = Utils
        .findRequiredViewAsType(source, R.id.tv_alarm_detail_act_handle_time, "field 'mTvAlarmDetailActHandleTime'", TextView.class);
    // This is the edit box that initView hands to the input filter and that bindListeners hooks
    // the TextWatcher to; both expect this field to be set.
    target.mEtAlarmDetailActHandleResult = Utils
        .findRequiredViewAsType(source, R.id.et_alarm_detail_act_handle_result, "field 'mEtAlarmDetailActHandleResult'", EditText.class);
    target.mTvAlarmDetailActHandleResultTextLimit = Utils
        .findRequiredViewAsType(source, R.id.tv_alarm_detail_act_handle_result_text_limit, "field 'mTvAlarmDetailActHandleResultTextLimit'",
            TextView.class);
    // The group that showHandleStateViews toggles against the read-only result rows.
    target.mClAlarmDetailActHandleResultGroup = Utils
        .findRequiredViewAsType(source, R.id.cl_alarm_detail_act_handle_result_group, "field 'mClAlarmDetailActHandleResultGroup'",
            ConstraintLayout.class);
    target.mBtnAlarmDetailActSubmit = Utils
        .findRequiredViewAsType(source, R.id.btn_alarm_detail_act_submit, "field 'mBtnAlarmDetailActSubmit'", Button.class);
    target.mTvAlarmDetailActHandleState = Utils
        .findRequiredViewAsType(source, R.id.tv_alarm_detail_act_handle_state, "field 'mTvAlarmDetailActHandleState'", TextView.class);
  }

  /**
   * Clears the same fields the constructor set, in the same order.
   */
  @Override
  public void unbind() {
    AlarmDetailActivity target = this.target;
    // A second call finds target null and throws, so each binding can be unbound only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is dropped before the fields are cleared; the local copy is used to null them.
    this.target = null;

    // After this, any activity method that touches these views would hit a NullPointerException.
    target.mTbAlarmDetailActTitle = null;
    target.mTvAlarmDetailActAlarmTitle = null;
    target.mTvAlarmDetailActDeviceNameTitle = null;
    target.mTvAlarmDetailActDeviceName = null;
    target.mTvAlarmDetailActAlarmTimeTitle = null;
    target.mTvAlarmDetailActAlarmTime = null;
    target.mTvAlarmDetailActOrganizationTitle = null;
    target.mTvAlarmDetailActOrganization = null;
    target.mTvAlarmDetailActChannelTitle = null;
    target.mTvAlarmDetailActChannel = null;
    target.mImgAlarmDetailActPic = null;
    target.mLlAlarmDeatailActHandleNoCrash = null;
    target.mTvAlarmDetailActHandleResultTitle = null;
    target.mTvAlarmDetailActHandleResult = null;
    target.mTvAlarmDetailActHandlerTitle = null;
    target.mTvAlarmDetailActHandler = null;
    target.mTvAlarmDetailActHandleTimeTitle = null;
    target.mTvAlarmDetailActHandleTime = null;
    target.mEtAlarmDetailActHandleResult = null;
    target.mTvAlarmDetailActHandleResultTextLimit = null;
    target.mClAlarmDetailActHandleResultGroup = null;
    target.mBtnAlarmDetailActSubmit = null;
    target.mTvAlarmDetailActHandleState = null;
  }
}
