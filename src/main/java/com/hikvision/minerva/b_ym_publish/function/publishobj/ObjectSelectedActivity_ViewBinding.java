/*
 * Binds the five view fields of ObjectSelectedActivity to the views with matching ids under a
 * source view, and clears them again on unbind. Each lookup throws an exception naming the field
 * if the id is missing or the view has another type, so the layout must contain all five views.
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
import com.hikvision.minerva.c_ym_basiclib.ui.widget.YmBasiclibTitleBar;

public class ObjectSelectedActivity_ViewBinding implements Unbinder {
  private ObjectSelectedActivity target;

  public ObjectSelectedActivity_ViewBinding(ObjectSelectedActivity target, View source) {
    this.target = target;

    target.mYmBasiclibTitleBar = Utils.findRequiredViewAsType(source, R.id.tb_publicity_object_list_act_title, "field 'mYmBasiclibTitleBar'", YmBasiclibTitleBar.class);
    target.mObjectSelectedRV = Utils.findRequiredViewAsType(source, R.id.publicity_object_list_rv, "field 'mObjectSelectedRV'", RecyclerView.class);
    target.mConfirmTV = Utils.findRequiredViewAsType(source, R.id.add_id_confirm_tv, "field 'mConfirmTV'", TextView.class);
    target.mAllChooseIV = Utils.findRequiredViewAsType(source, R.id.add_id_all_choose_iv, "field 'mAllChooseIV'", ImageView.class);
    target.mAllChooseLL = Utils.findRequiredViewAsType(source, R.id.add_id_all_choose_ll, "field 'mAllChooseLL'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    ObjectSelectedActivity target = this.target;
    // A second unbind finds the target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target reference is dropped before the fields are nulled, so the binding no longer holds
    // the activity after this call.
    this.target = null;

    target.mYmBasiclibTitleBar = null;
    target.mObjectSelectedRV = null;
    target.mConfirmTV = null;
    target.mAllChooseIV = null;
    target.mAllChooseLL = null;
  }
}
