/*
 * Connects AlbumBigAct's title row and bottom bar to the views with matching ids in source, and
 * fails when a view is missing or has another type. unbind clears both fields and the stored
 * activity.
 */
package com.hikvision.minerva.classvideo.album.act;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hikvision.minerva.b_ym_campus.R;

public class AlbumBigAct_ViewBinding implements Unbinder {
  private AlbumBigAct target;

  public AlbumBigAct_ViewBinding(AlbumBigAct target, View source) {
    this.target = target;

    target.llTitle = Utils.findRequiredViewAsType(source, R.id.ll_title, "field 'llTitle'", LinearLayout.class);
    target.rlBottom = Utils.findRequiredViewAsType(source, R.id.rl_bottom, "field 'rlBottom'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    AlbumBigAct target = this.target;
    // Calling unbind a second time throws, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llTitle = null;
    target.rlBottom = null;
  }
}
