/*
 * Binds the activity's nine view fields to layout views by id and clears them again. The
 * constructor resolves each field with findRequiredViewAsType, which throws an exception whose
 * message names the field when a view is missing or has another type. The activity's initView and
 * initListeners dereference these fields, so they depend on this binding having run first. unbind
 * nulls every field and the stored target, so the views are no longer held through either.
 */
package com.hikvision.minerva.b_ym_campus.function.campuspublicity.publicitydrafts;

import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.hikvision.minerva.b_ym_campus.R;

public class CampusDraftsActivity_ViewBinding implements Unbinder {
  private CampusDraftsActivity target;

  public CampusDraftsActivity_ViewBinding(CampusDraftsActivity target, View source) {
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
    CampusDraftsActivity target = this.target;
    // A second unbind call fails here, because the first call already cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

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
