/*
 * Binds the add-album dialog holder's et_name field to an EditText found in the given root view,
 * and clears it on unbind. Unbinding twice throws.
 */
package com.hikvision.minerva.classphoto;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hikvision.minerva.b_ym_campus.R;

public class ClassPhotoActivity$DialogViewHolder_ViewBinding implements Unbinder {
  private ClassPhotoActivity.DialogViewHolder target;

  public ClassPhotoActivity$DialogViewHolder_ViewBinding(ClassPhotoActivity.DialogViewHolder target,
      View source) {
    this.target = target;

    target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
  }

  @Override
  public void unbind() {
    ClassPhotoActivity.DialogViewHolder target = this.target;
    // The first unbind nulls target, so any later call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etName = null;
  }
}
