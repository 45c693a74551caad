/*
 * Shows a full-screen guide page once: it clears the guide flag that StartActivity reads, and a
 * tap on the guide image opens BasicActivity and closes this screen.
 */
package com.hikvision.minerva.ui;

import android.view.View;

import com.hikvision.minerva.R;
import com.hikvision.minerva.b_ym_basicfun.function.basic.BasicActivity;
import com.hikvision.minerva.c_ym_basiclib.ui.activity.StatusActivity;
import com.hikvision.minerva.c_ym_basiclib.repository.prefs.SharedPrefs;
import com.hikvision.minerva.c_ym_basiclib.util.ActivityLauncher;
import com.hikvision.minerva.c_ym_basiclib.util.SystemUtils;

public class GuideActivity extends StatusActivity {

    @Override
    protected int getLayoutId() {
        // The flag is cleared when the layout is requested, not on the tap, so the next launch
        // skips the guide even if the user leaves without tapping.
        SharedPrefs.saveAccountValue("GUIDE_PAGE_FIRST_SHOW", false);

        return R.layout.activity_guide;
    }

    @Override
    protected void initWindow() {
        /* 全屏 */
        SystemUtils.setFullScreen(getActivity());

    }


    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.img_app_act_guide_page_show) {

            ActivityLauncher.startActivity(getContext(), BasicActivity.class);
            finish();

        }

    }
}
