/*
 * Connects the choose activity to its layout: the constructor looks up eleven views in the given
 * root by id, casts each to its declared type and stores it in the matching activity field. unbind
 * reverses this, and the activity fields stay null until the constructor has run.
 */
package com.hikvision.minerva.b_ym_publish.function.publishobj;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hikvision.minerva.b_ym_publish.R;

public class PublishObjectChooseActivity_ViewBinding implements Unbinder {
  private PublishObjectChooseActivity target;

  /**
   * Each lookup is Butterknife's required form, so a missing or wrongly typed view fails at bind
   * time, with the quoted field name in the error.
   */
  public PublishObjectChooseActivity_ViewBinding(PublishObjectChooseActivity target, View source) {
    this.target = target;

    target.mSearchLL = Utils.findRequiredViewAsType(source, R.id.search_ll, "field 'mSearchLL'", LinearLayout.class);
    target.mAddDataRV = Utils.findRequiredViewAsType(source, R.id.add_id_data_rv, "field 'mAddDataRV'", RecyclerView.class);
    target.mAddSelectNowRV = Utils.findRequiredViewAsType(source, R.id.add_id_select_now_rv, "field 'mAddSelectNowRV'", RecyclerView.class);
    target.mAddSelectLastTimeRV = Utils.findRequiredViewAsType(source, R.id.add_id_select_lasttime_rv, "field 'mAddSelectLastTimeRV'", RecyclerView.class);
    target.mAllChooseIV = Utils.findRequiredViewAsType(source, R.id.add_id_all_choose_iv, "field 'mAllChooseIV'", ImageView.class);
    target.mConfirmTV = Utils.findRequiredViewAsType(source, R.id.add_id_confirm_tv, "field 'mConfirmTV'", TextView.class);
    target.mLastDataLL = Utils.findRequiredViewAsType(source, R.id.last_data_ll, "field 'mLastDataLL'", LinearLayout.class);
    target.mCurrentDataLL = Utils.findRequiredViewAsType(source, R.id.current_data_ll, "field 'mCurrentDataLL'", LinearLayout.class);
    target.mCurrentMoreTV = Utils.findRequiredViewAsType(source, R.id.current_more_tv, "field 'mCurrentMoreTV'", TextView.class);
    target.mLastMoreIV = Utils.findRequiredViewAsType(source, R.id.last_more_iv, "field 'mLastMoreIV'", ImageView.class);
    target.mAllChooseLL = Utils.findRequiredViewAsType(source, R.id.add_id_all_choose_ll, "field 'mAllChooseLL'", LinearLayout.class);
  }

  /**
   * Clears the stored target first so a second call throws, then nulls every view field so the
   * activity no longer holds its views.
   */
  @Override
  public void unbind() {
    PublishObjectChooseActivity target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.mSearchLL = null;
    target.mAddDataRV = null;
    target.mAddSelectNowRV = null;
    target.mAddSelectLastTimeRV = null;
    target.mAllChooseIV = null;
    target.mConfirmTV = null;
    target.mLastDataLL = null;
    target.mCurrentDataLL = null;
    target.mCurrentMoreTV = null;
    target.mLastMoreIV = null;
    target.mAllChooseLL = null;
  }
}
