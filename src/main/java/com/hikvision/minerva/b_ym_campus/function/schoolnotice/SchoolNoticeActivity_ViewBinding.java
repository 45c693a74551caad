/*
 * Looks up the five views of SchoolNoticeActivity's layout by id and assigns them to the
 * activity's package-visible fields, keeping the activity so unbind can clear them. Binding
 * happens in the constructor and clearing in unbind, which may run only once.
 */
package com.hikvision.minerva.b_ym_campus.function.schoolnotice;

import android.support.constraint.ConstraintLayout;
import android.support.design.widget.FloatingActionButton;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.hikvision.minerva.b_ym_campus.R;
import com.hikvision.minerva.b_ym_campus.widget.NoticeTitleBar;
import com.hikvision.minerva.c_ym_basiclib.ui.widget.YmBasiclibSearchBar;

public class SchoolNoticeActivity_ViewBinding implements Unbinder {
  private SchoolNoticeActivity target;

  public SchoolNoticeActivity_ViewBinding(SchoolNoticeActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails at bind time if the id is absent from the layout or the view
    // has another type. The quoted field name appears in that error message.
    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'mTitleBar'", NoticeTitleBar.class);
    target.mRecListShow = Utils.findRequiredViewAsType(source, R.id.rec_searchnotice_act_list_show, "field 'mRecListShow'", LRecyclerView.class);
    target.mFabAdd = Utils.findRequiredViewAsType(source, R.id.fab_add, "field 'mFabAdd'", FloatingActionButton.class);
    target.mSearchBar = Utils.findRequiredViewAsType(source, R.id.sb_leave_choose_student_act_search, "field 'mSearchBar'", YmBasiclibSearchBar.class);
    target.mEmptyView = Utils.findRequiredViewAsType(source, R.id.cl_empty, "field 'mEmptyView'", ConstraintLayout.class);
  }

  @Override
  public void unbind() {
    SchoolNoticeActivity target = this.target;
    // target is nulled before the fields are cleared, so a second unbind throws instead of
    // repeating the work.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleBar = null;
    target.mRecListShow = null;
    target.mFabAdd = null;
    target.mSearchBar = null;
    target.mEmptyView = null;
  }
}
