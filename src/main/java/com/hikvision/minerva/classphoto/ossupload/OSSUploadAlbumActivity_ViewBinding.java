/*
 * Looks up four views by id in the source view and stores them in the activity's fields. unbind
 * sets those fields back to null and throws if called a second time.
 */
package com.hikvision.minerva.classphoto.ossupload;

import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hikvision.minerva.b_ym_campus.R;
import com.hikvision.minerva.c_ym_basiclib.ui.widget.YmBasiclibTitleBar;

public class OSSUploadAlbumActivity_ViewBinding implements Unbinder {
  /**
   * Non-null only between construction and unbind; unbind relies on this to detect a repeated
   * call.
   */
  private OSSUploadAlbumActivity target;

  public OSSUploadAlbumActivity_ViewBinding(OSSUploadAlbumActivity target, View source) {
    this.target = target;

    // Butterknife's findRequiredViewAsType fails with the quoted field name if the id is absent or
    // the view has another class.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.ybt_title, "field 'titleBar'", YmBasiclibTitleBar.class);
    target.tvSure = Utils.findRequiredViewAsType(source, R.id.tv_sure, "field 'tvSure'", TextView.class);
    target.girdView = Utils.findRequiredViewAsType(source, R.id.gridview, "field 'girdView'", GridView.class);
    target.tvEmpty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'tvEmpty'", TextView.class);
  }

  @Override
  public void unbind() {
    OSSUploadAlbumActivity target = this.target;
    // A second unbind finds target already cleared and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.tvSure = null;
    target.girdView = null;
    target.tvEmpty = null;
  }
}
