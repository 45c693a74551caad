/*
 * Binds ChooseVideoActivity's back button, video grid and empty view from the inflated layout, and
 * clears them again on unbind.
 */
package com.hikvision.minerva.classvideo.choosevideo;

import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.hikvision.minerva.b_ym_campus.R;

public class ChooseVideoActivity_ViewBinding implements Unbinder {
  private ChooseVideoActivity target;

  public ChooseVideoActivity_ViewBinding(ChooseVideoActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from the layout or the view has a
    // different type, so layout ids must stay in step with these fields.
    target.mIvBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'mIvBack'", ImageView.class);
    target.recListShow = Utils.findRequiredViewAsType(source, R.id.rec_classphoto, "field 'recListShow'", LRecyclerView.class);
    target.mEmptyView = Utils.findRequiredViewAsType(source, R.id.cl_empty, "field 'mEmptyView'", ConstraintLayout.class);
  }

  @Override
  public void unbind() {
    ChooseVideoActivity target = this.target;
    // A second unbind fails fast instead of silently nulling fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvBack = null;
    target.recListShow = null;
    target.mEmptyView = null;
  }
}
