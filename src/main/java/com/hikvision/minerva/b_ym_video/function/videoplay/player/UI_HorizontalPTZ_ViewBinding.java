/*
 * Wires the views of a horizontal PTZ control screen to a UI_HorizontalPTZ instance. The
 * constructor looks up each view by resource id inside the given root view and stores it straight
 * into the target's fields. It also attaches click listeners that forward to the target's handler
 * methods. The binding keeps its own references to the seven clickable views so that unbind can
 * later detach their listeners. Build one binding per inflated layout and call unbind at most
 * once; after that the target's view fields are null.
 */
package com.hikvision.minerva.b_ym_video.function.videoplay.player;

import android.view.SurfaceView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hikvision.minerva.b_ym_video.R;

public class UI_HorizontalPTZ_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, and a null value here is how a second unbind call is detected.
   */
  private UI_HorizontalPTZ target;

  /**
   * Kept only so unbind can clear this view's click listener; the other six View fields below
   * serve the same purpose for their views.
   */
  private View yuntaiFullscreen1View;

  private View yuntaiFullscreen2View;

  private View yuntaiFullscreen3View;

  private View yuntaiFullscreen4View;

  private View exitPTZView;

  private View iKnowView;

  private View videoPtzHelpView;

  /**
   * Every lookup is required. If an id is missing from source, Utils.findRequiredView throws with
   * the quoted description in its message. The cast variants also throw when the view has another
   * class, so a layout mismatch fails here rather than at first use.
   */
  public UI_HorizontalPTZ_ViewBinding(UI_HorizontalPTZ target, View source) {
    this.target = target;

    // Scratch variable reused for each view that needs both a target field and a click listener.
    View view;
    target.realplay_sv = Utils.findRequiredViewAsType(source, R.id.realplay_sv, "field 'realplay_sv'", SurfaceView.class);
    target.ptzCalibrationLayout = Utils.findRequiredViewAsType(source, R.id.video_ptz_jiaobiao_p, "field 'video_ptz_jiaobiao_p'", RelativeLayout.class);
    target.bianbeiLayout = Utils.findRequiredView(source, R.id.layout_bianbei, "field 'layout_bianbei'");
    target.bianjiaoLayout = Utils.findRequiredView(source, R.id.layout_bianjiao, "field 'layout_bianjiao'");
    target.yuzhidianLayout = Utils.findRequiredView(source, R.id.layout_yuzhidian, "field 'layout_yuzhidian'");
    target.yuzhidianEditLayout = Utils.findRequiredView(source, R.id.layout_yuzhidian_edit, "field 'layout_yuzhidian_edit'");
    target.yuzhidianAddEditLayout = Utils.findRequiredView(source, R.id.layout_yuzhidian_add_edit, "field 'layout_yuzhidian_add_edit'");
    target.zoomOutButton = Utils.findRequiredViewAsType(source, R.id.beijian, "field 'beijian'", ImageView.class);
    target.zoomInButton = Utils.findRequiredViewAsType(source, R.id.beijia, "field 'beijia'", ImageView.class);
    target.nearFocusButton = Utils.findRequiredViewAsType(source, R.id.jiaojian, "field 'jiaojian'", ImageView.class);
    target.farFocusButton = Utils.findRequiredViewAsType(source, R.id.jiaojia, "field 'jiaojia'", ImageView.class);
    target.yuzhiEditView = Utils.findRequiredView(source, R.id.yuzhi_bianji, "field 'yuzhi_bianji'");
    target.yuzhiAddView = Utils.findRequiredView(source, R.id.yuzhi_add, "field 'yuzhi_add'");
    // All four fullscreen icons share one handler and pass the clicked view along, so
    // onYuntaiClicked has to tell them apart itself, for example by the view's id.
    view = Utils.findRequiredView(source, R.id.yuntai_fullscreen_1, "field 'yuntaiFullscreen1' and method 'onYuntaiClicked'");
    target.yuntaiFullscreenIcon1 = Utils.castView(view, R.id.yuntai_fullscreen_1, "field 'yuntaiFullscreen1'", ImageView.class);
    yuntaiFullscreen1View = view;
    // DebouncingOnClickListener drops a further click that arrives before it re-enables itself on
    // the main thread, so a fast double tap reaches the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onYuntaiClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.yuntai_fullscreen_2, "field 'yuntaiFullscreen2' and method 'onYuntaiClicked'");
    target.yuntaiFullscreenIcon2 = Utils.castView(view, R.id.yuntai_fullscreen_2, "field 'yuntaiFullscreen2'", ImageView.class);
    yuntaiFullscreen2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onYuntaiClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.yuntai_fullscreen_3, "field 'yuntaiFullscreen3' and method 'onYuntaiClicked'");
    target.yuntaiFullscreenIcon3 = Utils.castView(view, R.id.yuntai_fullscreen_3, "field 'yuntaiFullscreen3'", ImageView.class);
    yuntaiFullscreen3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onYuntaiClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.yuntai_fullscreen_4, "field 'yuntaiFullscreen4' and method 'onYuntaiClicked'");
    target.yuntaiFullscreenIcon4 = Utils.castView(view, R.id.yuntai_fullscreen_4, "field 'yuntaiFullscreen4'", ImageView.class);
    yuntaiFullscreen4View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onYuntaiClicked(v);
      }
    });
    target.yuntaiView = Utils.findRequiredViewAsType(source, R.id.yuntaiView, "field 'yuntaiView'", LinearLayout.class);
    // Unlike onYuntaiClicked, the exit handler receives no view, so it cannot depend on which view
    // was clicked.
    view = Utils.findRequiredView(source, R.id.exitPTZ, "field 'exitPTZ' and method 'on_ptz_exit_btnClicked'");
    target.exitPtzButton = Utils.castView(view, R.id.exitPTZ, "field 'exitPTZ'", TextView.class);
    exitPTZView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.on_ptz_exit_btnClicked();
      }
    });
    // Plain findRequiredView returns a View without a cast, so this field accepts any view class
    // under that id.
    target.yuntaiVerticalView = Utils.findRequiredView(source, R.id.video_yuntai_vertical, "field 'yuntai_vertival'");
    target.realplay_ptz_direction_iv_bottom = Utils.findRequiredViewAsType(source, R.id.realplay_ptz_direction_iv_bottom, "field 'realplay_ptz_direction_iv_bottom'", ImageView.class);
    target.realplay_ptz_direction_iv_top = Utils.findRequiredViewAsType(source, R.id.realplay_ptz_direction_iv_top, "field 'realplay_ptz_direction_iv_top'", ImageView.class);
    target.realplay_ptz_direction_iv_left = Utils.findRequiredViewAsType(source, R.id.realplay_ptz_direction_iv_left, "field 'realplay_ptz_direction_iv_left'", ImageView.class);
    target.realplay_ptz_direction_iv_right = Utils.findRequiredViewAsType(source, R.id.realplay_ptz_direction_iv_right, "field 'realplay_ptz_direction_iv_right'", ImageView.class);
    // Stored in iKnowButton as a plain View with no cast, so any view type under this id is
    // accepted.
    view = Utils.findRequiredView(source, R.id.iKnow, "field 'iKnow' and method 'iKnowOnclick'");
    target.iKnowButton = view;
    iKnowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.iKnowOnclick();
      }
    });
    // The help view is both a target field and a click source, so it is tracked twice: once in the
    // target and once in videoPtzHelpView.
    view = Utils.findRequiredView(source, R.id.video_ptz_help, "field 'video_ptz_help' and method 'video_ptz_helpOnclick'");
    target.ptzHelpView = view;
    videoPtzHelpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.video_ptz_helpOnclick();
      }
    });
  }

  @Override
  public void unbind() {
    UI_HorizontalPTZ target = this.target;
    // The target reference is cleared right after this check, so any later unbind call trips it
    // and throws instead of touching fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Drops the target's references to the views, so the layout is no longer reachable through the
    // target once unbound.
    target.realplay_sv = null;
    target.ptzCalibrationLayout = null;
    target.bianbeiLayout = null;
    target.bianjiaoLayout = null;
    target.yuzhidianLayout = null;
    target.yuzhidianEditLayout = null;
    target.yuzhidianAddEditLayout = null;
    target.zoomOutButton = null;
    target.zoomInButton = null;
    target.nearFocusButton = null;
    target.farFocusButton = null;
    target.yuzhiEditView = null;
    target.yuzhiAddView = null;
    target.yuntaiFullscreenIcon1 = null;
    target.yuntaiFullscreenIcon2 = null;
    target.yuntaiFullscreenIcon3 = null;
    target.yuntaiFullscreenIcon4 = null;
    target.yuntaiView = null;
    target.exitPtzButton = null;
    target.yuntaiVerticalView = null;
    target.realplay_ptz_direction_iv_bottom = null;
    target.realplay_ptz_direction_iv_top = null;
    target.realplay_ptz_direction_iv_left = null;
    target.realplay_ptz_direction_iv_right = null;
    target.iKnowButton = null;
    target.ptzHelpView = null;

    // Each anonymous listener captures the target, so clearing the listeners stops the views from
    // keeping the target reachable. The binding's own view references are then dropped as well.
    yuntaiFullscreen1View.setOnClickListener(null);
    yuntaiFullscreen1View = null;
    yuntaiFullscreen2View.setOnClickListener(null);
    yuntaiFullscreen2View = null;
    yuntaiFullscreen3View.setOnClickListener(null);
    yuntaiFullscreen3View = null;
    yuntaiFullscreen4View.setOnClickListener(null);
    yuntaiFullscreen4View = null;
    exitPTZView.setOnClickListener(null);
    exitPTZView = null;
    iKnowView.setOnClickListener(null);
    iKnowView = null;
    videoPtzHelpView.setOnClickListener(null);
    videoPtzHelpView = null;
  }
}
