/*
 * Connects ClassRankingActivity's view fields to the views with matching ids under a source view,
 * and later releases them. The constructor looks up every id with butterknife's Utils helpers,
 * which fail with the quoted field description in the message when a view is missing or is not of
 * the requested class. The binding holds the activity until unbind, which clears each field and
 * refuses to run twice.
 */
package com.hikvision.minerva.b_ym_basicfun.function.ranking;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hikvision.minerva.b_ym_basicfun.R;
import com.hikvision.minerva.b_ym_basicfun.ui.widget.TimeControllerBar;

public class ClassRankingActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; a null value marks the bindings as already cleared.
   */
  private ClassRankingActivity target;

  /**
   * Each lookup is required, so the layout used as source must contain all fifteen ids, or
   * construction fails before any field is used.
   */
  @UiThread
  public ClassRankingActivity_ViewBinding(ClassRankingActivity target, View source) {
    this.target = target;

    target.mCollapsingToolbarLayout = Utils.findRequiredViewAsType(source, R.id.toolbar_layout, "field 'mCollapsingToolbarLayout'", CollapsingToolbarLayout.class);
    target.mRlTopBg = Utils.findRequiredViewAsType(source, R.id.rl_top_bg, "field 'mRlTopBg'", RelativeLayout.class);
    target.mIvTopView = Utils.findRequiredViewAsType(source, R.id.iv_ranking_top_bg, "field 'mIvTopView'", ImageView.class);
    target.mIvBack = Utils.findRequiredViewAsType(source, R.id.iv_ranking_back, "field 'mIvBack'", ImageView.class);
    target.mTvTitel = Utils.findRequiredViewAsType(source, R.id.tv_ranking_title, "field 'mTvTitel'", TextView.class);
    // The divider field is a plain View, so it is looked up without a type check.
    target.mViewLine = Utils.findRequiredView(source, R.id.vw_titlebar_line, "field 'mViewLine'");
    target.mTimeControllerBar = Utils.findRequiredViewAsType(source, R.id.tcb_date_time, "field 'mTimeControllerBar'", TimeControllerBar.class);
    target.mAppBarAyout = Utils.findRequiredViewAsType(source, R.id.app_bar_ayout, "field 'mAppBarAyout'", AppBarLayout.class);
    target.mTvClassNameSecond = Utils.findRequiredViewAsType(source, R.id.tv_rostrum_class_second, "field 'mTvClassNameSecond'", TextView.class);
    target.mTvPercentageSecond = Utils.findRequiredViewAsType(source, R.id.tv_rostrum_percentage_second, "field 'mTvPercentageSecond'", TextView.class);
    target.mTvClassNameFirst = Utils.findRequiredViewAsType(source, R.id.tv_rostrum_class_first, "field 'mTvClassNameFirst'", TextView.class);
    target.mTvPercentageFirst = Utils.findRequiredViewAsType(source, R.id.tv_rostrum_percentage_first, "field 'mTvPercentageFirst'", TextView.class);
    target.mTvClassNameThird = Utils.findRequiredViewAsType(source, R.id.tv_rostrum_class_third, "field 'mTvClassNameThird'", TextView.class);
    target.mTvPercentageThird = Utils.findRequiredViewAsType(source, R.id.tv_rostrum_percentage_third, "field 'mTvPercentageThird'", TextView.class);
    target.mRecycleRankingList = Utils.findRequiredViewAsType(source, R.id.rv_ranking_list, "field 'mRecycleRankingList'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ClassRankingActivity target = this.target;
    // A second unbind call throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every bound field so the activity no longer refers to its views; code reading these
    // fields afterward gets null.
    target.mCollapsingToolbarLayout = null;
    target.mRlTopBg = null;
    target.mIvTopView = null;
    target.mIvBack = null;
    target.mTvTitel = null;
    target.mViewLine = null;
    target.mTimeControllerBar = null;
    target.mAppBarAyout = null;
    target.mTvClassNameSecond = null;
    target.mTvPercentageSecond = null;
    target.mTvClassNameFirst = null;
    target.mTvPercentageFirst = null;
    target.mTvClassNameThird = null;
    target.mTvPercentageThird = null;
    target.mRecycleRankingList = null;
  }
}
