/*
 * Connects the six view fields of MindPanCardActivity to the views with matching ids inside a
 * source view, and nulls them again on unbind. The constructor fills the fields, and unbind can
 * succeed only once.
 */
package com.hikvision.minerva.b_ym_basicfun.function.mindpancard;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hikvision.minerva.b_ym_basicfun.R;

public class MindPanCardActivity_ViewBinding implements Unbinder {
  private MindPanCardActivity target;

  public MindPanCardActivity_ViewBinding(MindPanCardActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another type, and the
    // error names the field. A layout that lacks any of these six ids therefore fails here.
    target.iv_mindpancard_back = Utils.findRequiredViewAsType(source, R.id.back, "field 'iv_mindpancard_back'", ImageView.class);
    target.tv_mindpancard_title = Utils.findRequiredViewAsType(source, R.id.title, "field 'tv_mindpancard_title'", TextView.class);
    target.rv_mindpancard_class_manager = Utils.findRequiredViewAsType(source, R.id.class_manger_list, "field 'rv_mindpancard_class_manager'", RecyclerView.class);
    target.rv_mindpancard_class_pancard = Utils.findRequiredViewAsType(source, R.id.class_pancard_list, "field 'rv_mindpancard_class_pancard'", RecyclerView.class);
    target.rv_mindpancard_school_info = Utils.findRequiredViewAsType(source, R.id.school_info_list, "field 'rv_mindpancard_school_info'", RecyclerView.class);
    target.rv_mindpancard_other = Utils.findRequiredViewAsType(source, R.id.other_list, "field 'rv_mindpancard_other'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    MindPanCardActivity target = this.target;
    // target is cleared before the fields are nulled, so a second unbind throws instead of
    // touching the activity again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_mindpancard_back = null;
    target.tv_mindpancard_title = null;
    target.rv_mindpancard_class_manager = null;
    target.rv_mindpancard_class_pancard = null;
    target.rv_mindpancard_school_info = null;
    target.rv_mindpancard_other = null;
  }
}
