/*
 * Connects HomeFragment's view fields to the views of its inflated layout, and later releases
 * them. The constructor looks up each field's view by id inside source and stores it on the
 * target. unbind sets every one of those fields back to null. The binding keeps the fragment in
 * target between the two calls, so unbind may run only once per instance; a second call throws.
 */
package com.hikvision.minerva.b_ym_basicfun.function.home.fragment;

import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hikvision.minerva.b_ym_basicfun.R;
import com.hikvision.minerva.b_ym_basicfun.ui.widget.HomeSwipeRefreshLayout;
import com.hikvision.minerva.b_ym_basicfun.ui.widget.RoleChooseView;
import com.hikvision.minerva.b_ym_basicfun.ui.widget.YmBasicfunStatisticeLayout;
import com.hikvision.minerva.b_ym_basicfun.ui.widget.YmBasicfunWorkInfoView;
import com.hikvision.minerva.b_ym_basicfun.ui.widget.chart.charts.PieChart;

public class HomeFragment_ViewBinding implements Unbinder {
  /**
   * Holds the fragment being bound. It is non-null from construction until the first unbind call,
   * and that null is what marks the binding as cleared.
   */
  private HomeFragment target;

  /**
   * Each lookup goes through Butter Knife's findRequiredViewAsType, which throws when the id is
   * absent from source or the view is not of the requested class. The quoted field name is the
   * text used in that failure message. The layout behind source must therefore contain all
   * twenty-three ids, or construction stops at the first one that fails.
   */
  public HomeFragment_ViewBinding(HomeFragment target, View source) {
    this.target = target;

    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swp_basicfun_home_act_refresh, "field 'mSwipeRefreshLayout'", HomeSwipeRefreshLayout.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", NestedScrollView.class);
    target.mRl_top = Utils.findRequiredViewAsType(source, R.id.rl_top, "field 'mRl_top'", RelativeLayout.class);
    target.top_view_bg = Utils.findRequiredViewAsType(source, R.id.top_view_bg, "field 'top_view_bg'", RelativeLayout.class);
    target.mTvSchoolTile = Utils.findRequiredViewAsType(source, R.id.tv_home_school_title, "field 'mTvSchoolTile'", TextView.class);
    target.mTvWelcomeTeacher = Utils.findRequiredViewAsType(source, R.id.tv_home_welcome_teacher, "field 'mTvWelcomeTeacher'", TextView.class);
    target.mRvFunctionList = Utils.findRequiredViewAsType(source, R.id.rv_home_function_list, "field 'mRvFunctionList'", RecyclerView.class);
    target.mLinearLayoutNotice = Utils.findRequiredViewAsType(source, R.id.ll_notice, "field 'mLinearLayoutNotice'", LinearLayout.class);
    // The requested type is ViewSwitcher rather than a narrower subclass, so any ViewSwitcher
    // subclass placed at this id passes the type check.
    target.textSwither = Utils.findRequiredViewAsType(source, R.id.textSwither, "field 'textSwither'", ViewSwitcher.class);
    target.mTvNoticeNone = Utils.findRequiredViewAsType(source, R.id.tv_notice_no, "field 'mTvNoticeNone'", TextView.class);
    target.mTvTitleHint = Utils.findRequiredViewAsType(source, R.id.tv_title_hint, "field 'mTvTitleHint'", TextView.class);
    target.mYmDeviceStatistice = Utils.findRequiredViewAsType(source, R.id.ym_device_statistics, "field 'mYmDeviceStatistice'", YmBasicfunStatisticeLayout.class);
    target.mYmSchoolStatistice = Utils.findRequiredViewAsType(source, R.id.ym_school_statistics, "field 'mYmSchoolStatistice'", YmBasicfunStatisticeLayout.class);
    target.mRoleChoose = Utils.findRequiredViewAsType(source, R.id.rcv_choose_role, "field 'mRoleChoose'", RoleChooseView.class);
    target.mTvAttendenceTitle = Utils.findRequiredViewAsType(source, R.id.tv_home_attendence, "field 'mTvAttendenceTitle'", TextView.class);
    target.mPieChart = Utils.findRequiredViewAsType(source, R.id.pieChart, "field 'mPieChart'", PieChart.class);
    target.mTvTotal = Utils.findRequiredViewAsType(source, R.id.tv_chart_in, "field 'mTvTotal'", TextView.class);
    target.mTvTypePie = Utils.findRequiredViewAsType(source, R.id.tv_type_pie, "field 'mTvTypePie'", TextView.class);
    target.mYmWorkActual = Utils.findRequiredViewAsType(source, R.id.ybwiv_actual, "field 'mYmWorkActual'", YmBasicfunWorkInfoView.class);
    target.mYmWorkLeave = Utils.findRequiredViewAsType(source, R.id.ybwiv_leave, "field 'mYmWorkLeave'", YmBasicfunWorkInfoView.class);
    target.mYmWorkBsence = Utils.findRequiredViewAsType(source, R.id.ybwiv_bsence, "field 'mYmWorkBsence'", YmBasicfunWorkInfoView.class);
    target.mLlTitleBar = Utils.findRequiredViewAsType(source, R.id.ll_home_title_bar, "field 'mLlTitleBar'", LinearLayout.class);
    target.mTvScrollSchoolName = Utils.findRequiredViewAsType(source, R.id.tv_home_scroll_school_title, "field 'mTvScrollSchoolName'", TextView.class);
  }

  @Override
  public void unbind() {
    HomeFragment target = this.target;
    // A null target means unbind already ran, and failing loudly makes a double release visible
    // instead of silently clearing a released fragment.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is dropped before the fields are cleared, so the binding no longer keeps the
    // fragment reachable and any later unbind hits the check above.
    this.target = null;

    // Clearing every field releases the fragment's references to the view hierarchy. Fragment code
    // that touches these fields after unbind will see null.
    target.mSwipeRefreshLayout = null;
    target.scrollView = null;
    target.mRl_top = null;
    target.top_view_bg = null;
    target.mTvSchoolTile = null;
    target.mTvWelcomeTeacher = null;
    target.mRvFunctionList = null;
    target.mLinearLayoutNotice = null;
    target.textSwither = null;
    target.mTvNoticeNone = null;
    target.mTvTitleHint = null;
    target.mYmDeviceStatistice = null;
    target.mYmSchoolStatistice = null;
    target.mRoleChoose = null;
    target.mTvAttendenceTitle = null;
    target.mPieChart = null;
    target.mTvTotal = null;
    target.mTvTypePie = null;
    target.mYmWorkActual = null;
    target.mYmWorkLeave = null;
    target.mYmWorkBsence = null;
    target.mLlTitleBar = null;
    target.mTvScrollSchoolName = null;
  }
}
