/*
 * Connects NewsActivity's view fields to the views in an inflated layout and later disconnects
 * them. The constructor looks up five views in source by id and stores each one in the activity's
 * package-visible field. unbind clears those fields and drops the activity reference.
 */
package com.hikvision.minerva.b_ym_campus.function.news;

import android.support.constraint.ConstraintLayout;
import android.support.design.widget.FloatingActionButton;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.hikvision.minerva.b_ym_campus.R;
import com.hikvision.minerva.b_ym_campus.widget.NoticeTitleBar;
import com.hikvision.minerva.c_ym_basiclib.ui.widget.YmBasiclibSearchBar;

public class NewsActivity_ViewBinding implements Unbinder {
    private NewsActivity activity;

    public NewsActivity_ViewBinding(NewsActivity activity, View source) {
        this.activity = activity;
        // findRequiredViewAsType fails if the layout lacks the id or the view has another type, so
        // the layout must contain all five ids.
        activity.mTitleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'mTitleBar'", NoticeTitleBar.class);
        activity.mRecListShow = Utils.findRequiredViewAsType(source, R.id.rec_searchnotice_act_list_show, "field 'mRecListShow'", LRecyclerView.class);
        activity.mFabAdd = Utils.findRequiredViewAsType(source, R.id.fab_add, "field 'mFabAdd'", FloatingActionButton.class);
        activity.mSearchBar = Utils.findRequiredViewAsType(source, R.id.sb_leave_choose_student_act_search, "field 'mSearchBar'", YmBasiclibSearchBar.class);
        activity.mEmptyView = Utils.findRequiredViewAsType(source, R.id.cl_empty, "field 'mEmptyView'", ConstraintLayout.class);
    }

    @Override
    public void unbind() {
        NewsActivity activity = this.activity;
        // A second unbind call throws, because the first one already set the activity reference to
        // null.
        if (activity == null) throw new IllegalStateException("Bindings already cleared.");
        this.activity = null;
        activity.mTitleBar = null;
        activity.mRecListShow = null;
        activity.mFabAdd = null;
        activity.mSearchBar = null;
        activity.mEmptyView = null;
    }
}
