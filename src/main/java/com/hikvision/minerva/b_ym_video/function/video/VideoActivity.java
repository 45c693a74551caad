/*
 * Full-screen video activity: initWindow makes the window full screen, initInject passes the
 * activity to the activity component for injection, and the content comes from the
 * ym_video_video_act layout.
 */
package com.hikvision.minerva.b_ym_video.function.video;

import com.hikvision.minerva.b_ym_video.R;
import com.hikvision.minerva.b_ym_video.base.VideoMVPActivity;
import com.hikvision.minerva.c_ym_basiclib.util.SystemUtils;

public class VideoActivity extends VideoMVPActivity<VideoPresenter> implements VideoContract.View2 {
    @Override
    protected void initWindow() {
        SystemUtils.setFullScreen(getActivity());

    }

    @Override
    protected void initInject() {
        getActivityComponent().inject(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.ym_video_video_act;
    }
}
