/*
 * Fills the search activity's four view fields from a root view and clears them again on unbind.
 */
package com.hikvision.minerva.c_ym_basiclib.base.search;

import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.hikvision.minerva.c_ym_basiclib.R;
import com.hikvision.minerva.c_ym_basiclib.ui.widget.YmBasiclibSearchBar;

public class SearchBaseActivity_ViewBinding implements Unbinder {
    private SearchBaseActivity activity;

    /**
     * Each lookup throws if its id is missing from the view or the view has another type, so the
     * layout must hold all four ids.
     */
    public SearchBaseActivity_ViewBinding(SearchBaseActivity activity, View view) {
        this.activity = activity;
        activity.searchBar = Utils.findRequiredViewAsType(view, R.id.sb_search_act_title, "field 'searchBar'", YmBasiclibSearchBar.class);
        activity.mSearchListShow = Utils.findRequiredViewAsType(view, R.id.rec_search_act_list_show, "field 'mSearchListShow'", LRecyclerView.class);
        activity.mClEmpty = Utils.findRequiredViewAsType(view, R.id.cl_empty, "field 'mClEmpty'", ConstraintLayout.class);
        activity.mTvEmpty = Utils.findRequiredViewAsType(view, R.id.tv_basiclib_item_data_empty_prompt, "field 'mTvEmpty'", TextView.class);

    }

    @Override
    public void unbind() {
        SearchBaseActivity activity = this.activity;
        // A second unbind throws instead of silently doing nothing.
        if (activity == null) throw new IllegalStateException("Bindings already cleared.");
        // The activity link is cleared first, then each of the four bound fields is set to null.
        this.activity = null;
        activity.searchBar = null;
        activity.mSearchListShow = null;
        activity.mClEmpty = null;
        activity.mTvEmpty = null;
    }
}
