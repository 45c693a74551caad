/*
 * Binds the views of a vertical PTZ panel from a root view onto the public fields of a
 * UI_VerticalPTZ and wires four of them to its click handlers. The constructor looks up each id in
 * source. It fails if a required id is missing or has the wrong type, and the description string
 * names the field in that error. The four clickable views are also kept here so that unbind can
 * detach their listeners later. Construct once, then call unbind at most once. A second call
 * throws.
 */
package com.hikvision.minerva.b_ym_video.function.videoplay.player;

import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hikvision.minerva.b_ym_video.R;
import com.hikvision.minerva.b_ym_video.ui.widget.ptzView.PTZView;

public class UI_VerticalPTZ_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind. unbind uses the null state to detect a repeated call.
   */
  private UI_VerticalPTZ target;

  /**
   * Only the four views that get click listeners are held here. The other bound views get no
   * listener, so they need no handle for cleanup.
   */
  private View ptzCloseView;
  private View bianbeiView;
  private View bianjiaoView;
  private View yuzhidianView;

  public UI_VerticalPTZ_ViewBinding(final UI_VerticalPTZ target, View source) {
    this.target = target;

    View view;
    // Looks up the close button. The description names both the field and the handler, so a
    // missing id reports both in its error message.
    view = Utils.findRequiredView(source, R.id.ptz_close_btn, "field 'ptzCloseBtn' and method 'on_ptz_close_btnClicked'");
    // castView checks that the found view is an ImageButton before it is stored on target.
    target.ptzCloseBtn = Utils.castView(view, R.id.ptz_close_btn, "field 'ptzCloseBtn'", ImageButton.class);
    ptzCloseView = view;
    // The debouncing listener filters rapid repeat clicks and then forwards the click to the
    // target's handler. The clicked view argument is ignored.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.on_ptz_close_btnClicked();
      }
    });
    // The three buttons below follow the same lookup, cast, keep and listen steps as the close
    // button, but are cast to ImageView.
    view = Utils.findRequiredView(source, R.id.bianbei_btn, "field 'bianbeiBtn' and method 'on_bianbei_btnClicked'");
    target.bianbeiBtn = Utils.castView(view, R.id.bianbei_btn, "field 'bianbeiBtn'", ImageView.class);
    bianbeiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.on_bianbei_btnClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.bianjiao_btn, "field 'bianjiaoBtn' and method 'on_bianjiao_btnClicked'");
    target.bianjiaoBtn = Utils.castView(view, R.id.bianjiao_btn, "field 'bianjiaoBtn'", ImageView.class);
    bianjiaoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.on_bianjiao_btnClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.yuzhidian_btn, "field 'yuzhidianBtn' and method 'on_yuzhidian_btnClicked'");
    target.yuzhidianBtn = Utils.castView(view, R.id.yuzhidian_btn, "field 'yuzhidianBtn'", ImageView.class);
    yuzhidianView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.on_yuzhidian_btnClicked();
      }
    });
    // The views from here on have no click handler. findRequiredViewAsType does the lookup and the
    // type check in one call, and nothing is kept on this binding.
    target.beijian = Utils.findRequiredViewAsType(source, R.id.beijian, "field 'beijian'", ImageView.class);
    target.beijia = Utils.findRequiredViewAsType(source, R.id.beijia, "field 'beijia'", ImageView.class);
    target.jiaojian = Utils.findRequiredViewAsType(source, R.id.jiaojian, "field 'jiaojian'", ImageView.class);
    target.jiaojia = Utils.findRequiredViewAsType(source, R.id.jiaojia, "field 'jiaojia'", ImageView.class);
    target.ptzdemo = Utils.findRequiredViewAsType(source, R.id.ptzdemo, "field 'ptzdemo'", PTZView.class);
    target.video_play_portrait_bottom = Utils.findRequiredViewAsType(source, R.id.video_play_portrait_bottom, "field 'video_play_portrait_bottom'", ConstraintLayout.class);
    target.realplay_ptz_direction_iv_bottom = Utils.findRequiredViewAsType(source, R.id.realplay_ptz_direction_iv_bottom, "field 'realplay_ptz_direction_iv_bottom'", ImageView.class);
    target.realplay_ptz_direction_iv_top = Utils.findRequiredViewAsType(source, R.id.realplay_ptz_direction_iv_top, "field 'realplay_ptz_direction_iv_top'", ImageView.class);
    target.realplay_ptz_direction_iv_left = Utils.findRequiredViewAsType(source, R.id.realplay_ptz_direction_iv_left, "field 'realplay_ptz_direction_iv_left'", ImageView.class);
    target.realplay_ptz_direction_iv_right = Utils.findRequiredViewAsType(source, R.id.realplay_ptz_direction_iv_right, "field 'realplay_ptz_direction_iv_right'", ImageView.class);
    // These are stored as found, with no cast. The target fields therefore receive a plain View.
    target.layout_bianbei = Utils.findRequiredView(source, R.id.layout_bianbei, "field 'layout_bianbei'");
    target.layout_bianjiao = Utils.findRequiredView(source, R.id.layout_bianjiao, "field 'layout_bianjiao'");
    target.layout_yuzhidian = Utils.findRequiredView(source, R.id.layout_yuzhidian, "field 'layout_yuzhidian'");
    target.layout_yuzhidian_edit = Utils.findRequiredView(source, R.id.layout_yuzhidian_edit, "field 'layout_yuzhidian_edit'");
    target.layout_yuzhidian_add_edit = Utils.findRequiredView(source, R.id.layout_yuzhidian_add_edit, "field 'layout_yuzhidian_add_edit'");
    target.video_ptz_control_new = Utils.findRequiredView(source, R.id.video_ptz_control_new, "field 'video_ptz_control_new'");
    // The field name and the resource id differ here, so renaming either side must keep this pair
    // in step.
    target.yuntai_vertival = Utils.findRequiredView(source, R.id.video_yuntai_vertical, "field 'yuntai_vertival'");
  }

  @Override
  public void unbind() {
    UI_VerticalPTZ target = this.target;
    // A second call lands here because target was set to null on the first pass.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields are released, so the state check above works even if a
    // later step throws.
    this.target = null;

    // Nulling every bound field drops the target's references to the view tree.
    target.ptzCloseBtn = null;
    target.bianbeiBtn = null;
    target.bianjiaoBtn = null;
    target.yuzhidianBtn = null;
    target.beijian = null;
    target.beijia = null;
    target.jiaojian = null;
    target.jiaojia = null;
    target.ptzdemo = null;
    target.video_play_portrait_bottom = null;
    target.realplay_ptz_direction_iv_bottom = null;
    target.realplay_ptz_direction_iv_top = null;
    target.realplay_ptz_direction_iv_left = null;
    target.realplay_ptz_direction_iv_right = null;
    target.layout_bianbei = null;
    target.layout_bianjiao = null;
    target.layout_yuzhidian = null;
    target.layout_yuzhidian_edit = null;
    target.layout_yuzhidian_add_edit = null;
    target.video_ptz_control_new = null;
    target.yuntai_vertival = null;

    // Each kept view has its listener removed first and is then dropped. This stops a later click
    // from reaching a target that is no longer bound.
    ptzCloseView.setOnClickListener(null);
    ptzCloseView = null;
    bianbeiView.setOnClickListener(null);
    bianbeiView = null;
    bianjiaoView.setOnClickListener(null);
    bianjiaoView = null;
    yuzhidianView.setOnClickListener(null);
    yuzhidianView = null;
  }
}
