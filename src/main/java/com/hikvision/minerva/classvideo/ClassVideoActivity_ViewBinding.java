/*
 * Looks up six views by id in the source view and stores them in the activity's fields, including
 * the list, the empty view, the add button and the class picker. unbind sets each field back to
 * null and throws IllegalStateException if the bindings were already cleared. The activity's click
 * and refresh handling depends on these fields being set before initData and initListener run.
 */
package com.hikvision.minerva.classvideo;

import android.support.constraint.ConstraintLayout;
import android.support.design.widget.FloatingActionButton;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.hikvision.minerva.b_ym_campus.R;
import com.hikvision.minerva.classchoice.ui.ChoiceClassView;

public class ClassVideoActivity_ViewBinding implements Unbinder {
  /**
   * Non-null only between construction and unbind; a null value means unbind has already run.
   */
  private ClassVideoActivity target;

  public ClassVideoActivity_ViewBinding(ClassVideoActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails with the quoted field name if the id is missing from the layout
    // or the view has another class.
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.recListShow = Utils.findRequiredViewAsType(source, R.id.rec_classphoto, "field 'recListShow'", LRecyclerView.class);
    target.mEmptyView = Utils.findRequiredViewAsType(source, R.id.cl_empty, "field 'mEmptyView'", ConstraintLayout.class);
    // The bound button's id is R.id.fab_add, which ClassVideoActivity.onClick compares against.
    target.fabAdd = Utils.findRequiredViewAsType(source, R.id.fab_add, "field 'fabAdd'", FloatingActionButton.class);
    target.ivSet = Utils.findRequiredViewAsType(source, R.id.iv_set, "field 'ivSet'", ImageView.class);
    target.choiceClassView = Utils.findRequiredViewAsType(source, R.id.view_choiceclass, "field 'choiceClassView'", ChoiceClassView.class);
  }

  @Override
  public void unbind() {
    ClassVideoActivity target = this.target;
    // A repeated unbind throws rather than nulling the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.recListShow = null;
    target.mEmptyView = null;
    target.fabAdd = null;
    target.ivSet = null;
    target.choiceClassView = null;
  }
}
