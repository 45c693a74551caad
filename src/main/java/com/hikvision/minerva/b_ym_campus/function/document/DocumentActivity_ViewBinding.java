/*
 * Connects DocumentActivity's view fields to the views in its layout and releases them again. The
 * constructor looks up each field by id with ButterKnife's findRequiredViewAsType, which fails if
 * a view is absent or of another type. unbind nulls the activity's fields and may run only once.
 */
package com.hikvision.minerva.b_ym_campus.function.document;

import android.support.constraint.ConstraintLayout;
import android.support.design.widget.FloatingActionButton;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.hikvision.minerva.b_ym_campus.R;
import com.hikvision.minerva.b_ym_campus.widget.NoticeTitleBar;
import com.hikvision.minerva.c_ym_basiclib.ui.widget.YmBasiclibSearchBar;

public class DocumentActivity_ViewBinding implements Unbinder {
  private DocumentActivity target;

  /**
   * The field names in the strings appear in the error that ButterKnife raises when a lookup
   * fails.
   */
  public DocumentActivity_ViewBinding(DocumentActivity target, View source) {
    this.target = target;

    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'mTitleBar'", NoticeTitleBar.class);
    target.mSearchBar = Utils.findRequiredViewAsType(source, R.id.sb_leave_choose_student_act_search, "field 'mSearchBar'", YmBasiclibSearchBar.class);
    target.mRecListShow = Utils.findRequiredViewAsType(source, R.id.rec_searchnotice_act_list_show, "field 'mRecListShow'", LRecyclerView.class);
    target.mFabAdd = Utils.findRequiredViewAsType(source, R.id.fab_add, "field 'mFabAdd'", FloatingActionButton.class);
    target.mEmptyView = Utils.findRequiredViewAsType(source, R.id.cl_empty, "field 'mEmptyView'", ConstraintLayout.class);
  }

  @Override
  public void unbind() {
    DocumentActivity target = this.target;
    // A second call to unbind throws, because target is cleared by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleBar = null;
    target.mSearchBar = null;
    target.mRecListShow = null;
    target.mFabAdd = null;
    target.mEmptyView = null;
  }
}
