/*
 * Binds the five views of the tenant picker layout to the activity's fields by id, checking each
 * view's type as it is found. unbind clears the same fields and forgets the activity. A second
 * unbind call throws IllegalStateException, so the fields are cleared only once; view fields must
 * not be used after unbind.
 */
package com.hikvision.minerva.b_ym_basicfun.function.chooseschool;

import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.hikvision.minerva.b_ym_basicfun.R;
import com.hikvision.minerva.c_ym_basiclib.ui.widget.YmBasiclibTitleBar;

public class ChooseSchoolActivity_ViewBinding implements Unbinder {
  private ChooseSchoolActivity target;

  public ChooseSchoolActivity_ViewBinding(ChooseSchoolActivity target, View source) {
    this.target = target;

    // Each lookup is required: a missing view or one of another type fails here. The quoted text
    // names the field in that error.
    target.mTenantsBar = Utils.findRequiredViewAsType(source, R.id.tb_choose_tenants_act_title, "field 'mTenantsBar'", YmBasiclibTitleBar.class);
    target.mSearchBar = Utils.findRequiredViewAsType(source, R.id.et_basiclib_searchbar_content, "field 'mSearchBar'", EditText.class);
    target.mCancle = Utils.findRequiredViewAsType(source, R.id.tv_basiclib_searchbar_cancel, "field 'mCancle'", TextView.class);
    target.mTablayoutTree = Utils.findRequiredViewAsType(source, R.id.tl_choose_tenants_act_tree, "field 'mTablayoutTree'", TabLayout.class);
    target.mLRecycleListShow = Utils.findRequiredViewAsType(source, R.id.rec_choose_tenants_act_list_show, "field 'mLRecycleListShow'", LRecyclerView.class);
  }

  @Override
  public void unbind() {
    ChooseSchoolActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTenantsBar = null;
    target.mSearchBar = null;
    target.mCancle = null;
    target.mTablayoutTree = null;
    target.mLRecycleListShow = null;
  }
}
