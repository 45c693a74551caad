/*
 * Plays one video. It reads the URL, title, cover and an edit flag from the launching Intent, sets
 * up the player in initView, and ties pause, resume and release to the activity lifecycle. The
 * fullscreen button rotates the screen rather than enlarging the player, and it hides or shows the
 * title bar and status-bar placeholder at the same time. Back first undoes landscape before
 * leaving. In edit mode a delete icon asks for confirmation, then posts a delete event on EventBus
 * and closes.
 */
package com.hikvision.minerva.classvideo;

import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import com.githang.statusbar.StatusBarCompat;
import com.hikvision.minerva.b_ym_campus.R;
import com.hikvision.minerva.b_ym_campus.util.DialogUtils;
import com.hikvision.minerva.b_ym_campus.widget.NoticeTitleBar;
import com.hikvision.minerva.b_ym_campus.widget.XStandardGSYVideoPlayer;
import com.hikvision.minerva.c_ym_basiclib.msg.MessageInfo;
import com.hikvision.minerva.c_ym_basiclib.ui.activity.StatusActivity;
import com.hikvision.minerva.c_ym_basiclib.util.AppUtils;
import com.hikvision.minerva.c_ym_basiclib.util.StatusBarUtils;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.player.PlayerFactory;
import com.shuyu.gsyvideoplayer.utils.OrientationUtils;

import tv.danmaku.ijk.media.exo2.Exo2PlayerManager;

/**
 * @Description 视频播放界面
 */
public class VideoPlayActivity extends StatusActivity {
    XStandardGSYVideoPlayer videoPlayer;

    OrientationUtils orientationUtils;

    NoticeTitleBar mTitleBar;
    /**
     * Set from the "_is_edit" extra; the title bar shows the delete icon only when this is true.
     */
    private boolean isEdit = false;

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
        // Releases every player held by GSYVideoManager; the null check below covers an activity
        // destroyed before initView created orientationUtils.
        GSYVideoManager.releaseAllVideos();
        if (orientationUtils != null)
            orientationUtils.releaseListener();
    }

    @Override
    protected void initWindow() {
        super.initWindow();
        // From API 21 the window drops the translucent status flag and draws behind a transparent
        // status bar; the placeholder sized in initStatusBar keeps the title bar clear of it.
        if (Build.VERSION.SDK_INT >= 21) {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            getWindow().setStatusBarColor(Color.TRANSPARENT);
        }
        //使用Exo2播放器
        PlayerFactory.setPlayManager(Exo2PlayerManager.class);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.ym_campus_video_player_activity;
    }

    @Override
    protected void initView() {
        super.initView();
        videoPlayer = (XStandardGSYVideoPlayer) findViewById(R.id.video_player);
        String url = getIntent().getStringExtra("URL");
        String name = getIntent().getStringExtra("NAME");
        String thumbImg = getIntent().getStringExtra("thumb_img");
        isEdit = getIntent().getBooleanExtra("_is_edit", false);
        // mTitleBar is filled by VideoPlayActivity_ViewBinding; it has to be bound before this
        // runs, otherwise this call throws NullPointerException.
        mTitleBar.setTitle(name).setBackClickListener(this::onBackClick);
        if (isEdit) {
            mTitleBar.setRightFirstIcon(R.drawable.ym_basic_ic_app_delete,
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            showDeleteConfirm();
                        }
                    });
        }
        videoPlayer.setUp(url, true, name);
        // The player's own title and back button are hidden because the title bar above already
        // shows the name and handles back.
        videoPlayer.getTitleTextView().setVisibility(View.GONE);
        videoPlayer.getBackButton().setVisibility(View.GONE);
        // OrientationUtils is tied to this activity and player so that onFullscreenClick and
        // onBackPressed can rotate the screen through it.
        orientationUtils = new OrientationUtils(this, videoPlayer);
        //设置全屏按键功能,这是使用的是选择屏幕，而不是全屏
        videoPlayer.getFullscreenButton().setOnClickListener(this::onFullscreenClick);
        //增加封面
        videoPlayer.setThumbImageView(thumbImg);
        videoPlayer.setIsTouchWiget(false);
    }


    private void onBackClick(View view) {
        finish();
    }

    private void onFullscreenClick(View view) {
        //判断是否为竖屏
        if (isPortrait()) {
            // Orientation is read before resolveByClick rotates, so portrait here means the screen
            // is about to turn landscape: the placeholder collapses to 0 and the title bar hides,
            // giving the video the whole screen.
            setStatusBarHeight(0);
            StatusBarCompat.setStatusBarColor(this, AppUtils.getColor(R.color.ym_basicres_transparent));
            mTitleBar.setVisibility(View.GONE);
        } else {
            // Returning to portrait restores the placeholder to the real status-bar height,
            // matching initStatusBar, and shows the title bar again.
            if (Build.VERSION.SDK_INT >= 19) {
                setStatusBarHeight(StatusBarUtils.getStatusBarHeightFromResources(this));
            } else {
                setStatusBarHeight(0);
            }
            StatusBarCompat.setStatusBarColor(this, AppUtils.getColor(R.color.ym_basicres_colorPrimary));
            mTitleBar.setVisibility(View.VISIBLE);
        }
        orientationUtils.resolveByClick();
    }

    @Override
    protected void initStatusBar() {
        super.initStatusBar();
        if (Build.VERSION.SDK_INT >= 19) {
            int height = StatusBarUtils.getStatusBarHeightFromResources(this);
            setStatusBarHeight(height);
        }
    }

    public boolean isPortrait() {
        return getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT;
    }

    private void setStatusBarHeight(int height) {
        View placeHolder = findViewById(R.id.view_titlebar_statusbar_placeholder);
        // Layouts without the placeholder id are skipped; the params are set back so the new
        // height triggers a relayout.
        if (placeHolder != null) {
            ViewGroup.LayoutParams params = placeHolder.getLayoutParams();
            params.height = height;
            placeHolder.setLayoutParams(params);
        }
    }

    @Override
    public void onBackPressed() {
        //先返回正常状态
        if (orientationUtils.getScreenType() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
            // In landscape, back acts like the fullscreen button: performClick runs
            // onFullscreenClick, which rotates back to portrait and restores the title bar, and
            // the event is consumed.
            videoPlayer.getFullscreenButton().performClick();
            return;
        }
        //移除回调
        videoPlayer.setVideoAllCallBack(null);
        // Player callbacks were cleared just above, so none of them fire while the activity
        // finishes.
        super.onBackPressed();
    }

    private void showDeleteConfirm() {
        // Only reachable from the delete icon added in edit mode; cancelling does nothing.
        DialogUtils.showConfirmDialog(this, "确定删除视频？", getStringRes(R.string.ym_basiclib_cancel), "确定", new DialogUtils.DialogCallback() {
            @Override
            public void onConfirmed() {
                postDeleteEvent();
            }

            @Override
            public void onCancelled() {
            }
        });
    }

    private void postDeleteEvent() {
        // The message sets only a type and no payload, so it names no video; the activity finishes
        // right after posting it.
        MessageInfo<Object> msg = new MessageInfo<>();
        msg.setType("_video_preview_delete");
        org.greenrobot.eventbus.EventBus.getDefault().post(msg);
        finish();
    }
}
