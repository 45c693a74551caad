/*
 * Butter Knife view binding for PhotoActivity. The constructor finds each required view by id in
 * source and assigns it, cast to its type, to the activity field of the same name. unbind clears
 * those fields.
 */
package com.hikvision.minerva.c_ym_basiclib.ui.activity.photo;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hikvision.minerva.c_ym_basiclib.R;

public class PhotoActivity_ViewBinding implements Unbinder {
  private PhotoActivity target;

  public PhotoActivity_ViewBinding(PhotoActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws, naming the field, when the id is missing or the view has
    // another type.
    target.mRlPhone = Utils.findRequiredViewAsType(source, R.id.Rl_phone, "field 'mRlPhone'", RelativeLayout.class);
    target.mSfPhotoActShow = Utils.findRequiredViewAsType(source, R.id.sf_photo_act_show, "field 'mSfPhotoActShow'", ResizeAbleSurfaceView.class);
    target.mTvPhotoActNameAndBack = Utils.findRequiredViewAsType(source, R.id.tv_photo_act_name_and_back, "field 'mTvPhotoActNameAndBack'", TextView.class);
    target.mImgPhotoActSwitch = Utils.findRequiredViewAsType(source, R.id.img_photo_act_switch, "field 'mImgPhotoActSwitch'", ImageView.class);
    target.mImgPhotoActFlash = Utils.findRequiredViewAsType(source, R.id.img_photo_act_flash, "field 'mImgPhotoActFlash'", ImageView.class);
    target.mImgPhotoActFrame = Utils.findRequiredViewAsType(source, R.id.img_photo_act_frame, "field 'mImgPhotoActFrame'", ImageView.class);
    target.mImgPhotoActTake = Utils.findRequiredViewAsType(source, R.id.img_photo_act_take, "field 'mImgPhotoActTake'", ImageView.class);
  }

  @Override
  public void unbind() {
    PhotoActivity target = this.target;
    // Only one unbind is allowed: the target reference is cleared first, so a second call throws
    // IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRlPhone = null;
    target.mSfPhotoActShow = null;
    target.mTvPhotoActNameAndBack = null;
    target.mImgPhotoActSwitch = null;
    target.mImgPhotoActFlash = null;
    target.mImgPhotoActFrame = null;
    target.mImgPhotoActTake = null;
  }
}
