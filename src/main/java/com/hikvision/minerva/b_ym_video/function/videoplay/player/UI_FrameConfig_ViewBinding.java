/*
 * Connects the layout's views to UI_FrameConfig's fields and sends clicks to its handlers, in the
 * form used by ButterKnife bindings. The constructor looks up each required view under source,
 * assigns it to the target, and keeps each clickable view in a field of its own. unbind() later
 * uses those fields to detach the listeners and null out the target's fields. Binding must happen
 * before any UI_FrameConfig handler runs, and unbind may be called only once.
 */
package com.hikvision.minerva.b_ym_video.function.videoplay.player;

import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hikvision.minerva.b_ym_video.R;

public class UI_FrameConfig_ViewBinding implements Unbinder {
  private UI_FrameConfig target;

  private View viewFrameBack;

  private View viewFrameLiangdu;

  private View viewFrameDuibi;

  private View viewFrameBaohe;

  private View viewFrameParent;

  /**
   * Each findRequiredView and castView call fails with an exception when the id is missing from
   * source or has the wrong type, so a layout without these ids cannot be bound.
   */
  public UI_FrameConfig_ViewBinding(UI_FrameConfig target, View source) {
    this.target = target;

    View view;
    target.video_frame_config = Utils.findRequiredView(source, R.id.video_frame_config, "field 'video_frame_config'");
    target.frame_seek_progress = Utils.findRequiredViewAsType(source, R.id.frame_seek_progress, "field 'frame_seek_progress'", TextView.class);
    target.seek = Utils.findRequiredViewAsType(source, R.id.seek, "field 'seek'", SeekBar.class);
    // The same view serves as the frameBack field and as the click source for
    // on_frame_back_btnClicked.
    view = Utils.findRequiredView(source, R.id.frame_back, "field 'frameBack' and method 'on_frame_back_btnClicked'");
    target.frameBack = Utils.castView(view, R.id.frame_back, "field 'frameBack'", TextView.class);
    viewFrameBack = view;
    // ButterKnife's debouncing listener drops quick repeat clicks, which stops one tap from firing
    // a toggle handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.on_frame_back_btnClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.frame_liangdu, "field 'frameLiangdu' and method 'on_frame_liangdu_btnClicked'");
    target.frameLiangdu = Utils.castView(view, R.id.frame_liangdu, "field 'frameLiangdu'", TextView.class);
    viewFrameLiangdu = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.on_frame_liangdu_btnClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.frame_duibi, "field 'frameDuibi' and method 'on_frame_duibi_btnClicked'");
    target.frameDuibi = Utils.castView(view, R.id.frame_duibi, "field 'frameDuibi'", TextView.class);
    viewFrameDuibi = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.on_frame_duibi_btnClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.frame_baohe, "field 'frameBaohe' and method 'on_frame_baohe_btnClicked'");
    target.frameBaohe = Utils.castView(view, R.id.frame_baohe, "field 'frameBaohe'", TextView.class);
    viewFrameBaohe = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.on_frame_baohe_btnClicked();
      }
    });
    // frame_parent is used only for its click listener and is never assigned to a field of the
    // target.
    view = Utils.findRequiredView(source, R.id.frame_parent, "method 'on_frame_parent_btnClicked'");
    viewFrameParent = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.on_frame_parent_btnClicked();
      }
    });
  }

  @Override
  public void unbind() {
    // Reading and clearing target up front makes a second unbind throw instead of nulling the
    // fields again.
    UI_FrameConfig target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Non-clickable views such as the seek bar are just nulled, because no listener was attached
    // to them.
    target.video_frame_config = null;
    target.frame_seek_progress = null;
    target.seek = null;
    target.frameBack = null;
    target.frameLiangdu = null;
    target.frameDuibi = null;
    target.frameBaohe = null;

    // Listeners are removed before the references are dropped, so the detached views no longer
    // call into the target.
    viewFrameBack.setOnClickListener(null);
    viewFrameBack = null;
    viewFrameLiangdu.setOnClickListener(null);
    viewFrameLiangdu = null;
    viewFrameDuibi.setOnClickListener(null);
    viewFrameDuibi = null;
    viewFrameBaohe.setOnClickListener(null);
    viewFrameBaohe = null;
    viewFrameParent.setOnClickListener(null);
    viewFrameParent = null;
  }
}
