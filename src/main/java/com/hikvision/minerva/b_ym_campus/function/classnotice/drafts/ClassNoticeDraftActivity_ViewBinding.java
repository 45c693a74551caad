/*
 * Connects the activity's view fields to the views in the inflated layout, one lookup per field,
 * by resource id, through ButterKnife's Unbinder contract. The lookups run in the constructor, so
 * the fields are ready only after binding and before the activity's own view setup uses them.
 * unbind clears each field again so the activity no longer holds references to its views.
 */
package com.hikvision.minerva.b_ym_campus.function.classnotice.drafts;

import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.hikvision.minerva.b_ym_campus.R;

public class ClassNoticeDraftActivity_ViewBinding implements Unbinder {
    private ClassNoticeDraftActivity activity;

    public ClassNoticeDraftActivity_ViewBinding(ClassNoticeDraftActivity activity, View rootView) {
        this.activity = activity;
        // findRequiredViewAsType fails if the id is missing or has the wrong view type, and the
        // field-name text is used in that error message.
        activity.mBackIV = Utils.findRequiredViewAsType(rootView, R.id.drafts_id_back, "field 'mBackIV'", ImageView.class);
        activity.mCancelTV = Utils.findRequiredViewAsType(rootView, R.id.drafts_id_cancel, "field 'mCancelTV'", TextView.class);
        activity.mSearchIV = Utils.findRequiredViewAsType(rootView, R.id.drafts_id_search, "field 'mSearchIV'", ImageView.class);
        activity.mEditIV = Utils.findRequiredViewAsType(rootView, R.id.drafts_id_edit_iv, "field 'mEditIV'", ImageView.class);
        activity.mEmptyCL = Utils.findRequiredViewAsType(rootView, R.id.cl_empty, "field 'mEmptyCL'", ConstraintLayout.class);
        activity.mDraftsListRV = Utils.findRequiredViewAsType(rootView, R.id.drafts_id_list_rv, "field 'mDraftsListRV'", LRecyclerView.class);
        activity.mEditRL = Utils.findRequiredViewAsType(rootView, R.id.drafts_id_edit_rl, "field 'mEditRL'", RelativeLayout.class);
        activity.mEditAllCheckTV = Utils.findRequiredViewAsType(rootView, R.id.drafts_id_edit_all_check_tv, "field 'mEditAllCheckTV'", TextView.class);
        activity.mEditAllDeleteTV = Utils.findRequiredViewAsType(rootView, R.id.drafts_id_edit_delete_tv, "field 'mEditAllDeleteTV'", TextView.class);
    }

    @Override
    public void unbind() {
        ClassNoticeDraftActivity target = this.activity;
        // A second unbind throws instead of silently doing nothing, because the target reference
        // was already cleared by the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.activity = null;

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
