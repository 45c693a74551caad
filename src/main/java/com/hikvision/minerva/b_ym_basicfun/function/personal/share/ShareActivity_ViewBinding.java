/*
 * Connects ShareActivity's four view fields to views in an inflated layout, then clears them
 * again. The constructor looks up each view by id and casts it to the field's type. unbind nulls
 * the fields and the stored target, so it can succeed only once.
 */
package com.hikvision.minerva.b_ym_basicfun.function.personal.share;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hikvision.minerva.b_ym_basicfun.R;
import com.hikvision.minerva.c_ym_basiclib.ui.widget.YmBasiclibTitleBar;

public class ShareActivity_ViewBinding implements Unbinder {
    private ShareActivity target;

    public ShareActivity_ViewBinding(ShareActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is absent or the view is not of the given class.
        // The quoted field name is used in that error message.
        target.mTbBasicfunShareActTitle = Utils.findRequiredViewAsType(source, R.id.tb_basicfun_share_act_title, "field 'mTbBasicfunShareActTitle'", YmBasiclibTitleBar.class);
        target.mImgBasicfunShareActQrCode = Utils.findRequiredViewAsType(source, R.id.img_basicfun_share_act_qr_code, "field 'mImgBasicfunShareActQrCode'", ImageView.class);
        target.mTvBasicfunShareActNameAndVersion = Utils.findRequiredViewAsType(source, R.id.tv_basicfun_share_act_name_and_version, "field 'mTvBasicfunShareActNameAndVersion'", TextView.class);
        target.mTvBasicfunAboutActVersionCode = Utils.findRequiredViewAsType(source, R.id.tv_basicfun_about_act_version_code, "field 'mTvBasicfunAboutActVersionCode'", TextView.class);
    }

    @Override
    public void unbind() {
        ShareActivity target = this.target;
        // A second unbind call finds target null and throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTbBasicfunShareActTitle = null;
        target.mImgBasicfunShareActQrCode = null;
        target.mTvBasicfunShareActNameAndVersion = null;
        target.mTvBasicfunAboutActVersionCode = null;
    }
}
