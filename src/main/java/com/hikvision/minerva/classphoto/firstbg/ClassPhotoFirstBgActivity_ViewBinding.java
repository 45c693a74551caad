/*
 * Connects ClassPhotoFirstBgActivity's six view fields to views in its layout by id, and clears
 * them again on unbind.
 */
package com.hikvision.minerva.classphoto.firstbg;

import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hikvision.minerva.b_ym_campus.R;

public class ClassPhotoFirstBgActivity_ViewBinding implements Unbinder {
  private ClassPhotoFirstBgActivity target;

  public ClassPhotoFirstBgActivity_ViewBinding(ClassPhotoFirstBgActivity target, View source) {
    this.target = target;

    // Each lookup fails at once if the id is missing or belongs to a view of another type; the
    // quoted text names the field in that error.
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.tvEdit = Utils.findRequiredViewAsType(source, R.id.tv_edit, "field 'tvEdit'", TextView.class);
    target.tvNotice = Utils.findRequiredViewAsType(source, R.id.tv_notice, "field 'tvNotice'", TextView.class);
    target.tvUpLoad = Utils.findRequiredViewAsType(source, R.id.tv_upload, "field 'tvUpLoad'", TextView.class);
    target.gridView = Utils.findRequiredViewAsType(source, R.id.view_grid, "field 'gridView'", GridView.class);
    target.llEmpty = Utils.findRequiredViewAsType(source, R.id.ll_empty, "field 'llEmpty'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    ClassPhotoFirstBgActivity target = this.target;
    // A second unbind throws, because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvEdit = null;
    target.tvNotice = null;
    target.tvUpLoad = null;
    target.gridView = null;
    target.llEmpty = null;
  }
}
