/*
 * Connects AboutActivity's view fields to views found by id under the given root, and nulls them
 * again on unbind. Each lookup is required and typed through the ButterKnife helper, whose string
 * names the field in the error raised when the view is absent.
 */
package com.hikvision.minerva.b_ym_basicfun.function.personal.about;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hikvision.minerva.b_ym_basicfun.R;
import com.hikvision.minerva.c_ym_basiclib.ui.widget.YmBasiclibTitleBar;

public class AboutActivity_ViewBinding implements Unbinder {
  /**
   * Bound activity; becoming null marks the binding as cleared.
   */
  private AboutActivity target;

  public AboutActivity_ViewBinding(AboutActivity target, View source) {
    this.target = target;

    target.mTbBasicfunAboutActTitle = Utils.findRequiredViewAsType(source, R.id.tb_basicfun_about_act_title, "field 'mTbBasicfunAboutActTitle'", YmBasiclibTitleBar.class);
    target.mImgBasicfunAboutActLogo = Utils.findRequiredViewAsType(source, R.id.img_basicfun_about_act_logo, "field 'mImgBasicfunAboutActLogo'", ImageView.class);
    target.mTvBasicfunAboutActVersionName = Utils.findRequiredViewAsType(source, R.id.tv_basicfun_about_act_version_name, "field 'mTvBasicfunAboutActVersionName'", TextView.class);
    target.mTvBasicfunAboutActVersionCode = Utils.findRequiredViewAsType(source, R.id.tv_basicfun_about_act_version_code, "field 'mTvBasicfunAboutActVersionCode'", TextView.class);
    target.mTvBasicfunAboutActVersionStatement = Utils.findRequiredViewAsType(source, R.id.tv_basicfun_about_act_version_statement, "field 'mTvBasicfunAboutActVersionStatement'", TextView.class);
    target.mTvBasicfunAboutActVersionInfo = Utils.findRequiredViewAsType(source, R.id.tv_basicfun_about_act_version_info, "field 'mTvBasicfunAboutActVersionInfo'", TextView.class);
  }

  @Override
  public void unbind() {
    AboutActivity target = this.target;
    // A second unbind throws instead of silently running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Reference dropped before fields are cleared, so the binding stops holding the activity.
    this.target = null;

    // Clearing each field keeps the activity from holding views after its layout is gone.
    target.mTbBasicfunAboutActTitle = null;
    target.mImgBasicfunAboutActLogo = null;
    target.mTvBasicfunAboutActVersionName = null;
    target.mTvBasicfunAboutActVersionCode = null;
    target.mTvBasicfunAboutActVersionStatement = null;
    target.mTvBasicfunAboutActVersionInfo = null;
  }
}
