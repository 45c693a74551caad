/*
 * Connects the activity's four view fields to views in its inflated layout and later releases
 * them. The constructor looks up each view by id as a required view of the given type. unbind
 * clears the stored target and those four fields.
 */
package com.hikvision.handi.b_ym_evaluate.function.evaluatemanger;

import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.hikvision.handi.b_ym_evaluate.R;
import com.hikvision.minerva.c_ym_basiclib.ui.widget.filter.YmBasiclibFilterNewView;

public class EvaluateManageActivity_ViewBinding implements Unbinder {
  private EvaluateManageActivity target;

  /**
   * source must already contain every listed id, because each lookup demands the view exist with
   * that type.
   */
  public EvaluateManageActivity_ViewBinding(EvaluateManageActivity target, View source) {
    this.target = target;

    target.ymBasiclibFilterNewView = Utils.findRequiredViewAsType(source, R.id.yfnv_evaluate_manger_act_filter, "field 'ymBasiclibFilterNewView'", YmBasiclibFilterNewView.class);
    target.mRecEvaluateManageActListShow = Utils.findRequiredViewAsType(source, R.id.rec_evaluate_manage_act_list_show, "field 'mRecEvaluateManageActListShow'", LRecyclerView.class);
    target.cl_empty = Utils.findRequiredViewAsType(source, R.id.cl_empty, "field 'cl_empty'", ConstraintLayout.class);
    target.mTvEmptyHint = Utils.findRequiredViewAsType(source, R.id.tv_basiclib_item_data_empty_prompt, "field 'mTvEmptyHint'", TextView.class);
  }

  @Override
  public void unbind() {
    EvaluateManageActivity target = this.target;
    // A second unbind finds target already null and throws IllegalStateException, so each binding
    // may be released at most once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ymBasiclibFilterNewView = null;
    target.mRecEvaluateManageActListShow = null;
    target.cl_empty = null;
    target.mTvEmptyHint = null;
  }
}
