/*
 * Plays one chosen video and publishes it after a permission check and a confirm dialog. The video
 * comes as the "applyVideoBean" extra and is loaded into the player in initView. On confirm, the
 * presenter makes the request, and success returns RESULT_OK with the bean so the grid screen
 * closes as well. onPause and onResume pause and resume the player, and onDestroy releases every
 * GSY video and the orientation listener.
 */
package com.hikvision.minerva.classvideo.choosevideo;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.hikvision.minerva.b_ym_campus.R;
import com.hikvision.minerva.b_ym_campus.base.CampusMVPActivity;
import com.hikvision.minerva.b_ym_campus.bean.ApplyVideoBean;
import com.hikvision.minerva.b_ym_campus.util.DialogUtils;
import com.hikvision.minerva.b_ym_campus.util.ReleaseChecker;
import com.hikvision.minerva.b_ym_campus.widget.XStandardGSYVideoPlayer;
import com.hikvision.minerva.c_ym_basiclib.ui.widget.ToastUtil;
import com.hikvision.minerva.c_ym_basiclib.ui.widget.YmBasiclibTitleBar;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.utils.OrientationUtils;

public class HasChooseActivity extends CampusMVPActivity<HasChoosePresenter> implements HasChooseContract.HasChooseView {

    YmBasiclibTitleBar mTitleBar;
    XStandardGSYVideoPlayer videoPlayer;
    TextView mTvSure;
    private ApplyVideoBean applyVideoBean;
    OrientationUtils orientationUtils;
    /**
     * Set only at the end of setupVideoPlayer. onBackPressed checks it before touching
     * orientationUtils, which is created in the same method.
     */
    private boolean isVideoSetUp = false;

    @Override
    protected int getLayoutId() {
        return R.layout.ym_campus_activity_video_has_choose;
    }

    @Override
    protected void initView() {
        super.initView();
        // A missing extra leaves this null, and setupVideoPlayer then fails on the first getter.
        applyVideoBean = (ApplyVideoBean) getIntent().getSerializableExtra("applyVideoBean");
        setupVideoPlayer();
    }

    private void setupVideoPlayer() {
        // The title, back and fullscreen controls are hidden and touch gestures are turned off, so
        // the player only plays in place.
        videoPlayer.setUp(applyVideoBean.getVideoUrl(), true, applyVideoBean.getVideoName());
        videoPlayer.getTitleTextView().setVisibility(View.GONE);
        videoPlayer.getBackButton().setVisibility(View.GONE);
        // Created after setUp so it can follow the player's screen state; onBackPressed reads its
        // screen type and onDestroy releases its listener.
        orientationUtils = new OrientationUtils(this, videoPlayer);
        videoPlayer.getFullscreenButton().setVisibility(View.GONE);
        videoPlayer.setThumbImageView(applyVideoBean.getFirstPicUrl());
        videoPlayer.setIsTouchWiget(false);
        isVideoSetUp = true;
    }

    @Override
    protected void onPause() {
        super.onPause();
        videoPlayer.onVideoPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        videoPlayer.onVideoResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases all GSY-managed players, not only this one.
        GSYVideoManager.releaseAllVideos();
        if (orientationUtils != null) {
            orientationUtils.releaseListener();
        }
    }

    @Override
    protected void initComponent() {
        buildComponent().injectHasChoose(this);
    }

    @Override
    public void onBackPressed() {


        if (isVideoSetUp) {
            // leave landscape first
            if (orientationUtils.getScreenType() == 0) {
                // Consumes this back press; a second press is needed to leave the screen.
                videoPlayer.getFullscreenButton().performClick();
                return;
            }
            // Clears the player's callbacks before the activity closes.
            videoPlayer.setVideoAllCallBack(null);
        }
        super.onBackPressed();
    }

    @Override
    protected void initListener() {
        super.initListener();
        mTvSure.setOnClickListener(v -> onSureClick(v));
    }

    private void onSureClick(View v) {
        // Without publish permission only a toast is shown and no request is made.
        if (ReleaseChecker.isEditableAndReleased(ReleaseChecker.publishPermission)) {
            showConfirmDialog();
        } else {
            ToastUtil.show(getStringRes(R.string.ym_campus_not_publish_no_permission));
        }
    }


    private void showConfirmDialog() {
        DialogUtils.showConfirmDialog(this,
                "该操作将更新发布在班牌展示的视频，确定更新视频？",
                "取消",
                "确定",
                new DialogUtils.DialogCallback() {
                    @Override
                    public void onConfirmed() {
                        // Sends only the video id; the rest of the bean stays here for the result
                        // intent.
                        presenter.publishVideo(applyVideoBean.getVideoId());
                    }

                    @Override
                    public void onCancelled() {

                    }
                });
    }

    @Override
    public void onPublishSuccess(Object result) {
        showToast("发布成功");
        Intent intent = new Intent();
        // The extra makes the result intent non-null, which ChooseVideoActivity needs before it
        // will finish.
        intent.putExtra("applyVideoBean", applyVideoBean);
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public void onPublishError(String message) {
        // The user stays on this screen and can confirm again.
        showToast(message);
    }
}
