/*
 * Binds FaceListActivity's four view fields from the layout and clears them again. The constructor
 * looks up each id in the source view with its expected type and assigns it; unbind sets the
 * fields back to null and drops the target.
 */
package com.hikvision.minerva.b_ym_face.function.facelist;

import android.support.constraint.ConstraintLayout;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.hikvision.minerva.b_ym_face.R;
import com.hikvision.minerva.c_ym_basiclib.ui.widget.YmBasiclibTitleBar;
import com.hikvision.minerva.c_ym_basiclib.ui.widget.filter.YmBasiclibFilterNewView;

public class FaceListActivity_ViewBinding implements Unbinder {
  private FaceListActivity target;

  public FaceListActivity_ViewBinding(FaceListActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws, naming the field, when the id is absent or the view has
    // another type, so the layout must contain all four ids.
    target.mTbFacelistActTitle = Utils.findRequiredViewAsType(source,
        R.id.tb_facelist_act_title, "field 'mTbFacelistActTitle'", YmBasiclibTitleBar.class);
    target.mRecFacelistActListShow = Utils.findRequiredViewAsType(source,
        R.id.rec_facelist_act_list_show, "field 'mRecFacelistActListShow'", LRecyclerView.class);
    target.mFvFacelistActFilter = Utils.findRequiredViewAsType(source,
        R.id.fv_facelist_act_filter, "field 'mFvFacelistActFilter'", YmBasiclibFilterNewView.class);
    target.cl_empty = Utils.findRequiredViewAsType(source,
        R.id.cl_empty, "field 'cl_empty'", ConstraintLayout.class);
  }

  @Override
  public void unbind() {
    FaceListActivity target = this.target;
    // A second unbind throws rather than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTbFacelistActTitle = null;
    target.mRecFacelistActListShow = null;
    target.mFvFacelistActFilter = null;
    target.cl_empty = null;
  }
}
