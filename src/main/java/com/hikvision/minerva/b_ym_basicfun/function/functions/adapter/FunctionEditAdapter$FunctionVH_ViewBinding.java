/*
 * Connects an edit-screen function tile holder to its item view. The constructor looks up five
 * child views by id in the given source view and stores them in the holder's fields. ButterKnife's
 * findRequiredViewAsType throws if a view is absent or of another type. unbind reverses this by
 * nulling the same fields.
 */
package com.hikvision.minerva.b_ym_basicfun.function.functions.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hikvision.minerva.b_ym_basicfun.R;

public class FunctionEditAdapter$FunctionVH_ViewBinding implements Unbinder {
  private FunctionEditAdapter.FunctionVH target;

  public FunctionEditAdapter$FunctionVH_ViewBinding(FunctionEditAdapter.FunctionVH target,
      View source) {
    this.target = target;

    target.mIcon = Utils.findRequiredViewAsType(source, R.id.iv_function_icon, "field 'mIcon'", ImageView.class);
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.tv_function_title, "field 'mTitle'", TextView.class);
    target.del_img = Utils.findRequiredViewAsType(source, R.id.del_img, "field 'del_img'", ImageView.class);
    target.add_img = Utils.findRequiredViewAsType(source, R.id.add_img, "field 'add_img'", ImageView.class);
    target.root = Utils.findRequiredViewAsType(source, R.id.root, "field 'root'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    // The target is cleared before the fields, so a second unbind finds null and throws instead of
    // running silently.
    FunctionEditAdapter.FunctionVH target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIcon = null;
    target.mTitle = null;
    target.del_img = null;
    target.add_img = null;
    target.root = null;
  }
}
