/*
 * Assigns the activity's seven package-private view fields by looking up their layout ids with
 * Butter Knife helpers when the binding is built. unbind clears every one of those fields and the
 * binding's own reference to the activity.
 */
package com.hikvision.minerva.b_ym_campus.function.news.publish;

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

public class NewsPublishActivity_ViewBinding implements Unbinder {
  private NewsPublishActivity target;

  public NewsPublishActivity_ViewBinding(NewsPublishActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails at bind time if an id is missing or the view has another type,
    // and its message names the field.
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
    NewsPublishActivity target = this.target;
    // The target is cleared on the first unbind, so a second call throws instead of clearing
    // again.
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
