/*
 * Connects the activity's seven view fields to views in its layout by id, and clears them again.
 * The constructor looks up each view from source with findRequiredViewAsType, which throws if a
 * view is missing or has another type, so the layout must contain all seven ids. unbind nulls the
 * same fields and drops the target, and a second call throws IllegalStateException.
 */
package com.hikvision.minerva.b_ym_campus.function.classnotice.publish;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hikvision.minerva.b_ym_campus.R;
import com.hikvision.minerva.b_ym_campus.widget.CampusChoiceItemView;
import com.hikvision.minerva.b_ym_campus.widget.CampusLongEditText;
import com.hikvision.minerva.b_ym_campus.widget.NoticeTitleBar;

public class ClassNoticePublishActivity_ViewBinding implements Unbinder {
  private ClassNoticePublishActivity target;

  public ClassNoticePublishActivity_ViewBinding(ClassNoticePublishActivity target, View source) {
    this.target = target;

    // The quoted field name is what the error message reports when the id is missing or the view
    // has the wrong type.
    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'mTitleBar'", NoticeTitleBar.class);
    target.mTitleEdit = Utils.findRequiredViewAsType(source, R.id.edit_title, "field 'mTitleEdit'", CampusLongEditText.class);
    target.mContentEdit = Utils.findRequiredViewAsType(source, R.id.edit_content, "field 'mContentEdit'", CampusLongEditText.class);
    target.mObjectChoiceItem = Utils.findRequiredViewAsType(source, R.id.choice_object, "field 'mObjectChoiceItem'", CampusChoiceItemView.class);
    target.mAccessoryLayout = Utils.findRequiredViewAsType(source, R.id.ll_accessory, "field 'mAccessoryLayout'", LinearLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'mRecyclerView'", RecyclerView.class);
    target.mPublishTv = Utils.findRequiredViewAsType(source, R.id.ym_campus_textview, "field 'mPublishTv'", TextView.class);
  }

  @Override
  public void unbind() {
    ClassNoticePublishActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleBar = null;
    target.mTitleEdit = null;
    target.mContentEdit = null;
    target.mObjectChoiceItem = null;
    target.mAccessoryLayout = null;
    target.mRecyclerView = null;
    target.mPublishTv = null;
  }
}
