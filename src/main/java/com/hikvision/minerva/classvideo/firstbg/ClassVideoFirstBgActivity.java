/*
 * Shows a class's current board video for the id passed in the "classId" extra, and lets the user
 * play it, replace it through ChooseVideoActivity, or delete it. The presenter loads the video in
 * loadData and loads it again whenever ChooseVideoActivity returns. showApplyVideo then switches
 * between the empty layout and the player layout and sets up the player. The edit button toggles a
 * bottom bar that holds the replace and delete actions, and both go through
 * PublishHelper.requestEditStrict. setupVideoPlayer sets videoReady and orientationUtils together,
 * and onBackPressed relies on that pairing.
 */
package com.hikvision.minerva.classvideo.firstbg;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.hikvision.minerva.b_ym_campus.R;
import com.hikvision.minerva.b_ym_campus.base.CampusMVPActivity;
import com.hikvision.minerva.b_ym_campus.bean.ApplyVideoBean;
import com.hikvision.minerva.b_ym_campus.util.DialogUtils;
import com.hikvision.minerva.b_ym_campus.widget.XStandardGSYVideoPlayer;
import com.hikvision.minerva.classphoto.util.PublishHelper;
import com.hikvision.minerva.classvideo.choosevideo.ChooseVideoActivity;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.utils.OrientationUtils;

public class ClassVideoFirstBgActivity extends CampusMVPActivity<ClassVideoFirstBgPresenter> implements ClassVideoFirstBgContract.ClassVideoFirstBgView{

    ImageView ivBack;
    TextView tvEdit;
    TextView tvNotice;
    TextView tvUpLoad;
    LinearLayout llEmpty;
    LinearLayout mNoApplyVideoLayout;
    LinearLayout mHasApplyVideoLayout;
    LinearLayout mBottomLayout;

    TextView mTvExchange;
    TextView mTvDelete;
    XStandardGSYVideoPlayer videoPlayer;

    OrientationUtils orientationUtils;

    /**
     * Read from the launching intent in initView and sent with every load request and to
     * ChooseVideoActivity. It is null if the extra is absent.
     */
    private String classId;
    /**
     * Replaced by every showApplyVideo call, even with null. setupVideoPlayer only runs when this
     * bean has a non-empty video id.
     */
    private ApplyVideoBean applyVideo;
    /**
     * Becomes true once the player has been set up and is never reset. While it is true,
     * orientationUtils is non-null.
     */
    private boolean videoReady = false;

    @Override
    protected int getLayoutId() {
        return R.layout.ym_campus_classvideo_firstbg;
    }

    @Override
    protected void loadData() {
        super.loadData();
        presenter.loadVideo(classId);
    }

    @Override
    protected void initView() {
        super.initView();
        classId = getIntent().getStringExtra("classId");

        // Edit stays hidden until showApplyVideo finds a video.
        tvEdit.setVisibility(View.GONE);
    }

    private void setupVideoPlayer() {
        videoPlayer.setUp(applyVideo.getVideoUrl(), true, applyVideo.getVideoName());
        videoPlayer.getTitleTextView().setVisibility(View.GONE);
        videoPlayer.getBackButton().setVisibility(View.GONE);
        //设置旋转
        if (orientationUtils != null)
            orientationUtils.releaseListener();
        // Any earlier OrientationUtils is released just above before it is replaced, because each
        // reload that finds a video runs this method again.
        orientationUtils = new OrientationUtils(this, videoPlayer);
        // Hiding the fullscreen button and turning off touch gestures keeps the player in its
        // inline layout.
        videoPlayer.getFullscreenButton().setVisibility(View.GONE);
        videoPlayer.setThumbImageView(applyVideo.getFirstPicUrl());
        videoPlayer.setIsTouchWiget(false);
        // Lets onBackPressed query orientationUtils from now on.
        videoReady = true;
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

    /**
     * Back from choosing a board video (request 49): the board video may have changed.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reloads whatever the resultCode is, so a cancelled pick also refreshes the screen.
        if (requestCode == 49) {
            presenter.loadVideo(classId);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases every GSY player, not only this screen's, and then the orientation listener.
        GSYVideoManager.releaseAllVideos();
        if (orientationUtils != null)
            orientationUtils.releaseListener();
    }

    @Override
    public void onBackPressed() {
        // After setup, a back press in landscape only clicks the fullscreen button to return to
        // the normal layout. Otherwise the player's callback is cleared and the activity goes
        // back.
        if (videoReady) {
            //先返回正常状态
            if (orientationUtils.getScreenType() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
                videoPlayer.getFullscreenButton().performClick();
                return;
            }
            videoPlayer.setVideoAllCallBack(null);
        }
        super.onBackPressed();
    }

    @Override
    protected void bindListeners() {
        ivBack.setOnClickListener(this::onBackClick);
        tvEdit.setOnClickListener(this::onEditClick);
        tvNotice.setOnClickListener(this::onNoticeClick);
        tvUpLoad.setOnClickListener(this::onUploadClick);
        // Replaces the onEditClick listener set above, since a View keeps one click listener. Each
        // tap shows or hides the bottom bar and switches the label between 取消 and 编辑.
        tvEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mBottomLayout.getVisibility() != View.VISIBLE) {
                    mBottomLayout.setVisibility(View.VISIBLE);
                    tvEdit.setText("取消");
                } else {
                    mBottomLayout.setVisibility(View.GONE);
                    tvEdit.setText("编辑");
                }
            }
        });
        mTvExchange.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same navigation as openChooseVideo, but behind requestEditStrict instead of
                // requestEdit. Request code 49 makes onActivityResult reload the video.
                PublishHelper.requestEditStrict(new PublishHelper.EditCallback() {
                    @Override
                    public void hasEdit() {
                        Intent intent = new Intent(ClassVideoFirstBgActivity.this, ChooseVideoActivity.class);
                        intent.putExtra("classId", classId);
                        startActivityForResult(intent, 49);
                    }
                });
            }
        });
        mTvDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onDeleteClick();
            }
        });
    }

    private void onBackClick(View view) {
        finish();
    }

    private void onEditClick(View view) {
        tvEdit.setVisibility(View.GONE);
    }

    private void onNoticeClick(View view) {
        tvNotice.setVisibility(View.GONE);
    }

    private void onUploadClick(View view) {
        PublishHelper.requestEdit(this::openChooseVideo);
    }

    private void openChooseVideo() {
        Intent intent = new Intent(ClassVideoFirstBgActivity.this, ChooseVideoActivity.class);
        intent.putExtra("classId", classId);
        startActivityForResult(intent, 49);
    }

    @Override
    protected void initComponent() {
        buildComponent().injectClassVideoFirstBg(this);
    }

    private void onDeleteClick() {
        // Delete goes through the strict check and then a confirmation dialog, and only a confirm
        // calls the presenter.
        PublishHelper.requestEditStrict(this::showDeleteDialog);
    }

    private void showDeleteDialog() {
        DialogUtils.showConfirmDialog(ClassVideoFirstBgActivity.this,
                "该操作将删除发布在班牌的视频，确定删除班牌视频？",
                "取消", "确定", new DialogUtils.DialogCallback() {
                    @Override
                    public void onConfirmed() {
                        // Deletes by the id of the video shown most recently.
                        presenter.deleteVideo(applyVideo.getVideoId());
                    }

                    @Override
                    public void onCancelled() {
                    }
                });
    }

    @Override
    public void showApplyVideo(ApplyVideoBean video) {
        applyVideo = video;
        // A null bean and a bean with an empty id both count as no video.
        if (video == null || TextUtils.isEmpty(video.getVideoId())) {
            mNoApplyVideoLayout.setVisibility(View.VISIBLE);
            mHasApplyVideoLayout.setVisibility(View.GONE);
        } else {
            mNoApplyVideoLayout.setVisibility(View.GONE);
            mHasApplyVideoLayout.setVisibility(View.VISIBLE);
            tvEdit.setVisibility(View.VISIBLE);
            setupVideoPlayer();
        }
    }

    @Override
    public void showLoadError(String errorMessage) {
        showToast(errorMessage);
    }

    @Override
    public void showDeleteSuccess(Object data) {
        showToast("删除成功");
        // Leaves through onBackPressed, so the same landscape handling as a back press applies.
        onBackPressed();
    }

    @Override
    public void showDeleteError(String errorMessage) {
        showToast(errorMessage);
    }
}
