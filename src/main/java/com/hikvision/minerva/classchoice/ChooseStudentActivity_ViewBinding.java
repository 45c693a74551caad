/*
 * Binds the filter bar of ChooseStudentActivity: the constructor finds view yfnv_filter in the
 * source and assigns it to the activity's field, failing if it is missing or of another type.
 * unbind clears the field and the target, and a second call throws.
 */
package com.hikvision.minerva.classchoice;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hikvision.minerva.b_ym_campus.R;
import com.hikvision.minerva.c_ym_basiclib.ui.widget.filter.YmBasiclibFilterNewView;

/**
 * unbind is the only way to drop the reference to the activity.
 */
public class ChooseStudentActivity_ViewBinding implements Unbinder {
  private ChooseStudentActivity target;

  public ChooseStudentActivity_ViewBinding(ChooseStudentActivity target, View source) {
    this.target = target;

    target.ymBasiclibFilterNewView = Utils.findRequiredViewAsType(source, R.id.yfnv_filter, "field 'ymBasiclibFilterNewView'", YmBasiclibFilterNewView.class);
  }

  @Override
  public void unbind() {
    ChooseStudentActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ymBasiclibFilterNewView = null;
  }
}
