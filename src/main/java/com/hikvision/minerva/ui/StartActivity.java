/*
 * Splash screen that waits one second, stores whether the device has a notch, then routes onward.
 * A stored token goes straight to MainActivity. Without a token, the user goes to BasicActivity if
 * the guide has been seen, or to GuideActivity if not.
 */
package com.hikvision.minerva.ui;

import android.util.Log;

import com.hikvision.minerva.R;
import com.hikvision.minerva.b_ym_basicfun.function.basic.BasicActivity;
import com.hikvision.minerva.b_ym_basicfun.function.home.MainActivity;
import com.hikvision.minerva.c_ym_basiclib.ui.activity.StatusActivity;
import com.hikvision.minerva.c_ym_basiclib.repository.prefs.SharedPrefs;
import com.hikvision.minerva.c_ym_basiclib.util.ActivityLauncher;
import com.hikvision.minerva.c_ym_basiclib.util.NotchUtils;

/**
 * 启动页面
 * 
 */
public class StartActivity extends StatusActivity {
    private boolean notch;
    @Override
    protected void initFragments() {
        /* 保存版本更新 */
        SharedPrefs.saveAccountValue("VERSION_UPDATE_LATER", false);
        
        // Runs navigateNext once, after 1000 ms, through the inherited handler.
        handler.postDelayed(StartActivity.this::navigateNext, 1000);
    }

    private void navigateNext() {
        /* 检测是否刘海屏 */
        notch = NotchUtils.hasNotch(this);

        Log.d("isNotch", notch + "");

        SharedPrefs.saveAccountValue("Notch", notch);
        // 如果存在 就可以自动登陆
        if (isNotEmpty((String) SharedPrefs.getAccountValue("HTTPS_TOKEN_V1.2.0", ""))) {
            ActivityLauncher.startActivity(getContext(), MainActivity.class);
        } else {
            // Defaults to true, so a fresh install sees the guide; GuideActivity writes false.
            boolean b = (boolean) SharedPrefs.getAccountValue("GUIDE_PAGE_FIRST_SHOW", true);
            if (!b) {
                ActivityLauncher.startActivity(getContext(), BasicActivity.class);

            } else {
                ActivityLauncher.startActivity(getContext(), GuideActivity.class);

            }
                

        }

        // Every branch reaches this, so pressing Back on the next screen never returns to the
        // splash.
        finish();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_start;
    }

}
