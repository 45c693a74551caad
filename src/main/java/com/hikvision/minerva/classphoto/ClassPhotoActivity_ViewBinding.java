/*
 * Binds the activity's @BindView fields to views found in the given root view. Each lookup is
 * required, so a missing id or a wrong view type fails during construction instead of leaving a
 * field null. unbind nulls every field and the target, so a second unbind throws
 * IllegalStateException.
 */
package com.hikvision.minerva.classphoto;

import android.support.design.widget.FloatingActionButton;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.hikvision.minerva.b_ym_campus.R;
import com.hikvision.minerva.classchoice.ui.ChoiceClassView;

public class ClassPhotoActivity_ViewBinding implements Unbinder {
  private ClassPhotoActivity target;

  public ClassPhotoActivity_ViewBinding(ClassPhotoActivity target, View source) {
    this.target = target;

    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.recListShow = Utils.findRequiredViewAsType(source, R.id.rec_classphoto, "field 'recListShow'", LRecyclerView.class);
    // ivNodata is declared as a plain View, so this lookup does no type check.
    target.ivNodata = Utils.findRequiredView(source, R.id.tv_empty, "field 'ivNodata'");
    target.fabAdd = Utils.findRequiredViewAsType(source, R.id.fab_add, "field 'fabAdd'", FloatingActionButton.class);
    target.choiceClassView = Utils.findRequiredViewAsType(source, R.id.view_choiceclass, "field 'choiceClassView'", ChoiceClassView.class);
    target.ivSet = Utils.findRequiredViewAsType(source, R.id.iv_set, "field 'ivSet'", ImageView.class);
  }

  @Override
  public void unbind() {
    ClassPhotoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind call fail the null check above.
    this.target = null;

    target.ivBack = null;
    target.recListShow = null;
    target.ivNodata = null;
    target.fabAdd = null;
    target.choiceClassView = null;
    target.ivSet = null;
  }
}
