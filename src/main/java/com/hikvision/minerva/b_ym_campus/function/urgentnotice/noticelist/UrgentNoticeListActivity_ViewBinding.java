/*
 * Binds the five views that the list activity uses. The constructor looks up each view by id in
 * the given root view and stores it in the matching activity field. unbind clears those fields
 * again. The constructor must run before the activity touches any of these views, and unbind may
 * run only once per binding.
 */
package com.hikvision.minerva.b_ym_campus.function.urgentnotice.noticelist;

import android.support.constraint.ConstraintLayout;
import android.support.design.widget.FloatingActionButton;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.hikvision.minerva.b_ym_campus.R;
import com.hikvision.minerva.b_ym_campus.widget.NoticeTitleBar;
import com.hikvision.minerva.c_ym_basiclib.ui.widget.YmBasiclibSearchBar;

public class UrgentNoticeListActivity_ViewBinding implements Unbinder {
  private UrgentNoticeListActivity target;

  public UrgentNoticeListActivity_ViewBinding(UrgentNoticeListActivity target, View source) {
    this.target = target;

    // Each lookup throws an IllegalStateException if the id is missing or the view has another
    // type; the quoted field name is used in that message.
    target.mEmptyCL = Utils.findRequiredViewAsType(source, R.id.cl_empty, "field 'mEmptyCL'", ConstraintLayout.class);
    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'mTitleBar'", NoticeTitleBar.class);
    target.mSearchBar = Utils.findRequiredViewAsType(source, R.id.notice_id_search, "field 'mSearchBar'", YmBasiclibSearchBar.class);
    target.mNoticeListRV = Utils.findRequiredViewAsType(source, R.id.notice_act_list_rv, "field 'mNoticeListRV'", LRecyclerView.class);
    target.mFloatingActionButton = Utils.findRequiredViewAsType(source, R.id.notice_id_new, "field 'mFloatingActionButton'", FloatingActionButton.class);
  }

  @Override
  public void unbind() {
    UrgentNoticeListActivity target = this.target;
    // A second unbind on the same binding fails here, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEmptyCL = null;
    target.mTitleBar = null;
    target.mSearchBar = null;
    target.mNoticeListRV = null;
    target.mFloatingActionButton = null;
  }
}
