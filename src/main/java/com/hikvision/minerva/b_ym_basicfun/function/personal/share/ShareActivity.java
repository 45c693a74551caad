/*
 * Screen on the basic MVP activity that inflates the share layout and gets its presenter through
 * the activity component. During view setup it writes the version string into one text view.
 */
package com.hikvision.minerva.b_ym_basicfun.function.personal.share;

import android.widget.ImageView;
import android.widget.TextView;

import com.hikvision.minerva.b_ym_basicfun.R;
import com.hikvision.minerva.b_ym_basicfun.base.BasicMVPActivity;
import com.hikvision.minerva.c_ym_basiclib.ui.widget.YmBasiclibTitleBar;

public class ShareActivity extends BasicMVPActivity<SharePresenter> implements ShareContract.ShareView {


    /**
     * These view fields are filled by ShareActivity_ViewBinding from the layout ids, and they are
     * null before binding and after unbind.
     */
    YmBasiclibTitleBar mTbBasicfunShareActTitle;
    ImageView mImgBasicfunShareActQrCode;
    TextView mTvBasicfunShareActNameAndVersion;
    TextView mTvBasicfunAboutActVersionCode;

    @Override
    protected void initViews() {
        mTvBasicfunAboutActVersionCode.setText(R.string.version);
    }

    @Override
    protected void initComponent() {
        createActivityComponent().inject(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.ym_basicfun_share_act;
    }
}
