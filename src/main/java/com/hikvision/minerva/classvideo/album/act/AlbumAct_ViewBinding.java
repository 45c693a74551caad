/*
 * Connects AlbumAct's title bar, upload button and empty-state text to the views with matching ids
 * in source, and fails if any is missing or has the wrong type. unbind clears those fields and the
 * stored activity.
 */
package com.hikvision.minerva.classvideo.album.act;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hikvision.minerva.b_ym_campus.R;
import com.hikvision.minerva.c_ym_basiclib.ui.widget.YmBasiclibTitleBar;

public class AlbumAct_ViewBinding implements Unbinder {
  private AlbumAct target;

  public AlbumAct_ViewBinding(AlbumAct target, View source) {
    this.target = target;

    target.titleBar = Utils.findRequiredViewAsType(source, R.id.tb_campus_publicity_act_title, "field 'titleBar'", YmBasiclibTitleBar.class);
    target.tvUpLoad = Utils.findRequiredViewAsType(source, R.id.tv_upload, "field 'tvUpLoad'", TextView.class);
    target.tvEmpty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'tvEmpty'", TextView.class);
  }

  @Override
  public void unbind() {
    AlbumAct target = this.target;
    // A second unbind finds target already null and throws rather than clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.tvUpLoad = null;
    target.tvEmpty = null;
  }
}
