/*
 * Connects FirstBgBatchEditActivity's five view fields to views in its layout by id, and sets them
 * back to null on unbind.
 */
package com.hikvision.minerva.classphoto.firstbg.batchedit;

import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hikvision.minerva.b_ym_campus.R;

public class FirstBgBatchEditActivity_ViewBinding implements Unbinder {
  private FirstBgBatchEditActivity target;

  public FirstBgBatchEditActivity_ViewBinding(FirstBgBatchEditActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if an id is absent from the layout or has the wrong view type,
    // naming the field from the quoted text.
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.tvCancel = Utils.findRequiredViewAsType(source, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
    target.gridView = Utils.findRequiredViewAsType(source, R.id.view_grid, "field 'gridView'", GridView.class);
    target.tvDelete = Utils.findRequiredViewAsType(source, R.id.tv_delete, "field 'tvDelete'", TextView.class);
    target.tvEmpty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'tvEmpty'", TextView.class);
  }

  @Override
  public void unbind() {
    FirstBgBatchEditActivity target = this.target;
    // Unbinding twice throws, because the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvCancel = null;
    target.gridView = null;
    target.tvDelete = null;
    target.tvEmpty = null;
  }
}
