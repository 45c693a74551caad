/*
 * Connects ClassPhotoBatchEditActivity's view fields to its inflated layout. The constructor looks
 * up each widget in source by id and writes it into the matching activity field. unbind clears the
 * target reference and every field, and can run only once per binding.
 */
package com.hikvision.minerva.classphoto.edit.batchedit;

import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hikvision.minerva.b_ym_campus.R;

public class ClassPhotoBatchEditActivity_ViewBinding implements Unbinder {
  private ClassPhotoBatchEditActivity target;

  public ClassPhotoBatchEditActivity_ViewBinding(ClassPhotoBatchEditActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails when the id is absent or the view has a different class, and
    // its error names the quoted field; note that ll_data is bound to the field spelled llDdata.
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.llDdata = Utils.findRequiredViewAsType(source, R.id.ll_data, "field 'llDdata'", LinearLayout.class);
    target.gridView = Utils.findRequiredViewAsType(source, R.id.view_grid, "field 'gridView'", GridView.class);
    target.tvEmpty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'tvEmpty'", TextView.class);
    target.ivMainbg = Utils.findRequiredViewAsType(source, R.id.iv_mainbg, "field 'ivMainbg'", ImageView.class);
    target.tvPhotoName = Utils.findRequiredViewAsType(source, R.id.tv_photoName, "field 'tvPhotoName'", TextView.class);
    target.tvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tvNum'", TextView.class);
    target.tvDelete = Utils.findRequiredViewAsType(source, R.id.tv_delete, "field 'tvDelete'", TextView.class);
  }

  @Override
  public void unbind() {
    ClassPhotoBatchEditActivity target = this.target;
    // A second unbind throws because target was already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.llDdata = null;
    target.gridView = null;
    target.tvEmpty = null;
    target.ivMainbg = null;
    target.tvPhotoName = null;
    target.tvNum = null;
    target.tvDelete = null;
  }
}
