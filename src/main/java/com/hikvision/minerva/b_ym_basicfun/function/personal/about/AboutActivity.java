/*
 * Shows the about screen: setup puts the version string resource into the version-code view, and
 * tapping the version statement opens StateActivity. The injected presenter has no behaviour of
 * its own.
 */
package com.hikvision.minerva.b_ym_basicfun.function.personal.about;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.hikvision.minerva.b_ym_basicfun.R;
import com.hikvision.minerva.b_ym_basicfun.base.BasicMVPActivity;
import com.hikvision.minerva.b_ym_basicfun.function.personal.state.StateActivity;
import com.hikvision.minerva.c_ym_basiclib.ui.widget.YmBasiclibTitleBar;

public class AboutActivity extends BasicMVPActivity<AboutPresenterImpl> implements AboutContract.AboutView {
    YmBasiclibTitleBar mTbBasicfunAboutActTitle;
    ImageView mImgBasicfunAboutActLogo;
    TextView mTvBasicfunAboutActVersionName;
    TextView mTvBasicfunAboutActVersionCode;
    TextView mTvBasicfunAboutActVersionStatement;
    TextView mTvBasicfunAboutActVersionInfo;

    @Override
    protected void initComponent() {
        createActivityComponent().inject(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.ym_basicfun_about_act;
    }

    @Override
    protected void initFragments() {
        // Only the version-code text is set here; the other bound views keep what the layout gives
        // them.
        mTvBasicfunAboutActVersionCode.setText(R.string.version);
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        // Any other clicked view is ignored.
        if (id == R.id.tv_basicfun_about_act_version_statement) {
            startActivity(new Intent(AboutActivity.this, StateActivity.class));
        }
    }
}
