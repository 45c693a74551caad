/*
 * Attaches the upload screen's back button, retry text and empty text to the activity's fields by
 * layout id, and detaches them on unbind. The list is not bound here. Construction fails if any of
 * the three views is missing, and a second unbind throws IllegalStateException.
 */
package com.hikvision.minerva.classphoto.ossupload;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hikvision.minerva.b_ym_campus.R;

public class ClassPhotoOSSUploadActivity_ViewBinding implements Unbinder {
  private ClassPhotoOSSUploadActivity target;

  public ClassPhotoOSSUploadActivity_ViewBinding(ClassPhotoOSSUploadActivity target, View source) {
    this.target = target;

    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.tvRetry = Utils.findRequiredViewAsType(source, R.id.tv_retry, "field 'tvRetry'", TextView.class);
    target.tvEmpty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'tvEmpty'", TextView.class);
  }

  @Override
  public void unbind() {
    ClassPhotoOSSUploadActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvRetry = null;
    target.tvEmpty = null;
  }
}
