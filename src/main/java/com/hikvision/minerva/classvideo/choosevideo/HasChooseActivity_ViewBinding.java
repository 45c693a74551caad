/*
 * Binds HasChooseActivity's title bar, video player and confirm text view from the layout, and
 * clears them on unbind.
 */
package com.hikvision.minerva.classvideo.choosevideo;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hikvision.minerva.b_ym_campus.R;
import com.hikvision.minerva.b_ym_campus.widget.XStandardGSYVideoPlayer;
import com.hikvision.minerva.c_ym_basiclib.ui.widget.YmBasiclibTitleBar;

public class HasChooseActivity_ViewBinding implements Unbinder {
  private HasChooseActivity target;

  public HasChooseActivity_ViewBinding(HasChooseActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when an id is missing or has the wrong view type, so these ids
    // and types must match the layout.
    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.ybt_title, "field 'mTitleBar'", YmBasiclibTitleBar.class);
    target.videoPlayer = Utils.findRequiredViewAsType(source, R.id.video_player, "field 'videoPlayer'", XStandardGSYVideoPlayer.class);
    target.mTvSure = Utils.findRequiredViewAsType(source, R.id.tv_sure, "field 'mTvSure'", TextView.class);
  }

  @Override
  public void unbind() {
    HasChooseActivity target = this.target;
    // A second unbind throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleBar = null;
    target.videoPlayer = null;
    target.mTvSure = null;
  }
}
