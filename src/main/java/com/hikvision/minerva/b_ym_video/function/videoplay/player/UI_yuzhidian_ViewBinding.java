/*
 * Binds views found under a source view into fields of a UI_yuzhidian target and routes their
 * clicks to the target's handlers, in ButterKnife style. The constructor looks up each id as
 * required, casts it to the expected widget type, keeps the clickable views in private fields and
 * attaches debouncing listeners. Clicks on yuzhi_left and yuzhi_right call onYuzhidianClicked, and
 * every other clickable view calls onYuzhidianBtnClicked. unbind reverses all of this exactly once
 * and throws if called again.
 */
package com.hikvision.minerva.b_ym_video.function.videoplay.player;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hikvision.minerva.b_ym_video.R;

public class UI_yuzhidian_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, so null means the binding is already cleared.
   */
  private UI_yuzhidian target;

  /**
   * These keep the clickable views so unbind can detach their listeners after the target's fields
   * are nulled. The add-edit, add-cancel and cancel views have no target field at all, so these
   * are their only references.
   */
  private View yuzhiLeftView;
  private View yuzhiRightView;
  private View yuzhiDiaoyongView;
  private View yuzhiQingchuView;
  private View yuzhiAddView;
  private View yuzhiBianjiView;
  private View yuzhiSaveView;
  private View yuzhiAddEditView;
  private View yuzhiAddCancelView;
  private View yuzhiCancelView;

  public UI_yuzhidian_ViewBinding(final UI_yuzhidian target, View source) {
    this.target = target;

    View view;
    // Throws if the id is not found under source, and the description names the field and method
    // in that error.
    view = Utils.findRequiredView(source, R.id.yuzhi_left, "field 'yuzhiLeft' and method 'onYuzhidianClicked'");
    // Throws if the view is not an ImageView, naming the field.
    target.yuzhiLeft = Utils.castView(view, R.id.yuzhi_left, "field 'yuzhiLeft'", ImageView.class);
    yuzhiLeftView = view;
    // Drops further clicks until the main thread re-enables the listener, so a rapid double tap
    // runs the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onYuzhidianClicked(v);
      }
    });
    // Bound to a field only, with no click listener.
    target.yuzhiNo = Utils.findRequiredViewAsType(source, R.id.yuzhi_no, "field 'yuzhiNo'", TextView.class);
    view = Utils.findRequiredView(source, R.id.yuzhi_right, "field 'yuzhiRight' and method 'onYuzhidianClicked'");
    target.yuzhiRight = Utils.castView(view, R.id.yuzhi_right, "field 'yuzhiRight'", ImageView.class);
    yuzhiRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onYuzhidianClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.yuzhi_diaoyong, "field 'yuzhiDiaoyong' and method 'onYuzhidianBtnClicked'");
    target.yuzhiDiaoyong = Utils.castView(view, R.id.yuzhi_diaoyong, "field 'yuzhiDiaoyong'", TextView.class);
    yuzhiDiaoyongView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onYuzhidianBtnClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.yuzhi_qingchu, "field 'yuzhiQingchu' and method 'onYuzhidianBtnClicked'");
    target.yuzhiQingchu = Utils.castView(view, R.id.yuzhi_qingchu, "field 'yuzhiQingchu'", TextView.class);
    yuzhiQingchuView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onYuzhidianBtnClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.yuzhi_add, "field 'yuzhiAdd' and method 'onYuzhidianBtnClicked'");
    target.yuzhiAdd = Utils.castView(view, R.id.yuzhi_add, "field 'yuzhiAdd'", ImageView.class);
    yuzhiAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onYuzhidianBtnClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.yuzhi_bianji, "field 'yuzhiBianji' and method 'onYuzhidianBtnClicked'");
    target.yuzhiBianji = Utils.castView(view, R.id.yuzhi_bianji, "field 'yuzhiBianji'", TextView.class);
    yuzhiBianjiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onYuzhidianBtnClicked(v);
      }
    });
    // The three layouts and two text inputs are bound without listeners.
    target.layout_yuzhidian = Utils.findRequiredViewAsType(source, R.id.layout_yuzhidian, "field 'layout_yuzhidian'", LinearLayout.class);
    target.layout_yuzhidian_edit = Utils.findRequiredViewAsType(source, R.id.layout_yuzhidian_edit, "field 'layout_yuzhidian_edit'", LinearLayout.class);
    target.layout_yuzhidian_add_edit = Utils.findRequiredViewAsType(source, R.id.layout_yuzhidian_add_edit, "field 'layout_yuzhidian_add_edit'", LinearLayout.class);
    target.yuzhidian_add_edit = Utils.findRequiredViewAsType(source, R.id.yuzhidian_add_edit, "field 'yuzhidian_add_edit'", EditText.class);
    target.yuzhidian_edit = Utils.findRequiredViewAsType(source, R.id.yuzhidian_edit, "field 'yuzhidian_edit'", EditText.class);
    view = Utils.findRequiredView(source, R.id.yuzhi_save, "field 'yuzhi_save' and method 'onYuzhidianBtnClicked'");
    target.yuzhi_save = Utils.castView(view, R.id.yuzhi_save, "field 'yuzhi_save'", TextView.class);
    yuzhiSaveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onYuzhidianBtnClicked(v);
      }
    });
    // Bound only for its click, and it has no target field. Its id is yuzhi_add_edit, which
    // differs from the yuzhidian_add_edit input bound above.
    view = Utils.findRequiredView(source, R.id.yuzhi_add_edit, "method 'onYuzhidianBtnClicked'");
    yuzhiAddEditView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onYuzhidianBtnClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.yuzhi_add_cancle, "method 'onYuzhidianBtnClicked'");
    yuzhiAddCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onYuzhidianBtnClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.yuzhi_cancle, "method 'onYuzhidianBtnClicked'");
    yuzhiCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onYuzhidianBtnClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    // Takes the target into a local and clears the field first, so a second call fails fast
    // instead of clearing twice.
    UI_yuzhidian target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every target field set in the constructor, so the target holds no views after its
    // layout is gone.
    target.yuzhiLeft = null;
    target.yuzhiNo = null;
    target.yuzhiRight = null;
    target.yuzhiDiaoyong = null;
    target.yuzhiQingchu = null;
    target.yuzhiAdd = null;
    target.yuzhiBianji = null;
    target.layout_yuzhidian = null;
    target.layout_yuzhidian_edit = null;
    target.layout_yuzhidian_add_edit = null;
    target.yuzhidian_add_edit = null;
    target.yuzhidian_edit = null;
    target.yuzhi_save = null;

    // Each listener is removed before its view reference is dropped. Every stored view is non-null
    // here because the constructor either set all of them or threw.
    yuzhiLeftView.setOnClickListener(null);
    yuzhiLeftView = null;
    yuzhiRightView.setOnClickListener(null);
    yuzhiRightView = null;
    yuzhiDiaoyongView.setOnClickListener(null);
    yuzhiDiaoyongView = null;
    yuzhiQingchuView.setOnClickListener(null);
    yuzhiQingchuView = null;
    yuzhiAddView.setOnClickListener(null);
    yuzhiAddView = null;
    yuzhiBianjiView.setOnClickListener(null);
    yuzhiBianjiView = null;
    yuzhiSaveView.setOnClickListener(null);
    yuzhiSaveView = null;
    yuzhiAddEditView.setOnClickListener(null);
    yuzhiAddEditView = null;
    yuzhiAddCancelView.setOnClickListener(null);
    yuzhiAddCancelView = null;
    yuzhiCancelView.setOnClickListener(null);
    yuzhiCancelView = null;
  }
}
