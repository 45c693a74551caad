/*
 * Assigns the six view fields of ClassPhotoEditActivity from a root view by layout id, and clears
 * them again on unbind. findRequiredViewAsType takes a description naming the field, which it uses
 * when the view is missing or has the wrong type. Binding has to happen before the activity's
 * initData and initListener touch these fields.
 */
package com.hikvision.minerva.classphoto.edit;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hikvision.minerva.b_ym_campus.R;

public class ClassPhotoEditActivity_ViewBinding implements Unbinder {
  private ClassPhotoEditActivity target;

  public ClassPhotoEditActivity_ViewBinding(ClassPhotoEditActivity target, View source) {
    this.target = target;

    target.tvCacel = Utils.findRequiredViewAsType(source, R.id.tv_cancel, "field 'tvCacel'", TextView.class);
    target.tvSave = Utils.findRequiredViewAsType(source, R.id.tv_save, "field 'tvSave'", TextView.class);
    target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
    target.rlCover = Utils.findRequiredViewAsType(source, R.id.rl_cover, "field 'rlCover'", RelativeLayout.class);
    target.ivCover = Utils.findRequiredViewAsType(source, R.id.iv_conver, "field 'ivCover'", ImageView.class);
    target.tvDelete = Utils.findRequiredViewAsType(source, R.id.tv_delete, "field 'tvDelete'", TextView.class);
  }

  @Override
  public void unbind() {
    ClassPhotoEditActivity target = this.target;
    // unbind works once; a second call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Drops the activity reference before nulling its fields, so the binding no longer holds the
    // activity.
    this.target = null;

    target.tvCacel = null;
    target.tvSave = null;
    target.etName = null;
    target.rlCover = null;
    target.ivCover = null;
    target.tvDelete = null;
  }
}
