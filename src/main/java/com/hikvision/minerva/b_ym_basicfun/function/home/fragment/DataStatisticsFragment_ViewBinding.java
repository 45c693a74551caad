/*
 * Butter Knife binding for DataStatisticsFragment: the constructor looks up each required view in
 * the source view by id, casts it to the field's type and stores it in the fragment's field;
 * unbind later nulls those fields and the target. findRequiredViewAsType throws
 * IllegalStateException when a view is missing or has the wrong type, so layout ids and field
 * types must match.
 */
package com.hikvision.minerva.b_ym_basicfun.function.home.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hikvision.minerva.b_ym_basicfun.R;
import com.hikvision.minerva.b_ym_basicfun.ui.widget.HomeSwipeRefreshLayout;
import com.hikvision.minerva.b_ym_basicfun.ui.widget.TimeControllerBar;
import com.hikvision.minerva.b_ym_basicfun.ui.widget.TypeChooseView;
import com.youth.banner.FragmentBanner;

public class DataStatisticsFragment_ViewBinding implements Unbinder {

    /**
     * Non-null from construction until unbind; also serves as the marker that the views are still
     * bound.
     */
    private DataStatisticsFragment mTarget;

    /**
     * The fragment's view fields are assigned directly here, which is why they are not private.
     */
    public DataStatisticsFragment_ViewBinding(DataStatisticsFragment dataStatisticsFragment, View source) {
        mTarget = dataStatisticsFragment;
        dataStatisticsFragment.mSwipeRefeshLayout = Utils.findRequiredViewAsType(source, R.id.swp_basicfun_home_act_refresh, "field 'mSwipeRefeshLayout'", HomeSwipeRefreshLayout.class);
        dataStatisticsFragment.mLlDataTop = Utils.findRequiredViewAsType(source, R.id.iv_data_statistics_top, "field 'mLlDataTop'", ImageView.class);
        dataStatisticsFragment.mRlTopBg = Utils.findRequiredViewAsType(source, R.id.rl_top_bg, "field 'mRlTopBg'", RelativeLayout.class);
        dataStatisticsFragment.mTextViewTitle = Utils.findRequiredViewAsType(source, R.id.tv_date_title, "field 'mTextViewTitle'", TextView.class);
        dataStatisticsFragment.mTypeChoose = Utils.findRequiredViewAsType(source, R.id.tcv_date_type, "field 'mTypeChoose'", TypeChooseView.class);
        dataStatisticsFragment.mTimeController = Utils.findRequiredViewAsType(source, R.id.tcb_date_time, "field 'mTimeController'", TimeControllerBar.class);
        dataStatisticsFragment.fragment_banner = Utils.findRequiredViewAsType(source, R.id.fragment_banner, "field 'fragment_banner'", FragmentBanner.class);
        dataStatisticsFragment.mTextViewClass = Utils.findRequiredViewAsType(source, R.id.tv_data_class_role, "field 'mTextViewClass'", TextView.class);
        dataStatisticsFragment.seemore = Utils.findRequiredViewAsType(source, R.id.tv_list_seemore, "field 'seemore'", TextView.class);
        dataStatisticsFragment.class_role = Utils.findRequiredViewAsType(source, R.id.rl_class_role, "field 'class_role'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        DataStatisticsFragment dataStatisticsFragment = mTarget;
        // A second unbind throws instead of silently doing nothing.
        if (dataStatisticsFragment == null)
            throw new IllegalStateException("Bindings already cleared.");

        // The target is cleared before the fields so the binding stops holding the fragment.
        mTarget = null;
        // Nulling each view drops the fragment's references to a view hierarchy that is being
        // destroyed.
        dataStatisticsFragment.mSwipeRefeshLayout = null;
        dataStatisticsFragment.mLlDataTop = null;
        dataStatisticsFragment.mRlTopBg = null;
        dataStatisticsFragment.mTextViewTitle = null;
        dataStatisticsFragment.mTypeChoose = null;
        dataStatisticsFragment.mTimeController = null;
        dataStatisticsFragment.fragment_banner = null;
        dataStatisticsFragment.mTextViewClass = null;
        dataStatisticsFragment.seemore = null;
        dataStatisticsFragment.class_role = null;
    }
}
