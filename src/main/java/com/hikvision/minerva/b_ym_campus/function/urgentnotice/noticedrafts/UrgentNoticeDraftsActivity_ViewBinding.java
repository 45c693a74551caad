/*
 * Connects the drafts activity's view fields to the inflated layout and releases them again. The
 * constructor looks up each view by resource id in the given source view and casts it to the
 * field's type, and unbind clears the same fields. An instance can be unbound once: the first call
 * nulls its target, and any later call throws IllegalStateException.
 */
package com.hikvision.minerva.b_ym_campus.function.urgentnotice.noticedrafts;

import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.hikvision.minerva.b_ym_campus.R;

public class UrgentNoticeDraftsActivity_ViewBinding implements Unbinder {
  private UrgentNoticeDraftsActivity target;

  public UrgentNoticeDraftsActivity_ViewBinding(UrgentNoticeDraftsActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws an exception that names the field if the id is missing from
    // the layout or the view has a different type, so a layout change fails here instead of as a
    // null later.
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
    UrgentNoticeDraftsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the activity's view fields are null, so no view code may use them once unbinding
    // has happened.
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
