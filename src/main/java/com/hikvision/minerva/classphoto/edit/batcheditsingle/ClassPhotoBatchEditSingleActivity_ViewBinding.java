/*
 * Connects four TextView fields of ClassPhotoBatchEditSingleActivity to the layout by id in the
 * constructor. unbind sets them and the target to null, so a second unbind throws
 * IllegalStateException.
 */
package com.hikvision.minerva.classphoto.edit.batcheditsingle;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hikvision.minerva.b_ym_campus.R;

public class ClassPhotoBatchEditSingleActivity_ViewBinding implements Unbinder {
  private ClassPhotoBatchEditSingleActivity target;

  public ClassPhotoBatchEditSingleActivity_ViewBinding(ClassPhotoBatchEditSingleActivity target,
      View source) {
    this.target = target;

    // Each lookup fails with the quoted field description if the id is missing or the view is not
    // a TextView; viewPager and the page label are not bound here.
    target.tvPhotoName = Utils.findRequiredViewAsType(source, R.id.tv_photoname, "field 'tvPhotoName'", TextView.class);
    target.tvEdit = Utils.findRequiredViewAsType(source, R.id.tv_edit, "field 'tvEdit'", TextView.class);
    target.tvDelete = Utils.findRequiredViewAsType(source, R.id.tv_delete, "field 'tvDelete'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
  }

  @Override
  public void unbind() {
    ClassPhotoBatchEditSingleActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvPhotoName = null;
    target.tvEdit = null;
    target.tvDelete = null;
    target.tvTime = null;
  }
}
