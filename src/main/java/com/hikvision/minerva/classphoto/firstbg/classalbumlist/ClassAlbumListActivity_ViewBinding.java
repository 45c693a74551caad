/*
 * Attaches the album list screen's four views to the activity's fields by layout id, and detaches
 * them on unbind. The constructor fails if the layout lacks any of these views. unbind clears the
 * fields and may run only once; a second call throws IllegalStateException.
 */
package com.hikvision.minerva.classphoto.firstbg.classalbumlist;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.hikvision.minerva.b_ym_campus.R;

public class ClassAlbumListActivity_ViewBinding implements Unbinder {
  private ClassAlbumListActivity target;

  public ClassAlbumListActivity_ViewBinding(ClassAlbumListActivity target, View source) {
    this.target = target;

    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.recListShow = Utils.findRequiredViewAsType(source, R.id.rec_classphoto, "field 'recListShow'", LRecyclerView.class);
    // The empty view is looked up as a plain View, so tv_empty may be any widget type.
    target.ivNodata = Utils.findRequiredView(source, R.id.tv_empty, "field 'ivNodata'");
    target.tvCancel = Utils.findRequiredViewAsType(source, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
  }

  @Override
  public void unbind() {
    ClassAlbumListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.recListShow = null;
    target.ivNodata = null;
    target.tvCancel = null;
  }
}
