/*
 * Connects ClassInfoActivity's view fields to the views in its inflated layout, and clears them
 * again later. The constructor looks up each view by id in source and casts it to the field's
 * type. If a view is missing or has another type, the lookup fails with a message naming the
 * field. unbind sets each of those fields back to null and drops the target reference, so one
 * instance binds one activity and can be released once.
 */
package com.hikvision.minerva.b_ym_campus.function.classinfo;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hikvision.minerva.b_ym_campus.R;
import com.hikvision.minerva.c_ym_basiclib.ui.widget.YmBasiclibTitleBar;
import com.hikvision.minerva.classchoice.ui.ChoiceClassView;

public class ClassInfoActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared by unbind; a null value marks the binding as already
   * released.
   */
  private ClassInfoActivity target;

  public ClassInfoActivity_ViewBinding(ClassInfoActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws instead of returning null, so a layout lacking one of these
    // ids fails here at bind time rather than at first use; each id must match the one in the
    // activity's @BindView annotation.
    target.mYmBasiclibTitleBar = Utils.findRequiredViewAsType(source, R.id.tb_class_info_act_title, "field 'mYmBasiclibTitleBar'", YmBasiclibTitleBar.class);
    target.mChoiceClassView = Utils.findRequiredViewAsType(source, R.id.manger_act_filter, "field 'mChoiceClassView'", ChoiceClassView.class);
    target.mClassDetailLL = Utils.findRequiredViewAsType(source, R.id.class_detail_info, "field 'mClassDetailLL'", LinearLayout.class);
    target.mClassNameTV = Utils.findRequiredViewAsType(source, R.id.detail_id_class_name_tv, "field 'mClassNameTV'", TextView.class);
    target.mClassTeacherNameTV = Utils.findRequiredViewAsType(source, R.id.detail_id_teacher_name_tv, "field 'mClassTeacherNameTV'", TextView.class);
    target.mClassAliasNameET = Utils.findRequiredViewAsType(source, R.id.detail_id_alias_name_tv, "field 'mClassAliasNameET'", TextView.class);
    target.mClassMonitorNameTV = Utils.findRequiredViewAsType(source, R.id.detail_id_monitor_name_tv, "field 'mClassMonitorNameTV'", TextView.class);
    target.mClassSloganET = Utils.findRequiredViewAsType(source, R.id.detail_id_slogan_et, "field 'mClassSloganET'", TextView.class);
    target.mMonitorNameLL = Utils.findRequiredViewAsType(source, R.id.detail_id_monitor_name_ll, "field 'mMonitorNameLL'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    ClassInfoActivity target = this.target;
    // A second unbind call throws here instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, the activity keeps no references to its views, and any later use of these fields
    // finds null.
    target.mYmBasiclibTitleBar = null;
    target.mChoiceClassView = null;
    target.mClassDetailLL = null;
    target.mClassNameTV = null;
    target.mClassTeacherNameTV = null;
    target.mClassAliasNameET = null;
    target.mClassMonitorNameTV = null;
    target.mClassSloganET = null;
    target.mMonitorNameLL = null;
  }
}
