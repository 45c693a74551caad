/*
 * Connects the three child views of a function item to a FunctionVH and releases them again. The
 * constructor looks up each view by id in the item root and stores it in the holder field; it
 * fails if an id is missing or has the wrong type. unbind clears those fields.
 */
package com.hikvision.minerva.b_ym_basicfun.function.home.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hikvision.minerva.b_ym_basicfun.R;

public class FunctionAdapter$FunctionVH_ViewBinding implements Unbinder {
  private FunctionAdapter.FunctionVH target;

  public FunctionAdapter$FunctionVH_ViewBinding(FunctionAdapter.FunctionVH target, View source) {
    this.target = target;

    target.mIcon = Utils.findRequiredViewAsType(source, R.id.iv_function_icon, "field 'mIcon'", ImageView.class);
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.tv_function_title, "field 'mTitle'", TextView.class);
    target.needcheck = Utils.findRequiredViewAsType(source, R.id.iv_function_needcheck, "field 'needcheck'", ImageView.class);
  }

  @Override
  public void unbind() {
    FunctionAdapter.FunctionVH target = this.target;
    // A second unbind call throws, because the first one sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIcon = null;
    target.mTitle = null;
    target.needcheck = null;
  }
}
