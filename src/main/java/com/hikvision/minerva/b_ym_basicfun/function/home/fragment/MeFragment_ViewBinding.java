/*
 * Connects MeFragment's five view fields to the views of its inflated layout and releases them
 * again. The constructor looks up each id in source and fails on a missing or mistyped view, and
 * unbind sets the same fields back to null.
 */
package com.hikvision.minerva.b_ym_basicfun.function.home.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.hikvision.minerva.b_ym_basicfun.R;
import com.hikvision.minerva.c_ym_basiclib.ui.widget.YmBasiclibCircleImageView;

public class MeFragment_ViewBinding implements Unbinder {
  private MeFragment target;

  public MeFragment_ViewBinding(MeFragment target, View source) {
    this.target = target;

    target.mImgBasicfunPersonalActBackground = Utils.findRequiredViewAsType(source, R.id.img_basicfun_personal_act_background, "field 'mImgBasicfunPersonalActBackground'", ImageView.class);
    target.mTvBasicfunPersonalActName = Utils.findRequiredViewAsType(source, R.id.tv_basicfun_personal_act_name, "field 'mTvBasicfunPersonalActName'", TextView.class);
    target.mTvBasicfunPersonalActAccountInfo = Utils.findRequiredViewAsType(source, R.id.tv_basicfun_personal_act_account_info, "field 'mTvBasicfunPersonalActAccountInfo'", TextView.class);
    // The header must be the library's circular image view, because showPersonalInfo draws the
    // loaded photo into this field.
    target.mImgBasicfunPersonalActHeader = Utils.findRequiredViewAsType(source, R.id.img_basicfun_personal_act_header, "field 'mImgBasicfunPersonalActHeader'", YmBasiclibCircleImageView.class);
    target.mRecBasicfunPersonalActItemMenu = Utils.findRequiredViewAsType(source, R.id.rec_basicfun_personal_act_item_menu, "field 'mRecBasicfunPersonalActItemMenu'", LRecyclerView.class);
  }

  @Override
  public void unbind() {
    MeFragment target = this.target;
    // A null target means unbind already ran, so a second call throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is dropped before the fields are cleared, so the binding no longer holds the
    // fragment.
    this.target = null;

    target.mImgBasicfunPersonalActBackground = null;
    target.mTvBasicfunPersonalActName = null;
    target.mTvBasicfunPersonalActAccountInfo = null;
    target.mImgBasicfunPersonalActHeader = null;
    target.mRecBasicfunPersonalActItemMenu = null;
  }
}
