/*
 * Screen that shows a web page. After layout inflation and injection it gives the WebView a plain
 * WebViewClient and loads the agreement URL from UrlConfig. The left navigation button logs and
 * finishes the activity, while the back button defers to the base class.
 */
package com.hikvision.minerva.b_ym_basicfun.function.personal.state;

import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.hikvision.minerva.b_ym_basicfun.R;
import com.hikvision.minerva.b_ym_basicfun.base.BasicMVPActivity;
import com.hikvision.minerva.c_ym_basiclib.config.UrlConfig;
import com.orhanobut.logger.Logger;

public class StateActivity extends BasicMVPActivity<StatePresenter> implements StateContract.StateView {


    WebView mVbAbout;

    @Override
    protected void initComponent() {
        createActivityComponent().inject(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.ym_basicfun_state_act;
    }


    @Override
    protected void initViews() {
        super.initViews();
        // Setting a WebViewClient keeps page navigation inside this WebView rather than handing it
        // to an external browser.
        mVbAbout.setWebViewClient(new WebViewClient());
        mVbAbout.loadUrl(UrlConfig.getAgreementUrl());
    }

    @Override
    public void onNavigationBackClick(View v) {
        super.onNavigationBackClick(v);
    }

    @Override
    public void onNavigationLeftClick(View v) {
        Logger.d("onNavigationLeftClick");
        finish();
    }
}
