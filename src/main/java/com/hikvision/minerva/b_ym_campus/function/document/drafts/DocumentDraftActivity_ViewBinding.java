/*
 * Assigns the activity's nine view fields from the inflated layout by resource ID, and sets them
 * to null again on unbind. Each lookup fails with an exception naming the field if the ID is
 * missing or the view has another type, so layout IDs, view types and field types must change
 * together.
 */
package com.hikvision.minerva.b_ym_campus.function.document.drafts;

import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.hikvision.minerva.b_ym_campus.R;

public class DocumentDraftActivity_ViewBinding implements Unbinder {
  /**
   * The target is set to null on unbind, which marks the bindings as cleared.
   */
  private DocumentDraftActivity target;

  public DocumentDraftActivity_ViewBinding(DocumentDraftActivity target, View source) {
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
    DocumentDraftActivity target = this.target;
    // A second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is dropped before the fields are cleared, so this binding no longer holds the
    // activity.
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
