/*
 * Binds the draft screen's views from the inflated layout to its fields by resource id. The
 * constructor looks up each view with findRequiredViewAsType, which fails at bind time if an id is
 * missing or has the wrong type, and unbind later nulls the same fields.
 */
package com.hikvision.minerva.b_ym_campus.function.news.drafts;

import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.hikvision.minerva.b_ym_campus.R;

public class NewsDraftActivity_ViewBinding implements Unbinder {
  private NewsDraftActivity target;

  public NewsDraftActivity_ViewBinding(NewsDraftActivity target, View source) {
    this.target = target;

    target.mBackIV = Utils.findRequiredViewAsType(source, R.id.drafts_id_back, "field 'mBackIV'", ImageView.class);
    target.mCancelTV = Utils.findRequiredViewAsType(source, R.id.drafts_id_cancel, "field 'mCancelTV'", TextView.class);
    target.mSearchIV = Utils.findRequiredViewAsType(source, R.id.drafts_id_search, "field 'mSearchIV'", ImageView.class);
    target.mEditIV = Utils.findRequiredViewAsType(source, R.id.drafts_id_edit_iv, "field 'mEditIV'", ImageView.class);
    target.mEmptyCL = Utils.findRequiredViewAsType(source, R.id.cl_empty, "field 'mEmptyCL'", ConstraintLayout.class);
    target.mDraftsListRV = Utils.findRequiredViewAsType(source, R.id.drafts_id_list_rv, "field 'mDraftsListRV'", LRecyclerView.class);
    target.mEditRL = Utils.findRequiredViewAsType(source, R.id.drafts_id_edit_rl, "field 'mEditRL'", RelativeLayout.class);
    target.mEditAllCheckTV = Utils.findRequiredViewAsType(source, R.id.drafts_id_edit_all_check_tv, "field 'mEditAllCheckTV'", TextView.class);
    target.mEditAllDeleteTV = Utils.findRequiredViewAsType(source, R.id.drafts_id_edit_delete_tv, "field 'mEditAllDeleteTV'", TextView.class);
  }

  @Override
  public void unbind() {
    NewsDraftActivity target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's hold on the view hierarchy once it is destroyed.
    target.mBackIV = null;
    target.mCancelTV = null;
    target.mSearchIV = null;
    target.mEditIV = null;
    target.mEmptyCL = null;
    target.mDraftsListRV = null;
    target.mEditRL = null;
    target.mEditAllCheckTV = null;
    target.mEditAllDeleteTV = null;
  }
}
