/*
 * Binds the activity's five view fields by looking each one up by id in the source view and
 * casting it to its expected type. The constructor fills the fields, and unbind clears them.
 * ButterKnife's findRequiredViewAsType throws if a view is missing or has the wrong type, so the
 * layout must contain all five ids.
 */
package com.hikvision.minerva.b_ym_campus.function.campuspublicity.publicity;

import android.support.constraint.ConstraintLayout;
import android.support.design.widget.FloatingActionButton;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.hikvision.minerva.b_ym_campus.R;
import com.hikvision.minerva.b_ym_campus.widget.NoticeTitleBar;
import com.hikvision.minerva.c_ym_basiclib.ui.widget.YmBasiclibSearchBar;

/**
 * <p><b>Description：ButterKnife视图注入</b></p>
 */
public class CampusPublicityActivity_ViewBinding implements Unbinder {
  private CampusPublicityActivity target;

  public CampusPublicityActivity_ViewBinding(CampusPublicityActivity target, View source) {
    this.target = target;
    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'mTitleBar'", NoticeTitleBar.class);


    target.mEmptyCL = Utils.findRequiredViewAsType(source, R.id.cl_empty, "field 'mEmptyCL'", ConstraintLayout.class);

    target.mSearchBar = Utils.findRequiredViewAsType(source, R.id.campus_publicity_id_search,  "field 'mSearchBar'", YmBasiclibSearchBar.class);

    target.mCampusPublicityListRV =
            Utils.findRequiredViewAsType(source, R.id.campus_publicity_act_list_rv,
                    "field 'mCampusPublicityListRV'", LRecyclerView.class);

    target.mNewPublicityFAB =
            Utils.findRequiredViewAsType(source, R.id.campus_publicity_id_new, "field 'mNewPublicityFAB'",
                    FloatingActionButton.class);
  }

  @Override
  public void unbind() {
    CampusPublicityActivity target = this.target;
    if (target == null) {
      // A second unbind fails here, because the first call has already set target to null.
      throw new IllegalStateException("Bindings already cleared.");
    }
    // The target is dropped before its fields are cleared, so this binding keeps no reference to
    // the activity afterwards.
    this.target = null;

    target.mTitleBar = null;

    target.mEmptyCL = null;

    target.mSearchBar=null;

    target.mCampusPublicityListRV = null;
    target.mNewPublicityFAB = null;
  }
}
