/*
 * Binds the five views of ClassNoticeActivity by resource id into the activity's package-private
 * fields, throwing if any required view is missing or of the wrong type. unbind nulls those fields
 * and drops the target, so the binding can be cleared only once.
 */
package com.hikvision.minerva.b_ym_campus.function.classnotice;

import android.support.constraint.ConstraintLayout;
import android.support.design.widget.FloatingActionButton;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.hikvision.minerva.b_ym_campus.R;
import com.hikvision.minerva.b_ym_campus.widget.NoticeTitleBar;
import com.hikvision.minerva.c_ym_basiclib.ui.widget.YmBasiclibSearchBar;

public class ClassNoticeActivity_ViewBinding implements Unbinder {
  private ClassNoticeActivity target;

  public ClassNoticeActivity_ViewBinding(ClassNoticeActivity target, View source) {
    this.target = target;

    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'mTitleBar'", NoticeTitleBar.class);
    target.mRecListShow = Utils.findRequiredViewAsType(source, R.id.rec_searchnotice_act_list_show, "field 'mRecListShow'", LRecyclerView.class);
    target.mFabAdd = Utils.findRequiredViewAsType(source, R.id.fab_add, "field 'mFabAdd'", FloatingActionButton.class);
    target.mSearchBar = Utils.findRequiredViewAsType(source, R.id.sb_leave_choose_student_act_search, "field 'mSearchBar'", YmBasiclibSearchBar.class);
    target.mEmptyView = Utils.findRequiredViewAsType(source, R.id.cl_empty, "field 'mEmptyView'", ConstraintLayout.class);
  }

  @Override
  public void unbind() {
    ClassNoticeActivity target = this.target;
    // A second unbind throws, because target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleBar = null;
    target.mRecListShow = null;
    target.mFabAdd = null;
    target.mSearchBar = null;
    target.mEmptyView = null;
  }
}
