/*
 * Binds the three views of PhotoResultActivity by id from a root view and clears them on unbind.
 * The constructor fails fast through findRequiredViewAsType when an id is missing or has the wrong
 * type, naming the field in the error.
 */
package com.hikvision.minerva.b_ym_face.function.photo;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hikvision.minerva.c_ym_basiclib.R;

public class PhotoResultActivity_ViewBinding implements Unbinder {
    private PhotoResultActivity target;

    public PhotoResultActivity_ViewBinding(PhotoResultActivity target, View source) {
        this.target = target;

        target.mImgPhotoResultActResult = Utils.findRequiredViewAsType(source, R.id.img_photo_result_act_result, "field 'mImgPhotoResultActResult'", ImageView.class);
        target.mTvPhotoResultActAgainTake = Utils.findRequiredViewAsType(source, R.id.tv_photo_result_act_again_take, "field 'mTvPhotoResultActAgainTake'", TextView.class);
        target.mTvPhotoResultActResultChoose = Utils.findRequiredViewAsType(source, R.id.tv_photo_result_act_result_choose, "field 'mTvPhotoResultActResultChoose'", TextView.class);
    }

    @Override
    public void unbind() {
        PhotoResultActivity target = this.target;
        // A second unbind throws, because the first call drops the target reference before nulling
        // the activity's fields.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mImgPhotoResultActResult = null;
        target.mTvPhotoResultActAgainTake = null;
        target.mTvPhotoResultActResultChoose = null;
    }
}
