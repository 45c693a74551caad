/*
 * Binds the activity's six annotated view fields to views in the given source view by id. The
 * constructor looks each one up and casts it to its declared type. unbind nulls the same fields
 * and can run only once.
 */
package com.hikvision.minerva.classphoto.albumbatchedit;

import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hikvision.minerva.b_ym_campus.R;

public class AlbumBatchEditActivity_ViewBinding implements Unbinder {
  private AlbumBatchEditActivity target;

  public AlbumBatchEditActivity_ViewBinding(AlbumBatchEditActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has a different type, so a layout change
    // breaks here at bind time.
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.tvChoiceAll = Utils.findRequiredViewAsType(source, R.id.tv_choiceall, "field 'tvChoiceAll'", TextView.class);
    target.gridView = Utils.findRequiredViewAsType(source, R.id.view_grid, "field 'gridView'", GridView.class);
    target.tvDelete = Utils.findRequiredViewAsType(source, R.id.tv_delete, "field 'tvDelete'", TextView.class);
    target.llData = Utils.findRequiredViewAsType(source, R.id.ll_data, "field 'llData'", LinearLayout.class);
    target.tvEmpty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'tvEmpty'", TextView.class);
  }

  @Override
  public void unbind() {
    AlbumBatchEditActivity target = this.target;
    // A second unbind throws, because the target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvChoiceAll = null;
    target.gridView = null;
    target.tvDelete = null;
    target.llData = null;
    target.tvEmpty = null;
  }
}
