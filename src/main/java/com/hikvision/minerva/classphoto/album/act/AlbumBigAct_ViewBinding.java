/*
 * Looks up AlbumBigAct's title bar and bottom bar in a layout root and stores them in its fields;
 * unbind clears them again.
 */
package com.hikvision.minerva.classphoto.album.act;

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

    // findRequiredViewAsType fails if the id is missing or the view is of another type.
    target.llTitle = Utils.findRequiredViewAsType(source, R.id.ll_title, "field 'llTitle'", LinearLayout.class);
    target.rlBottom = Utils.findRequiredViewAsType(source, R.id.rl_bottom, "field 'rlBottom'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    AlbumBigAct target = this.target;
    // unbind can run only once; a second call throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llTitle = null;
    target.rlBottom = null;
  }
}
