/*
 * Connects ClassInfoEditActivity's view fields to the views in its inflated layout, and clears
 * them again later. The constructor looks up each view by id in source and casts it to the
 * declared type. The alias and slogan fields are bound as EditText here, so those layout ids must
 * point to editable views. A missing or wrongly typed view makes the lookup fail with a message
 * naming the field. unbind nulls every bound field and the target reference, and it may run only
 * once.
 */
package com.hikvision.minerva.b_ym_campus.function.classinfo.edit;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hikvision.minerva.b_ym_campus.R;
import com.hikvision.minerva.c_ym_basiclib.ui.widget.YmBasiclibTitleBar;

public class ClassInfoEditActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared by unbind; a null value marks the binding as released.
   */
  private ClassInfoEditActivity target;

  public ClassInfoEditActivity_ViewBinding(ClassInfoEditActivity target, View source) {
    this.target = target;

    // Each id must match the activity's @BindView annotation; findRequiredViewAsType throws rather
    // than leaving a field null.
    target.mYmBasiclibTitleBar = Utils.findRequiredViewAsType(source, R.id.tb_class_info_act_title, "field 'mYmBasiclibTitleBar'", YmBasiclibTitleBar.class);
    target.mClassDetailLL = Utils.findRequiredViewAsType(source, R.id.class_detail_info, "field 'mClassDetailLL'", LinearLayout.class);
    target.mClassNameTV = Utils.findRequiredViewAsType(source, R.id.detail_id_class_name_tv, "field 'mClassNameTV'", TextView.class);
    target.mClassTeacherNameTV = Utils.findRequiredViewAsType(source, R.id.detail_id_teacher_name_tv, "field 'mClassTeacherNameTV'", TextView.class);
    target.mClassAliasNameET = Utils.findRequiredViewAsType(source, R.id.detail_id_alias_name_tv, "field 'mClassAliasNameET'", EditText.class);
    target.mClassMonitorNameTV = Utils.findRequiredViewAsType(source, R.id.detail_id_monitor_name_tv, "field 'mClassMonitorNameTV'", TextView.class);
    target.mClassSloganET = Utils.findRequiredViewAsType(source, R.id.detail_id_slogan_et, "field 'mClassSloganET'", EditText.class);
    target.mMonitorNameLL = Utils.findRequiredViewAsType(source, R.id.detail_id_monitor_name_ll, "field 'mMonitorNameLL'", LinearLayout.class);
    target.mMonitorArrowIV = Utils.findRequiredViewAsType(source, R.id.detail_id_monitor_arrow_iv, "field 'mMonitorArrowIV'", ImageView.class);
  }

  @Override
  public void unbind() {
    ClassInfoEditActivity target = this.target;
    // Calling unbind a second time throws here instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, the activity keeps no references to its views, and any later use of these fields
    // finds null.
    target.mYmBasiclibTitleBar = null;
    target.mClassDetailLL = null;
    target.mClassNameTV = null;
    target.mClassTeacherNameTV = null;
    target.mClassAliasNameET = null;
    target.mClassMonitorNameTV = null;
    target.mClassSloganET = null;
    target.mMonitorNameLL = null;
    target.mMonitorArrowIV = null;
  }
}
