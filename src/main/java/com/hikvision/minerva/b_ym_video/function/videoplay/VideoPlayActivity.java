/*
 * Shows a two-tab camera list and plays the tapped camera live on a SurfaceView, with controls for
 * sound, quality, snapshot, recording, PTZ, two-way talk and record playback. A tap sends a fresh
 * RSA public key to the presenter for a verify code. The reply is decrypted and handed to a new
 * PlayerManager, which reports back through Message codes that realPlayHandler turns into
 * playState changes, touch zoom, stream-flow ticks and talk-button states. Playback mode hosts a
 * BackPlayFrg, whose record callbacks pick a device or cloud file for the same EZPlayer. initData
 * must first bring the SDK key back, and onPause and onResume stop and restart playback through
 * resumePending. Portrait and landscape swap between a 200dp player with bottom controls and a
 * full-screen player with overlay buttons.
 */
package com.hikvision.minerva.b_ym_video.function.videoplay;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.support.constraint.ConstraintLayout;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Base64;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.hzw.graffiti.GraffitiActivity;

import com.github.jdsjlzx.interfaces.OnLoadMoreListener;
import com.github.jdsjlzx.interfaces.OnRefreshListener;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.hikvision.minerva.b_ym_video.R;
import com.hikvision.minerva.b_ym_video.R2;
import com.hikvision.minerva.b_ym_video.base.VideoMVPActivity;
import com.hikvision.minerva.b_ym_video.function.videoplay.adapter.VideoListAdapter;
import com.hikvision.minerva.b_ym_video.function.videoplay.backplay.BackPlayFrg;
import com.hikvision.minerva.b_ym_video.function.videoplay.bean.PublicKeyRequestBody;
import com.hikvision.minerva.b_ym_video.function.videoplay.bean.reposne.VideoKeyResponseBody;
import com.hikvision.minerva.b_ym_video.function.videoplay.bean.reposne.VideoListResponseBodyRow;
import com.hikvision.minerva.b_ym_video.function.videoplay.bean.reposne.VideoVerifyCodeResponseBody;
import com.hikvision.minerva.b_ym_video.function.videoplay.bean.request.VideoListRequestBody;
import com.hikvision.minerva.b_ym_video.function.videoplay.callback.PlayerCallback;
import com.hikvision.minerva.b_ym_video.function.videoplay.callback.StringCallback;
import com.hikvision.minerva.b_ym_video.function.videoplay.callback.VideoCallback;
import com.hikvision.minerva.b_ym_video.function.videoplay.callback.VideoQualityCallback;
import com.hikvision.minerva.b_ym_video.function.videoplay.player.FilePaths;
import com.hikvision.minerva.b_ym_video.function.videoplay.player.PlayerManager;
import com.hikvision.minerva.b_ym_video.function.videoplay.player.PlayerTouchListener;
import com.hikvision.minerva.b_ym_video.function.videoplay.player.UI_FrameConfig;
import com.hikvision.minerva.b_ym_video.function.videoplay.player.UI_HorizontalPTZ;
import com.hikvision.minerva.b_ym_video.function.videoplay.player.UI_VerticalPTZ;
import com.hikvision.minerva.b_ym_video.function.videoplay.player.UI_yuzhidian;
import com.hikvision.minerva.b_ym_video.function.videoplay.player.VideoPrefs;
import com.hikvision.minerva.b_ym_video.thumb.ErrorMessages;
import com.hikvision.minerva.b_ym_video.ui.widget.QualityDialog;
import com.hikvision.minerva.c_ym_basiclib.BaseApp;
import com.hikvision.minerva.c_ym_basiclib.base.BaseViewHolder;
import com.hikvision.minerva.c_ym_basiclib.base.bean.response.HikPageResponseBody;
import com.hikvision.minerva.c_ym_basiclib.callback.ResultCallback;
import com.hikvision.minerva.c_ym_basiclib.repository.prefs.SharedPrefs;
import com.hikvision.minerva.c_ym_basiclib.rxpermission.PermissionResult;
import com.hikvision.minerva.c_ym_basiclib.rxpermission.RxPermissions;
import com.hikvision.minerva.b_ym_campus.function.campuspublicity.publicitypublish.GridItemDecoration;
import com.hikvision.minerva.c_ym_basiclib.ui.widget.NotificationDialog;
import com.hikvision.minerva.c_ym_basiclib.ui.widget.ToastUtil;
import com.hikvision.minerva.c_ym_basiclib.util.AppUtils;
import com.hikvision.minerva.c_ym_basiclib.util.NetworkUtils;
import com.hikvision.minerva.c_ym_basiclib.util.RsaUtils;
import com.hikvision.minerva.c_ym_basiclib.util.ScreenUtils;
import com.hikvision.minerva.c_ym_basiclib.util.StatusBarUtils;
import com.hikvision.minerva.c_ym_basiclib.util.StringUtils;
import com.hikvision.minerva.c_ym_basiclib.util.SystemUtils;
import com.orhanobut.logger.Logger;
import com.videogo.exception.InnerException;
import com.videogo.exception.PlaySDKException;
import com.videogo.openapi.EZConstants;
import com.videogo.openapi.EZOpenSDK;
import com.videogo.openapi.EZPlayer;
import com.videogo.openapi.bean.EZCloudRecordFile;
import com.videogo.openapi.bean.EZDeviceRecordFile;
import com.videogo.openapi.bean.EZVideoQualityInfo;
import com.videogo.util.Utils;
import com.videogo.widget.CheckTextButton;
import com.videogo.widget.CustomRect;

import io.reactivex.disposables.Disposable;

import java.math.BigInteger;
import java.security.KeyPair;
import java.security.interfaces.RSAPrivateKey;
import java.security.interfaces.RSAPublicKey;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Timer;
import java.util.TimerTask;

public class VideoPlayActivity extends VideoMVPActivity<VideoPlayPresenter> implements OnLoadMoreListener, OnRefreshListener,
        VideoCallback, VideoPlayContract.View, BackPlayFrg.RecordCallback,
        BaseViewHolder.OnItemActionListener<VideoListResponseBodyRow> {

    //视频播放Act页面

    // 播放状态
    private static final int PLAY_STATUS_STOP = 2;
    private static final int PLAY_STATUS_PLAYING = 3;
    // 播放器回调消息
    private static final int MSG_REALPLAY_PLAY_SUCCESS = 102;
    private static final int MSG_REALPLAY_PLAY_FAIL = 103;
    private static final int MSG_VOICETALK_START_SUCCESS = 113;
    private static final int MSG_VOICETALK_START_FAIL = 114;
    private static final int MSG_VOICETALK_STOP_SUCCESS = 115;
    private static final int MSG_PTZ_SET_SUCCESS = 133;
    private static final int MSG_STREAM_FLOW_TICK = 200;
    private static final int MSG_REALPLAY_STOP_SUCCESS = 201;
    private static final int MSG_REALPLAY_PLAY_START = 205;
    private static final int MSG_REALPLAY_ERROR = 206;
    /**
     * Request code for the graffiti editor opened after a capture; onActivityResult only scans the
     * returned image when this code comes back with RESULT_OK.
     */
    private static final int REQUEST_GRAFFITI = 10011;

    @BindView(R2.id.frameLayout)
    FrameLayout frameLayout;
    @BindView(R2.id.talk_close_btn)
    ImageButton talkCloseBtn;
    @BindView(R2.id.rec_video_play_act_video_list_show)
    LRecyclerView mRecVideoPlayActVideoListShow;
    private VideoListAdapter videoListAdapter;
    private Disposable permissionDisposable;
    /**
     * The key pair is replaced by requestPublicKey and again on every requestTalkKey call.
     * initEzopenSdk and showVerifyCode decrypt with whichever private key is current when their
     * reply arrives.
     */
    private RSAPublicKey rsaPublicKey;
    private RSAPrivateKey rsaPrivateKey;
    QualityDialog qualityDialog;
    /**
     * A new PlayerManager is built by each startRealPlay after the previous one is stopped. It is
     * null until the first playback starts, so most users check it first.
     */
    PlayerManager realPlayer;
    /**
     * Record files chosen in BackPlayFrg. The select callbacks store them, and showLoading clears
     * both. startPlaybackFile needs one of them together with osdTime.
     */
    EZDeviceRecordFile deviceRecordFile;
    EZCloudRecordFile cloudRecordFile;
    @BindView(R2.id.parentView)
    RelativeLayout parentView;
    @BindView(R2.id.realplay_play_rl)
    RelativeLayout realplay_play_rl;
    @BindView(R2.id.realplay_sv)
    SurfaceView mRealPlaySv;
    @BindView(R2.id.realplay_loading_rl)
    RelativeLayout mRealPlayLoadingRl;
    @BindView(R2.id.img_video_play_act_voice)
    ImageView mImgVideoPlayActVoice;
    @BindView(R2.id.realplay_record_ly)
    LinearLayout mRealPlayRecordLy;
    @BindView(R2.id.realplay_record_tv)
    TextView mRealPlayRecordTv;
    @BindView(R2.id.img_video_play_act_back)
    ImageView mImgVideoPlayActBack;
    @BindView(R2.id.tv_video_play_act_video_name)
    TextView mTvVideoPlayActVideoName;
    @BindView(R2.id.img_video_play_act_play_and_stop)
    ImageView mImgVideoPlayActPlayAndStop;
    @BindView(R2.id.tv_video_play_act_play_pattern)
    TextView mTvVideoPlayActPlayPattern;
    @BindView(R2.id.tv_video_play_act_capture)
    TextView mTvVideoPlayActCapture;
    @BindView(R2.id.tv_video_play_act_recording)
    TextView mTvVideoPlayActRecording;
    @BindView(R2.id.tv_video_play_act_ptz)
    TextView mTvVideoPlayActPtz;
    @BindView(R2.id.tv_video_play_act_playback)
    TextView mTvVideoPlayActPlayback;
    @BindView(R2.id.tv_video_play_act_all)
    TextView mTvVideoPlayActAll;
    @BindView(R2.id.tv_video_play_act_recently_browse)
    TextView mTvVideoPlayActRecentlyBrowse;
    @BindView(R2.id.tv_video_play_act_talk)
    TextView mTvVideoPlayActTalk;
    @BindView(R2.id.tbtn_video_play_act_full_screen)
    CheckTextButton mImgVideoPlayActFullScreen;
    @BindView(R2.id.bt_play)
    TextView mBtPlay;
    @BindView(R2.id.ll_wifi_play)
    LinearLayout mLlPlay;
    @BindView(R2.id.img_video_play_act_full_screen_ptz)
    ImageView mImgVideoPlayActFullScreenPtz;
    @BindView(R2.id.img_video_play_act_full_screen_talk)
    ImageView mImgVideoPlayActFullScreenTalk;
    @BindView(R2.id.img_video_play_act_full_screen_capture)
    ImageView mImgVideoPlayActFullScreenCapture;
    @BindView(R2.id.img_video_play_act_full_screen_recording)
    ImageView mImgVideoPlayActRecording;
    @BindView(R2.id.start_talk)
    ImageView mImgStartTalk;
    @BindView(R2.id.video_half_talk)
    View mVwHalfTalk;
    /**
     * isPlayback is true while BackPlayFrg is shown, and it routes pause, resume and stop to
     * record playback instead of live play. isCloudPlayback chooses which stored record file
     * startPlaybackFile resumes.
     */
    boolean isPlayback = false;
    boolean isCloudPlayback = false;
    private DisplayMetrics displayMetrics;
    private RxPermissions rxPermissions;
    /**
     * Playback position read from the player's OSD time in onPause and stopPlayback.
     * startPlaybackFile resumes from it and does nothing while it is null.
     */
    Calendar osdTime = null;
    private boolean isTalking = false;
    /**
     * Created with the activity on the main thread, so Runnables posted here from Timer threads
     * touch views on the main thread. onDestroy removes everything still queued.
     */
    Handler mainHandler = new Handler();
    long captureTime = 0;
    /**
     * Kept in fields so the capture callback can hand the picture path to the graffiti editor;
     * both paths are rebuilt from a timestamped name on each capture.
     */
    private String snapshotPath;
    private String snapshotFileName;
    private int playState = PLAY_STATUS_STOP;
    /**
     * Mirrors the sound toggle icon. beginRealPlayState sets it back to true because every new
     * play opens sound.
     */
    private boolean voiceOn = true;
    /**
     * Period in ms of recordTimer; each tick adds one to recordSeconds.
     */
    private static final int RECORD_TIMER_UNIT = 1000;
    /**
     * retryCount counts -404 quality errors. On the third one it equals MAX_RETRY_TIME, so the
     * SDK-init toast shows and the count returns to 0. Errors one and two stay silent.
     */
    private static final int MAX_RETRY_TIME = 3;
    private int retryCount = 0;
    /**
     * Reset to 1 by onRefresh and raised by onLoadMore. A tab switch back to All hands it to
     * showVideoPage with the cached rows.
     */
    private int pageNo = 1;
    /**
     * Cleared on each list tap and set by showVerifyCode. Later restarts of the same camera reuse
     * it: onResume, the big play button and leaving playback.
     */
    private String verifyCode = null;
    /**
     * Slides the half-duplex talk panel from one own height below its place up to its place.
     * showTalkStarted sets the 500 ms duration before starting it.
     */
    private TranslateAnimation halfDuplexAnim = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f,
            Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 1.0f, Animation.RELATIVE_TO_SELF,
            0.0f);
    @BindView(R2.id.loading_play_btn)
    ImageView startPlayBtn;
    private UI_yuzhidian yuzhidianUi;//预置点以及ptz控制
    private VideoListResponseBodyRow selectedVideo;
    @BindView(R2.id.thumbnail_img)
    ImageView thumbnail_img;
    /**
     * Drives screen orientation from the full-screen button. It is started and stopped with
     * onStart and onStop, and paused while half-duplex talk pins the screen to portrait.
     */
    private OrientationHelper talkController;
    private BroadcastReceiver wifiReceiver;
    /**
     * Null until a rotation or a half-duplex talk sets it. The back button treats null as portrait
     * and finishes, and resumePlay then leaves the requested orientation alone.
     */
    private Configuration configuration;
    private VideoListResponseBodyRow clickedVideo;//当前点击的List中的video数据
    /**
     * Delay in ms after which stopTalk's fallback timer forces the talk controls idle.
     */
    private static final int MSG_TALK_TIMEOUT = 10 * 1000;
    /**
     * Per-tab caches of loaded rows. Switching tabs replays a non-empty cache instead of
     * reloading, and onRefresh clears only the cache of the tab being shown.
     */
    private List<VideoListResponseBodyRow> allRows = new ArrayList<>();
    private List<VideoListResponseBodyRow> recentRows = new ArrayList<>();
    /**
     * Set once the user presses the offline play prompt. From then on checkNetworkUnavailable
     * always returns false, so taps and Wi-Fi-off broadcasts no longer show the prompt or stop
     * playback.
     */
    private boolean channelSelected;
    private BackPlayFrg backPlayFragment;
    private UI_HorizontalPTZ horizontalPtz;
    private UI_VerticalPTZ verticalPtz;
    /**
     * Cumulative stream byte count seen at the previous tick. It is reset to 0 on each play
     * success, so the first tick's rate is the whole count so far.
     */
    private long lastStreamFlow;
    /**
     * Sends MSG_STREAM_FLOW_TICK every MSG_PTZ_INTERVAL ms while live play runs; cancelled on play
     * failure, PTZ set success and destroy.
     */
    private Timer ptzTimer;
    private UI_FrameConfig ptzFrameConfig;
    /**
     * Seconds shown in the recording badge. The recordTimer thread increments it and
     * updateRecordTime formats it on the main thread.
     */
    int recordSeconds = 0;
    Timer recordTimer;
    Timer talkTimeoutTimer;
    /**
     * Set by onPause only when something was playing; onResume consumes it once to restart live
     * play or the playback file.
     */
    private boolean resumePending;
    @BindView(R2.id.video_play_portrait_bottom)
    ConstraintLayout videoPlayPortraitBottom;
    @BindView(R2.id.video_ptz_help)
    View video_ptz_help;

    /**
     * Handles player messages on the main thread, since the Handler binds to the looper of the
     * thread that builds the activity. Each case keeps playState, the zoom listener, the
     * stream-flow timer and the talk buttons in step with what the player reported.
     */
    private Handler realPlayHandler = new Handler() {
        // 获取返回消息
        @Override
        public void handleMessage(Message msg) {
            int errorCode = msg.arg1;
            switch (msg.what) {
                case MSG_REALPLAY_PLAY_SUCCESS:
                    // A new ptzTimer is created below, so the old one is cancelled first to keep a
                    // single tick source.
                    beginRealPlayState();
                    if (ptzTimer != null) {
                        ptzTimer.cancel();
                    }
                    // The selected row's channel status is set to 1 after a successful play when
                    // it held any other value and a presenter exists.
                    if (selectedVideo != null && selectedVideo.getChannelStatus() != 1) {
                        if (presenter != null) {
                            selectedVideo.setChannelStatus(1);
                        }
                    }
                    lastStreamFlow = 0;
                    ptzTimer = new Timer();
                    // Timer threads may not touch views, so the task only sends a message. The
                    // first tick fires at once (delay 0) and then every MSG_PTZ_INTERVAL ms.
                    ptzTimer.schedule(new TimerTask() {
                        @Override
                        public void run() {
                            realPlayHandler.sendEmptyMessage(MSG_STREAM_FLOW_TICK);
                        }
                    }, 0, MSG_PTZ_INTERVAL);
                    break;
                // The PTZ overlays and ticks are torn down before showPlayError, which toasts the
                // reason, stops play and hides the loading view.
                case MSG_REALPLAY_PLAY_FAIL://视频播放失败
                    if (horizontalPtz != null) {
                        horizontalPtz.exitPtzMode();
                    }
                    if (ptzTimer != null) {
                        ptzTimer.cancel();
                    }
                    if (ptzFrameConfig != null) {
                        ptzFrameConfig.hide();
                    }
                    showPlayError(errorCode);
                    break;
                case MSG_STREAM_FLOW_TICK:
                    logStreamFlow();
                    break;
                // The zoom listener is detached so pinches no longer reach a player that has
                // stopped.
                case MSG_REALPLAY_STOP_SUCCESS:
                    mRealPlaySv.setOnTouchListener(null);
                    playState = PLAY_STATUS_STOP;
                    if (realPlayer != null) {
                        realPlayer.stopPlay();
                    }
                    break;
                // Maps the code to a message and toasts it. Unlike MSG_REALPLAY_PLAY_FAIL, this
                // case neither stops the player nor hides the loading view.
                case MSG_REALPLAY_ERROR:
                    mRealPlaySv.setOnTouchListener(null);
                    playState = PLAY_STATUS_STOP;
                    String errorMsg = ErrorMessages.getErrorMessage(errorCode);
                    showErrorToast(errorMsg);
                    break;
                // Does the same as beginRealPlayState except that voiceOn and talkController are
                // left alone. The scale rect is posted so the surface has been laid out and
                // getWidth/getHeight are final.
                case MSG_REALPLAY_PLAY_START:
                    playState = PLAY_STATUS_PLAYING;
                    postLoadingVisibility(View.GONE);
                    realPlayer.getPlayer().openSound();
                    mRealPlaySv.setOnTouchListener(scaleTouchListener);
                    mRealPlaySv.post(new Runnable() {
                        @Override
                        public void run() {
                            scaleTouchListener.setSacaleRect(3.0F, 0, 0, mRealPlaySv.getWidth(), mRealPlaySv.getHeight());
                        }
                    });
                    break;
                case MSG_VOICETALK_START_SUCCESS:
                    isTalking = true;
                    Logger.d("video_start_talk");
                    showInfoToast(R.string.video_start_talk);
                    showTalkStarted();
                    break;
                // All branches clear isTalking and resume orientation tracking. The listed codes
                // re-enable both talk buttons and warn without resetTalkButtons. 361003 resets the
                // buttons without a toast, and any other code toasts a failure and resets the
                // buttons.
                case MSG_VOICETALK_START_FAIL:
                    Logger.d("MSG_REALPLAY_VOICETALK_FAIL-->" + errorCode);
                    Logger.d("MSG_REALPLAY_VOICETALK_FAIL-->" + msg.arg2);
                    if (errorCode == 361003) {
                        resetTalkButtons();
                        isTalking = false;
                        talkController.resume();
                    } else if (errorCode == 400904 || errorCode == 361010 || errorCode == 380077 || errorCode == 360010) {
                        mImgVideoPlayActFullScreenTalk.setClickable(true);
                        mTvVideoPlayActTalk.setClickable(true);
                        showWarningToast(R.string.video_talking);
                        isTalking = false;
                        talkController.resume();
                    } else {
                        showWarningToast(R.string.ym_basiclib_operate_fail_prompt);
                        resetTalkButtons();
                        isTalking = false;
                        talkController.resume();
                    }
                    break;
                // Ignored when isTalking is already false, for example after stopTalk's timeout
                // has run. Otherwise the timeout is cancelled and both talk buttons return to
                // their idle icons.
                case MSG_VOICETALK_STOP_SUCCESS:
                    if (!isTalking) {
                        break;
                    }
                    isTalking = false;
                    if (talkTimeoutTimer != null) {
                        talkTimeoutTimer.cancel();
                    }
                    mImgVideoPlayActFullScreenTalk.setClickable(true);
                    mTvVideoPlayActTalk.setClickable(true);
                    mImgVideoPlayActFullScreenTalk.setImageResource(R.drawable.ym_video_full_screen_talk_icon);
                    mTvVideoPlayActTalk.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_48_duijiang_b, 0, 0);
                    Logger.d("video_talk_close_success");
                    showInfoToast(R.string.video_talk_close_success);
                    break;
                // Clears isTalking and closes both PTZ panels, the frame config, the stream-flow
                // ticks and touch zoom.
                case MSG_PTZ_SET_SUCCESS:
                    isTalking = false;
                    if (horizontalPtz != null) {
                        horizontalPtz.exitPtzMode();
                    }
                    if (ptzTimer != null) {
                        ptzTimer.cancel();
                    }
                    if (verticalPtz != null) {
                        verticalPtz.hide();
                    }
                    if (ptzFrameConfig != null) {
                        ptzFrameConfig.hide();
                    }
                    mRealPlaySv.setOnTouchListener(null);
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * On a quality change while playing, the stream is stopped, the loading view is shown, the
     * calling thread sleeps 500 ms and resumePlay restarts on the same PlayerManager, which is not
     * rebuilt.
     */
    QualityDialog.Listener qualityListener = new QualityDialog.Listener() {
        @Override
        public void onQualityChanged() {
            updateQualityText();
            if (playState == PLAY_STATUS_PLAYING) {
                stopRealPlay();
                postLoadingVisibility(View.VISIBLE);
                SystemClock.sleep(500);
                resumePlay();
            }
        }

        @Override
        public void onQualityChangeFailed(int code) {
            // The label is refreshed from the dialog's current selection, and the failure toast is
            // skipped for device type "10204" on channel 1.
            updateQualityText();
            if (selectedVideo != null && selectedVideo.getDeviceType() != null && selectedVideo.getDeviceType().equals("10204") && selectedVideo.getChannelNo() == 1) {
                return;
            }
            Utils.showToast(getContext(), R.string.realplay_set_vediomode_fail, code);
        }
    };

    /**
     * Pinch zoom passes the original and current rects to setDisplayRegion. SDK exceptions are
     * printed and swallowed, so a failed zoom leaves the picture unchanged.
     */
    private PlayerTouchListener scaleTouchListener = new PlayerTouchListener(new PlayerTouchListener.TouchCallback() {
        @Override
        public void onZoomChange(float scale, CustomRect oRect, CustomRect curRect) {
            try {
                realPlayer.getPlayer().setDisplayRegion(true, oRect, curRect);
            } catch (PlaySDKException e) {
                e.printStackTrace();
            } catch (InnerException e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onSingleTap() {
        }
    });
    /**
     * Period in ms of the stream-flow ticks scheduled on play success.
     */
    private static final int MSG_PTZ_INTERVAL = 1000;


    /**
     * Permissions are requested on every start, so returning from the settings screen asks again.
     */
    @Override
    protected void onStart() {
        super.onStart();
        checkPermissions();
        talkController.start();
    }

    /**
     * The layout is reapplied for the current orientation before any restart. Live play reuses the
     * stored verifyCode, and playback resumes from the osdTime saved in onPause.
     */
    @Override
    protected void onResume() {
        super.onResume();
        applyOrientationLayout(getResources().getConfiguration());
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        if (resumePending) {
            resumePending = false;
            if (isPlayback) {
                startPlaybackFile();
            } else if (selectedVideo != null) {
                startRealPlay(verifyCode, selectedVideo, null);
            }
        }
    }

    /**
     * Recording is stopped and its badge reset, because the stream behind it is torn down here.
     * Playback saves its OSD time before stopPlay so onResume can continue there, and live play
     * uses stopRealPlay. playState itself is left unchanged.
     */
    @Override
    protected void onPause() {
        super.onPause();
        if (playState == PLAY_STATUS_PLAYING) {
            resumePending = true;
        }
        if (realPlayer != null) {
            if (realPlayer.isRecording) {
                realPlayer.stopRecord();
                mTvVideoPlayActRecording.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_48_luxiang_b, 0, 0);
                if (recordTimer != null) {
                    recordTimer.cancel();
                }
                mRealPlayRecordLy.setVisibility(View.GONE);
            }
            if (isTalking) {
                stopTalk();
            }

            if (isPlayback) {
                osdTime = realPlayer.getPlayer().getOSDTime();
                realPlayer.stopPlay();
            } else {
                realPlayer.stopRealPlay();
            }
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        talkController.stop(false);
    }

    /**
     * The player stops talk, then live play, then is released. Removing the handler's callbacks
     * drops a pending 2 s snapshot or hideFrame, and the Wi-Fi receiver registered in onCreate is
     * unregistered.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (yuzhidianUi != null) {
            yuzhidianUi.refreshPresets();
        }
        if (realPlayer != null) {
            realPlayer.stopTalk();
            realPlayer.stopRealPlay();
            realPlayer.release();
        }
        if (verticalPtz != null) {
            verticalPtz.release();
        }
        if (ptzTimer != null) {
            ptzTimer.cancel();
        }
        if (recordTimer != null) {
            recordTimer.cancel();
        }
        if (talkTimeoutTimer != null) {
            talkTimeoutTimer.cancel();
        }
        if (mainHandler != null) {
            mainHandler.removeCallbacksAndMessages(null);
        }
        if (wifiReceiver != null) {
            unregisterReceiver(wifiReceiver);
        }
    }

    /**
     * Below API 23 nothing is requested, because permissions are granted at install time there.
     */
    @Override
    protected void checkPermissions() {
        // Runtime permissions start at API 23 (M).
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            rxPermissions = new RxPermissions(this);
            //获取权限
            permissionDisposable = rxPermissions
                    .requestEach(Manifest.permission.READ_PHONE_STATE,
                            Manifest.permission.RECORD_AUDIO,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE,
                            Manifest.permission.ACCESS_FINE_LOCATION)
                    .subscribe(this::onPermissionResult);
        }
    }

    /**
     * The subscription is disposed at the first result handled here. A denial with a rationale
     * shows a non-cancelable dialog that can ask again. Otherwise a dialog offers the settings
     * screen, and both refusals finish the activity.
     */
    private void onPermissionResult(PermissionResult permissionResult) throws Exception {
        if (permissionDisposable != null && !permissionDisposable.isDisposed()) {
            permissionDisposable.dispose();
        }

        if (!permissionResult.granted) {
            if (permissionResult.shouldShowRequestPermissionRationale) {
                new NotificationDialog.Builder(getContext())
                        .setCancelable(false)
                        .setTitle(R.string.ym_basicres_prompt).setMessage(R.string.ym_basicres_refuse_permission_prompt)
                        .setPositiveButton(R.string.ym_basicres_grant, this::onRequestPermissionClicked)
                        .setNegativeButton(R.string.ym_basicres_refuse, this::onRefusePermissionClicked)
                        .create().show();
            } else {
                new NotificationDialog.Builder(getContext())
                        .setTitle(R.string.ym_basicres_prompt).setMessage(R.string.ym_basicres_refuse_permission_prompt)
                        .setPositiveButton(R.string.ym_basicres_set, this::onOpenSettingsClicked)
                        .setNegativeButton(R.string.ym_basicres_refuse, this::onRefuseSettingsClicked)
                        .create().show();
            }
        }
    }

    // 发起权限申请
    private void onRequestPermissionClicked(DialogInterface dialogInterface, int which) {
        checkPermissions();
    }

    // 拒绝权限申请
    private void onRefusePermissionClicked(DialogInterface dialogInterface, int which) {
        finish();
    }

    // 跳转权限设置界面
    private void onOpenSettingsClicked(DialogInterface dialogInterface, int which) {
        SystemUtils.openOverlayPermissionSettings(getActivity());
    }

    // 拒绝权限设置界面
    private void onRefuseSettingsClicked(DialogInterface dialogInterface, int which) {
        finish();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.ym_video_videoplay_act;
    }

    @Override
    protected void initStatusBar() {
        StatusBarUtils.setStatusBar(getWindow());
    }

    @Override
    protected void initInject() {
        getComponent().inject(this);
    }

    @Override
    protected void initView() {
        // Tab selection is encoded by isEnabled, where the disabled tab is the one shown. The list
        // starts on All, which onRefresh, showVideoPage uploads and the tab buttons all read back.
        talkController = new OrientationHelper(this, mImgVideoPlayActFullScreen);
        displayMetrics = new DisplayMetrics();
        getWindow().getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        mRecVideoPlayActVideoListShow.setLayoutManager(new GridLayoutManager(getContext(), 2));
        mRecVideoPlayActVideoListShow.setHasFixedSize(true);
        mRecVideoPlayActVideoListShow.addItemDecoration(new GridItemDecoration(
                (int) AppUtils.getDimension(R.dimen.ym_basicres_video_item_horizontal_size), 2));
        initAdapter();
        mRecVideoPlayActVideoListShow.setPullRefreshEnabled(true);
        mRecVideoPlayActVideoListShow.setLoadMoreEnabled(true);
        mTvVideoPlayActAll.setEnabled(false);
        mTvVideoPlayActRecentlyBrowse.setEnabled(true);
    }

    @Override
    protected void initAdapter() {//自定义适配器，结合三方框架
        // The adapter starts with no data and is wrapped by LRecyclerViewAdapter, which adds the
        // refresh and load-more rows. Item taps come back to this activity.
        videoListAdapter = new VideoListAdapter(getContext(), R.layout.ym_video_item_video_list, null);
        videoListAdapter.setOnItemActionListener(this);
        LRecyclerViewAdapter lRecyclerViewAdapter = new LRecyclerViewAdapter(videoListAdapter);
        mRecVideoPlayActVideoListShow.setAdapter(lRecyclerViewAdapter);
    }

    @Override
    protected void initData() {//请求实时视频播放所需的公钥

        // Requests the SDK key first, then the refresh triggers onRefresh to load whichever tab is
        // selected.
        requestPublicKey();
        mRecVideoPlayActVideoListShow.refresh();//列表自动刷新
    }

    /**
     * A new RSA pair is made, and its modulus and exponent are sent through RsaUtils encoders. The
     * encrypted reply goes to showVideoKey and is decrypted there with the private half.
     */
    private void requestPublicKey() {
        // 获取公钥并转换为base64格式
        KeyPair keyPair = RsaUtils.generateKeyPair();
        rsaPublicKey = (RSAPublicKey) keyPair.getPublic();
        rsaPrivateKey = (RSAPrivateKey) keyPair.getPrivate();
        String rsaPublicBase64 = RsaUtils.encodeExponent(rsaPublicKey);
        sendPublicKey(new PublicKeyRequestBody(RsaUtils.encodeModulus(rsaPublicKey), rsaPublicBase64));
    }

    private void sendPublicKey(PublicKeyRequestBody body) {
        ((VideoPlayPresenter) presenter).requestVideoKey(body);
    }

    private void requestVideoList(String pageOp) {
        // Reads the account's tenant type, which defaults to 1 when unset. Type 0 pages through
        // loadVideoPage and every other value through loadCloudVideoPage, with pageOp "default" on
        // refresh and "next" on load more.
        Integer tenanType = (Integer) SharedPrefs.getAccountValue("LOGINER_TENANTTYPE", Integer.valueOf(1));
        if (tenanType.intValue() == 0) {
            ((VideoPlayPresenter) presenter).loadVideoPage(new VideoListRequestBody(pageNo, pageOp));//参数pageNo和pageOp
        } else {
            ((VideoPlayPresenter) presenter).loadCloudVideoPage(new VideoListRequestBody(pageNo, pageOp));
        }

    }

    private void loadRecentVideos() {
        ((VideoPlayPresenter) presenter).loadVideoList();
    }

    /**
     * allTabSelected tells the presenter which tab was shown when the snapshot was taken.
     */
    private void uploadSnapshot(boolean allTabSelected, VideoListResponseBodyRow row, Bitmap bitmap) {
        ((VideoPlayPresenter) presenter).uploadCover(allTabSelected, row, bitmap);
    }

    @Override
    protected void initListener() {//点击控件监听
        super.initListener();
        mRecVideoPlayActVideoListShow.setOnRefreshListener(this);//下拉刷新
        mRecVideoPlayActVideoListShow.setOnLoadMoreListener(this);//上拉加载
        // The talk image uses touch rather than click so that holding it down can drive
        // push-to-talk.
        mImgStartTalk.setOnTouchListener((view, event) -> onTalkTouch(view, event));
        mBtPlay.setOnClickListener(view -> onPlayClicked(view));
    }

    /**
     * Push-to-talk: DOWN turns the talk status on and shows the pressed image, and UP turns it
     * off. Returning true consumes every event, so the rest of the gesture keeps coming to this
     * listener.
     */
    private boolean onTalkTouch(View view, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                int idDown = view.getId();
                if (idDown == R.id.start_talk) {
                    mImgStartTalk.setImageResource(R.drawable.half_duplex2);
                    if (realPlayer != null) {
                        realPlayer.setTalkStatus(true);
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
                int idUp = view.getId();
                if (idUp == R.id.start_talk) {
                    mImgStartTalk.setImageResource(R.drawable.half_duplex1);
                    if (realPlayer != null) {
                        realPlayer.setTalkStatus(false);
                    }
                }
                break;
        }
        return true;
    }

    private void onPlayClicked(View view) {
        // The user accepts playing without a network. channelSelected makes every later
        // checkNetworkUnavailable call return false, and the verify-code request is then the same
        // one a tap sends.
        channelSelected = true;
        mLlPlay.setVisibility(View.GONE);
        requestTalkKey(clickedVideo.getChannelId());
    }


    @Override
    public void onRefresh() {
        // The shown tab is read from the enabled flags, and only that tab's cache is cleared
        // before reloading it.
        pageNo = 1;
        if (mTvVideoPlayActAll.isEnabled() == false && mTvVideoPlayActRecentlyBrowse.isEnabled() == true) {
            allRows.clear();//视频列表
            requestVideoList("default");
        } else if (mTvVideoPlayActRecentlyBrowse.isEnabled() == false && mTvVideoPlayActAll.isEnabled() == true) {
            recentRows.clear();
            loadRecentVideos();
        }
    }

    @Override
    public void onLoadMore() {
        // Always asks for the next page of the All list. The recent tab sets noMore when it loads,
        // so load-more does not normally fire there.
        pageNo++;
        requestVideoList("next");
    }

    @Override
    public void showVideoKey(boolean success, VideoKeyResponseBody data) {
        if (success) {
            // The app key and token may arrive RSA-encrypted; initEzopenSdk decrypts them when
            // isEncrypt is "1".
            initEzopenSdk(data.getAppKey(), data.getEzvizToken(), data.getIsEncrypt());
        } else {
            showWarningToast(R.string.ym_video_key_fail);
        }
    }

    @Override
    public void showVerifyCode(boolean success, VideoVerifyCodeResponseBody data) {

        if (success) {
            String isEncrypt = data.getIsEncrypt();
            String validateCode = data.getValidateCode();
            // The code arrives RSA-encrypted only when isEncrypt is exactly "1"; otherwise it is
            // used as received, as initEzopenSdk does with the key. onItemClick clears verifyCode
            // beforehand, so a failed response still reaches onVerifyCodeReady with null.
            if (TextUtils.equals(isEncrypt, "1")) {
                verifyCode = RsaUtils.decryptString(validateCode, rsaPrivateKey);
            } else {
                verifyCode = validateCode;
            }
        }

        onVerifyCodeReady(verifyCode);
    }

    @Override
    public void showVideoPage(boolean success, HikPageResponseBody<VideoListResponseBodyRow> data) {
        if (success) {
            List<VideoListResponseBodyRow> datas = data.getRows();//接口返回数据集合
            // containsAll compares with the rows' equals. A replay of the cache from a tab switch
            // is fully contained and adds nothing, while a page that overlaps only partly is
            // appended whole, overlaps included.
            if (!allRows.containsAll(datas)) {
                allRows.addAll(datas);//追加
            }
            videoListAdapter.setPageData(data.getPageNo(), datas);
            // Passes page number and total so LRecyclerView can track paging; a last page also
            // turns load-more off.
            mRecVideoPlayActVideoListShow.refreshComplete(data.getPageNo(), data.getTotal(), true);
            if (data.isLastPage()) {
                mRecVideoPlayActVideoListShow.setNoMore(true);
            }
        } else {
            mRecVideoPlayActVideoListShow.refreshComplete();
        }
    }

    @Override
    public void showVideoList(boolean success, List<VideoListResponseBodyRow> data) {
        // The recent list is not paged: the whole cached list is shown and load-more is switched
        // off.
        mRecVideoPlayActVideoListShow.refreshComplete();
        if (success) {
            if (!recentRows.containsAll(data)) {
                recentRows.addAll(data);
            }
            videoListAdapter.setData(recentRows);
            mRecVideoPlayActVideoListShow.setNoMore(true);
        }
    }

    @Override
    public void onVideoRowUpdated(VideoListResponseBodyRow oldRow, VideoListResponseBodyRow row) {
        // The adapter swaps the old row object for the new one the presenter sends back.
        videoListAdapter.replaceItem(oldRow, row);
    }

    @Override
    public void onItemClick(View view, int pos, VideoListResponseBodyRow data, RecyclerView.ViewHolder holder, Object tag) {
    }

    // A tap on a card arrives here (BaseViewHolder hands taps to onItemLongClick), so the tap
    // handler lives in this method.
    @Override
    public void onItemLongClick(View view, int pos, VideoListResponseBodyRow data, RecyclerView.ViewHolder holder, Object tag) {
        // The row is highlighted and remembered at once, but it only becomes selectedVideo when
        // the verify code returns.
        videoListAdapter.setSelectedPosition(pos);
        clickedVideo = data;
        if (verifyCode != null) {
            verifyCode = null;
        }
        mTvVideoPlayActVideoName.setText(StringUtils.emptyIfNull(data.getChannelName()));
        // Offline with no earlier confirmation, the play prompt is shown instead of a request, and
        // any playing stream has already been stopped by checkNetworkUnavailable.
        if (checkNetworkUnavailable()) {
            mLlPlay.setVisibility(View.VISIBLE);
        } else {
            requestTalkKey(clickedVideo.getChannelId());
        }
    }

    /**
     * Sends a fresh public key with the channel id so the verify code can come back encrypted.
     * Exponent and modulus are the Base64 (NO_WRAP) of BigInteger.toByteArray, which is big-endian
     * two's complement; an exponent of 65537 gives bytes 01 00 01 and the text "AQAB".
     */
    private void requestTalkKey(String channelId) {
        KeyPair keyPair = RsaUtils.generateKeyPair();
        rsaPublicKey = (RSAPublicKey) keyPair.getPublic();
        rsaPrivateKey = (RSAPrivateKey) keyPair.getPrivate();
        // 获取公钥并转换为base64格式
        BigInteger publicExponent = rsaPublicKey.getPublicExponent();
        BigInteger modulus = rsaPublicKey.getModulus();
        String encodePublicExponent = Base64.encodeToString(publicExponent.toByteArray(), Base64.NO_WRAP);
        String encodeMmodulus = Base64.encodeToString(modulus.toByteArray(), Base64.NO_WRAP);
        ((VideoPlayPresenter) presenter).requestVerifyCode(channelId, new PublicKeyRequestBody(encodeMmodulus, encodePublicExponent));
    }

    /**
     * The snapshot is taken 2 s after the player reaches onLoading, on the main thread through
     * mainHandler, and only while the activity is alive and an EZPlayer exists.
     */
    private void onVerifyCodeReady(String verifyCode) {

        // selectedVideo changes to the clicked row only once the verify code has come back. The
        // full-screen PTZ panel is bound to one camera, so the next one is made for this row.
        selectedVideo = clickedVideo;
        horizontalPtz = null;
        startRealPlay(verifyCode, selectedVideo, new ResultCallback() {
            @Override
            public void onSuccess(Object o) {
                VideoListResponseBodyRow row = (VideoListResponseBodyRow) o;
                // 延迟截图
                mainHandler.postDelayed(() -> captureSnapshot(row), 2 * 1000);
            }

            private void captureSnapshot(VideoListResponseBodyRow row) {
                // The tab is read at capture time, so switching tabs during the 2 s delay changes
                // what is sent with the upload.
                boolean allTabSelected = !mTvVideoPlayActAll.isEnabled() && mTvVideoPlayActRecentlyBrowse.isEnabled();
                EZPlayer ezPlayer = realPlayer.getPlayer();
                if (ezPlayer != null && !isDestroyed()) {
                    Bitmap bitmap = ezPlayer.capturePicture();
                    //上传到后台
                    uploadSnapshot(allTabSelected, row, bitmap);
                }
            }

            @Override
            public void onError(Object o) {

            }
        });
    }

    /**
     * Returns true only when there is no network and the user has not confirmed playing offline.
     * As a side effect, a playing stream is stopped and the play prompt and play icon are shown.
     */
    private boolean checkNetworkUnavailable() {
        if (!NetworkUtils.isNetworkAvailable(getApplicationContext()) && !channelSelected) {
            if (playState == PLAY_STATUS_PLAYING) {
                mLlPlay.setVisibility(View.VISIBLE);
                mImgVideoPlayActPlayAndStop.setImageResource(R.drawable.ym_video_play);
                postLoadingVisibility(View.GONE);
                stopRealPlay();
            }
            return true;
        }
        return false;
    }

    @Override
    public void onClick(View view) {
        // Dispatches every bound control by view id, and most branches refuse to act while nothing
        // is playing.
        int id = view.getId();
        if (id == R.id.img_video_play_act_play_and_stop) {
            // Starting needs a selected camera. Stopping shows the big play button again and
            // routes to stopPlayback or stopRealPlay by mode.
            if (playState != PLAY_STATUS_PLAYING) {
                if (selectedVideo != null) {
                    playState = PLAY_STATUS_PLAYING;
                    startPlayBtn.setVisibility(View.GONE);
                    mImgVideoPlayActPlayAndStop.setImageResource(R.drawable.ym_video_play_stop);
                    postLoadingVisibility(View.VISIBLE);
                    // The state and icons switch to playing at once. Live mode restarts the
                    // stream; playback mode restarts the record from where stopPlayback left it.
                    if (isPlayback == false) {
                        this.resumePlay();
                    } else {
                        startPlaybackFile();
                    }
                } else {
                    showWarningToast(R.string.ym_video_choose_video_prompt);
                }
            } else {
                startPlayBtn.setVisibility(View.VISIBLE);
                mImgVideoPlayActPlayAndStop.setImageResource(R.drawable.ym_video_play);
                postLoadingVisibility(View.GONE);
                if (isPlayback) {
                    stopPlayback();
                } else {
                    stopRealPlay();
                }
            }
        } else if (id == R.id.loading_play_btn) {
            // The big play button always starts live play with the stored verifyCode, building a
            // new PlayerManager.
            if (selectedVideo != null) {
                startPlayBtn.setVisibility(View.GONE);
                startRealPlay(verifyCode, selectedVideo, null);
            } else {
                showWarningToast(R.string.ym_video_choose_video_prompt);
            }
        } else if (id == R.id.img_video_play_act_voice) {
            // The voice toggle needs a player that is playing, and it flips voiceOn together with
            // its icon.
            if (realPlayer == null) {
                return;
            }
            if (playState != PLAY_STATUS_PLAYING) {
                showWarningToast(R.string.video_real_not_start);
                return;
            }
            if (voiceOn == true) {
                voiceOn = false;
                mImgVideoPlayActVoice.setImageResource(R.drawable.ym_video_not_voice);
                realPlayer.closeSound();
            } else {
                voiceOn = true;
                mImgVideoPlayActVoice.setImageResource(R.drawable.ym_video_voice);
                realPlayer.openSound();
            }
        } else if (id == R.id.tv_video_play_act_play_pattern) {//视频清晰度
            // The dialog only exists after onQualityList, so before the first quality list arrives
            // a warning is shown instead.
            if (qualityDialog == null || qualityDialog.getQualityList() == null || qualityDialog.getQualityList().size() == 0) {
                showWarningToast(R.string.video_not_get_level);
                return;
            }
            qualityDialog.show(mTvVideoPlayActPlayPattern);

        } else if (id == R.id.tv_video_play_act_capture || id == R.id.img_video_play_act_full_screen_capture) {
            startCapture();
        } else if (id == R.id.tv_video_play_act_ptz) {
            startVerticalPtz();
        } else if (id == R.id.tv_video_play_act_recording || id == R.id.img_video_play_act_full_screen_recording) {
            startRecording();
        } else if (id == R.id.tv_video_play_act_playback) {
            if (selectedVideo != null) {
                toggleBackPlay(selectedVideo);
            } else {
                showWarningToast(R.string.ym_video_choose_video_prompt);
            }
        } else if (id == R.id.tv_video_play_act_all) {
            // When the All cache is filled, it is replayed through showVideoPage as a synthetic
            // page carrying the current pageNo, so nothing is reloaded.
            mTvVideoPlayActAll.setEnabled(false);
            mTvVideoPlayActRecentlyBrowse.setEnabled(true);
            mTvVideoPlayActAll.setTextSize(TypedValue.COMPLEX_UNIT_DIP, AppUtils.getIntValue(R.dimen.ym_basicres_large_text));
            mTvVideoPlayActAll.setTextColor(AppUtils.getColor(R.color.ym_basicres_black));
            mTvVideoPlayActRecentlyBrowse.setTextSize(TypedValue.COMPLEX_UNIT_DIP, AppUtils.getIntValue(R.dimen.ym_basicres_normal_text));
            mTvVideoPlayActRecentlyBrowse.setTextColor(AppUtils.getColor(R.color.ym_basicres_black_70));
            if (allRows.isEmpty()) {
                mRecVideoPlayActVideoListShow.refresh();
            } else {
                HikPageResponseBody<VideoListResponseBodyRow> d = new HikPageResponseBody<>();
                d.setPageNo(pageNo);
                d.setRows(allRows);
                showVideoPage(true, d);
            }
        } else if (id == R.id.tv_video_play_act_recently_browse) {
            // The recent cache is replayed through showVideoList when filled, otherwise the list
            // refreshes and onRefresh loads it.
            mTvVideoPlayActRecentlyBrowse.setEnabled(false);
            mTvVideoPlayActAll.setEnabled(true);
            mTvVideoPlayActRecentlyBrowse.setTextSize(TypedValue.COMPLEX_UNIT_DIP, AppUtils.getIntValue(R.dimen.ym_basicres_large_text));
            mTvVideoPlayActRecentlyBrowse.setTextColor(AppUtils.getColor(R.color.ym_basicres_black));
            mTvVideoPlayActAll.setTextSize(TypedValue.COMPLEX_UNIT_DIP, AppUtils.getIntValue(R.dimen.ym_basicres_normal_text));
            mTvVideoPlayActAll.setTextColor(AppUtils.getColor(R.color.ym_basicres_black_70));
            if (recentRows.isEmpty()) {
                mRecVideoPlayActVideoListShow.refresh();
            } else {
                showVideoList(true, recentRows);
            }
        } else if (id == R.id.tv_video_play_act_talk) {
            onTalkClicked();
        } else if (id == R.id.img_video_play_act_back) {
            // In landscape the back button turns the screen to portrait instead of closing the
            // activity.
            if (configuration == null || configuration.orientation == Configuration.ORIENTATION_PORTRAIT) {
                finish();
            } else {
                talkController.setPortrait();
            }
        } else if (id == R.id.talk_close_btn) {
            stopTalk();
        } else if (id == R.id.img_video_play_act_full_screen_ptz) {
            if (playState != PLAY_STATUS_PLAYING) {
                showErrorToast(getString(R.string.video_real_not_start));
                return;
            }
            // The panel is built lazily for the selected camera, and onVerifyCodeReady drops it so
            // the next camera gets its own.
            if (horizontalPtz == null) {
                horizontalPtz = new UI_HorizontalPTZ(this, parentView, selectedVideo);
            }
            if (horizontalPtz.ptzActive) {
                horizontalPtz.exitPtzMode();
                showInfoToast(R.string.video_stop_ptz);
            } else {
                // Until VideoPrefs.loadCheckState returns true, the help view is shown on top
                // instead of entering PTZ mode.
                if (!VideoPrefs.loadCheckState(this)) {
                    video_ptz_help.setVisibility(View.VISIBLE);
                    video_ptz_help.bringToFront();
                } else {
                    showInfoToast(R.string.video_start_ptz);
                    horizontalPtz.enterPtzMode();
                }
            }
        } else if (id == R.id.img_video_play_act_full_screen_talk) {
            if (playState != PLAY_STATUS_PLAYING) {
                showWarningToast(R.string.video_real_not_start);
                return;
            }
            // A null capability means device details were not loaded, which is reported apart from
            // a device that cannot talk.
            if (realPlayer != null && realPlayer.getTalkbackCapability() == null) {
                showWarningToast(R.string.video_select_detail_error);
                return;
            }
            if (realPlayer != null && realPlayer.getTalkbackCapability() == EZConstants.EZTalkbackCapability.EZTalkbackNoSupport) {
                showWarningToast(R.string.video_not_support_talk);
            } else {
                if (isTalking) {
                    stopTalk();
                } else {
                    // Half-duplex talk is started in portrait. The orientation is requested,
                    // written into the stored configuration (a copy of the current one when the
                    // screen has not turned yet), applied and locked. resetTalkButtons unlocks it
                    // when the half-duplex talk ends.
                    if (realPlayer != null && realPlayer.getTalkbackCapability() == EZConstants.EZTalkbackCapability.EZTalkbackHalfDuplex) {
                        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                        if (configuration == null) {
                            configuration = new Configuration(getResources().getConfiguration());
                        }
                        configuration.orientation = Configuration.ORIENTATION_PORTRAIT;
                        applyOrientationLayout(configuration);
                        talkController.setPortrait();
                        talkController.pause();
                    }
                    startTalk();
                }
            }
        }
    }

    private void toggleBackPlay(VideoListResponseBodyRow row) {
        // Entering playback needs live play: live is stopped, and BackPlayFrg slides in with the
        // row serialized under "DeviceObj". PTZ, talk and quality controls are hidden, and
        // recording moves to the portrait button. Leaving removes the fragment and restarts live
        // play with the stored verifyCode.
        FragmentTransaction t = getSupportFragmentManager().beginTransaction();
        if (!isPlayback) {
            if (playState != PLAY_STATUS_PLAYING) {
                showErrorToast(getString(R.string.video_real_not_start));
                return;
            }
            this.stopRealPlay();
            isPlayback = !isPlayback;
            frameLayout.setVisibility(View.VISIBLE);
            backPlayFragment = new BackPlayFrg();//搜索和回放
            Bundle bundle = new Bundle();
            bundle.putSerializable("DeviceObj", row);
            backPlayFragment.setArguments(bundle);
            t.setCustomAnimations(R.anim.slide_in_bottom, 0);
            // commitAllowingStateLoss lets the transaction commit even after the state has been
            // saved, instead of throwing.
            t.add(R.id.frameLayout, backPlayFragment).commitAllowingStateLoss();
            mTvVideoPlayActPlayback.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_48_replay_c, 0, 0);
            mTvVideoPlayActPtz.setVisibility(View.GONE);
            mTvVideoPlayActTalk.setVisibility(View.GONE);
            mTvVideoPlayActRecording.setVisibility(View.VISIBLE);
            mTvVideoPlayActPlayPattern.setVisibility(View.GONE);
            mImgVideoPlayActRecording.setVisibility(View.GONE);
        } else {
            isPlayback = !isPlayback;
            if (backPlayFragment != null) {
                t.setCustomAnimations(0, R.anim.slide_out_bottom);
                t.remove(backPlayFragment).commitAllowingStateLoss();//删除掉BackPlayFrg
            }
            mTvVideoPlayActPlayback.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_48_replay_b, 0, 0);
            mTvVideoPlayActPtz.setVisibility(View.VISIBLE);
            mTvVideoPlayActTalk.setVisibility(View.VISIBLE);
            mTvVideoPlayActRecording.setVisibility(View.GONE);
            mTvVideoPlayActPlayPattern.setVisibility(View.VISIBLE);
            // The container is hidden 1 s later so it stays visible while the slide_out_bottom
            // animation runs inside it.
            mainHandler.postDelayed(this::hideFrame, 1000);
            mImgVideoPlayActRecording.setVisibility(View.VISIBLE);
            this.startRealPlay(verifyCode, selectedVideo, null);
        }
    }

    private void hideFrame() {
        frameLayout.setVisibility(View.GONE);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Besides this, only a half-duplex talk started before any turn assigns configuration.
        // resumePlay and the back button read it.
        this.configuration = newConfig;
        if (yuzhidianUi != null) {
            yuzhidianUi.setConfiguration(newConfig);
        }
        // Display metrics are read again because width and height swap with the turn.
        getWindow().getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        applyOrientationLayout(newConfig);
    }

    /**
     * Open popups are hidden for any orientation. Landscape fills the screen with the player, sets
     * the fullscreen flag and hides the bottom panel. Portrait leaves horizontal PTZ and gives the
     * player container 200dp. Any other orientation value only hides the popups.
     */
    private void applyOrientationLayout(Configuration configuration) {
        if (qualityDialog != null) {
            qualityDialog.hide();
        }
        if (verticalPtz != null) {
            verticalPtz.hide();
        }
        if (configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            if (verticalPtz != null) {
                verticalPtz.hide();
            }
            // The full-screen PTZ, talk and quality controls belong to live play, so playback mode
            // keeps them hidden.
            if (!this.isPlayback) {
                mImgVideoPlayActFullScreenPtz.setVisibility(View.VISIBLE);
                mImgVideoPlayActFullScreenTalk.setVisibility(View.VISIBLE);
                mTvVideoPlayActPlayPattern.setVisibility(View.VISIBLE);
            } else {
                mImgVideoPlayActFullScreenPtz.setVisibility(View.GONE);
                mImgVideoPlayActFullScreenTalk.setVisibility(View.GONE);
                mTvVideoPlayActPlayPattern.setVisibility(View.GONE);
            }
            mImgVideoPlayActRecording.setVisibility(View.VISIBLE);
            mImgVideoPlayActFullScreenCapture.setVisibility(View.VISIBLE);
            ViewGroup.LayoutParams paramsRealTop = realplay_play_rl.getLayoutParams();
            paramsRealTop.height = ViewGroup.LayoutParams.MATCH_PARENT;
            paramsRealTop.width = ViewGroup.LayoutParams.MATCH_PARENT;
            realplay_play_rl.setLayoutParams(paramsRealTop);
            ViewGroup.LayoutParams params = mRealPlaySv.getLayoutParams();
            params.height = ViewGroup.LayoutParams.MATCH_PARENT;
            params.width = ViewGroup.LayoutParams.MATCH_PARENT;
            mRealPlaySv.setLayoutParams(params);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);//Activity显示状态隐藏状态栏
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
            videoPlayPortraitBottom.setVisibility(View.GONE);
        } else if (configuration.orientation == Configuration.ORIENTATION_PORTRAIT) {
            if (horizontalPtz != null) {
                horizontalPtz.exitPtzMode();
            }
            mImgVideoPlayActFullScreenPtz.setVisibility(View.GONE);
            mImgVideoPlayActFullScreenCapture.setVisibility(View.GONE);
            mImgVideoPlayActFullScreenTalk.setVisibility(View.GONE);
            if (!isPlayback) {
                mImgVideoPlayActRecording.setVisibility(View.VISIBLE);
            } else {
                mImgVideoPlayActRecording.setVisibility(View.GONE);
            }
            ViewGroup.LayoutParams paramsRealTop = realplay_play_rl.getLayoutParams();
            // The surface keeps its MATCH_PARENT params from landscape and so fills this 200dp
            // container.
            paramsRealTop.height = ScreenUtils.dp2px(this, 200);
            paramsRealTop.width = ViewGroup.LayoutParams.MATCH_PARENT;
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);//Activity显示状态栏
            videoPlayPortraitBottom.setVisibility(View.VISIBLE);
        }
    }

    private void initEzopenSdk(String openSDKKey, String token, String isEncrypt) {

        // Key and token are decrypted with the current private key only when isEncrypt is exactly
        // "1"; otherwise they are used as received.
        if (TextUtils.equals(isEncrypt, "1")) {
            openSDKKey = RsaUtils.decryptString(openSDKKey, rsaPrivateKey);
            token = RsaUtils.decryptString(token, rsaPrivateKey);
        }

        // initLib takes the application context and must run before getInstance. A null instance
        // after it only produces a warning, and the token is not set.
        EZOpenSDK.initLib(BaseApp.getInstance(), openSDKKey);
        EZOpenSDK openSDK = EZOpenSDK.getInstance();
        EZOpenSDK.showSDKLog(true);
        if (openSDK != null) {
            openSDK.setAccessToken(token);
        } else {
            showWarningToast(R.string.ym_video_init_fail_prompt);
        }
    }

    /**
     * Full-duplex talk toggles on each press. Half duplex pins portrait and pauses orientation
     * tracking before starting, and it is stopped from the talk close button. Capabilities are
     * only checked while playing.
     */
    private void onTalkClicked() {
        if (playState == PLAY_STATUS_PLAYING && realPlayer != null) {
            if (realPlayer.getTalkbackCapability() == null) {
                showWarningToast(R.string.video_select_detail_error);
            } else {
                if (realPlayer.getTalkbackCapability() == EZConstants.EZTalkbackCapability.EZTalkbackNoSupport) {
                    showWarningToast(R.string.video_not_support_talk);
                } else if (realPlayer.getTalkbackCapability() == EZConstants.EZTalkbackCapability.EZTalkbackFullDuplex) {
                    if (!isTalking) {
                        startTalk();
                    } else {
                        stopTalk();
                    }
                } else if (realPlayer.getTalkbackCapability() == EZConstants.EZTalkbackCapability.EZTalkbackHalfDuplex) {
                    talkController.setPortrait();
                    talkController.pause();
                    startTalk();
                }
            }
        } else {
            showWarningToast(R.string.video_real_not_start);
        }
    }

    private void startTalk() {
        ToastUtil.show("正在打开对讲...");
        // Both talk buttons stay disabled until realPlayHandler reports the start; the success or
        // failure case re-enables them.
        mImgVideoPlayActFullScreenTalk.setClickable(false);
        mTvVideoPlayActTalk.setClickable(false);
        if (realPlayer != null) {
            realPlayer.startTalk();
        }
    }

    private void stopTalk() {
        // Buttons are reset before the stop request. The 10 s timer then forces an idle state if
        // MSG_VOICETALK_STOP_SUCCESS never arrives, and that message cancels the timer when it
        // does.
        ToastUtil.show("正在关闭对讲...");
        mImgVideoPlayActFullScreenTalk.setClickable(false);
        mTvVideoPlayActTalk.setClickable(false);
        resetTalkButtons();
        realPlayer.stopTalk();
        talkTimeoutTimer = new Timer();
        talkTimeoutTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                // The task runs on the Timer thread, so the view updates are posted to the main
                // thread.
                mainHandler.post(this::onTimeout);
            }

            private void onTimeout() {
                isTalking = false;
                mImgVideoPlayActFullScreenTalk.setClickable(true);
                mTvVideoPlayActTalk.setClickable(true);
                hideLoading();
                showInfoToast(R.string.video_talk_close_success);
            }
        }, MSG_TALK_TIMEOUT);
    }

    private void startCapture() {
        if (playState != PLAY_STATUS_PLAYING) {
            showToast(getString(R.string.video_real_not_start));
            return;
        }
        if (realPlayer != null) {
            // The file name comes from the selected camera's serial, or from a fixed digit string
            // when the serial is empty. One name yields both a picture path and a gallery
            // thumbnail path.
            String name = FilePaths.buildTimestampName(
                    !TextUtils.isEmpty(selectedVideo.getDeviceSerial()) ?
                            selectedVideo.getDeviceSerial() : "123456789");
            this.snapshotPath = FilePaths.capturePicturePath(name, true);
            this.snapshotFileName = FilePaths.galleryThumbnailPath(name, true);
            realPlayer.capturePicture(snapshotPath, snapshotFileName, new StringCallback() {
                @Override
                public void onSuccess(String s) {
                    // On success the captured picture opens in the graffiti editor, and the edited
                    // file comes back through onActivityResult.
                    captureTime = new Date().getTime();
                    GraffitiActivity.GraffitiParams graffitiParams = new GraffitiActivity.GraffitiParams();
                    graffitiParams.mImagePath = snapshotPath;
                    graffitiParams.mIsDrawableOutside = false;
                    GraffitiActivity.startActivityForResult(getActivity(), graffitiParams, REQUEST_GRAFFITI);
                    showMessage(s);
                }

                @Override
                public void onError(String s) {
                    showToast(s);
                }
            });
        } else {
            showWarningToast(R.string.ym_basiclib_operate_fail_prompt);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 更新相册
        if (requestCode == REQUEST_GRAFFITI && resultCode == RESULT_OK) {
            MediaScannerConnection.scanFile(this, new String[]{
                            data.getStringExtra("key_image_path")},
                    new String[]{"image/jpeg"},
                    VideoPlayActivity::onMediaScanned);
        }
    }

    private void startVerticalPtz() {
        if (playState != PLAY_STATUS_PLAYING) {
            showWarningToast(R.string.video_real_not_start);
            return;
        }
        if (realPlayer != null) {
            // A new vertical PTZ panel is built on each press when the playing device supports
            // PTZ.
            if (realPlayer.deviceInfo.isSupportPTZ()) {
                verticalPtz = new UI_VerticalPTZ(this, parentView, selectedVideo);
                verticalPtz.show();
            } else {
                showNoticeToast(R.string.video_not_support_pte);
            }
        }
    }

    /**
     * The requested orientation is locked to the last known configuration, and a null
     * configuration leaves it unchanged. The stream then restarts on the existing PlayerManager,
     * either live or from the playback file.
     */
    private void resumePlay() {
        if (configuration != null) {
            if (configuration.orientation == Configuration.ORIENTATION_PORTRAIT) {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            } else if (configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            } else {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
            }
        }
        mImgVideoPlayActPlayAndStop.setImageResource(R.drawable.ym_video_play_stop);
        if (isPlayback) {
            startPlaybackFile();
        } else {
            realPlayer.startRealPlay();
        }
    }

    private void startRealPlay(String verifyCode, VideoListResponseBodyRow deviceInfo, ResultCallback callback) {
        // Without a device nothing happens. Otherwise any earlier player is stopped, the surface
        // and loading view are shown, a new presets UI and PlayerManager are built, and isTalking
        // is cleared. After a 500 ms sleep the player is started with the verify code, serial and
        // channel.
        if (deviceInfo == null) {
            return;
        }
        if (realPlayer != null) {
            stopRealPlay();
        }
        if (!mRealPlaySv.isShown()) {
            mRealPlaySv.setVisibility(View.VISIBLE);
        }
        postLoadingVisibility(View.VISIBLE);
        yuzhidianUi = new UI_yuzhidian(this, parentView, deviceInfo);
        isTalking = false;
        realPlayer = new PlayerManager(realPlayHandler, BaseApp.getInstance());
        realPlayer.setSurfaceView(mRealPlaySv);//surfaceView组件
        realPlayer.setContext(BaseApp.getInstance());
        SystemClock.sleep(500);
        realPlayer.startPlay(verifyCode, deviceInfo.getDeviceSerial(), deviceInfo.getChannelNo(), new VideoQualityCallback() {
            @Override
            public void onLoading() {
                // 恢复播放
                resumePlay();
                if (callback != null) {
                    callback.onSuccess(deviceInfo);
                }
            }

            @Override
            public void onQualityList(ArrayList<EZVideoQualityInfo> qualities, EZConstants.EZVideoLevel level) {
                // 获取清晰度成功
                ArrayList<EZVideoQualityInfo> qualitiesAscend = new ArrayList<EZVideoQualityInfo>();
                // The list is copied in reverse order, so [A, B, C] becomes [C, B, A] before it
                // reaches the dialog.
                for (int i = qualities.size() - 1; i >= 0; i--) {
                    qualitiesAscend.add(qualities.get(i));
                }

                // The dialog is rebuilt for every play, so quality choices always refer to the
                // selected camera's serial and channel.
                qualityDialog = new QualityDialog(getContext(), qualitiesAscend, selectedVideo.getDeviceSerial(), selectedVideo.getChannelNo(), qualityListener);
                qualityDialog.setVideoLevel(level);

                updateQualityText();//视频清晰度
            }

            @Override
            public void onQualityError(int errorCode, int getQulityFlag, String s) {
                if (callback != null) {
                    callback.onError(null);
                }
                // -404 errors are counted toward MAX_RETRY_TIME and shown only on the third. Any
                // other code warns at once, and both paths report onError to the caller.
                if (errorCode == -404) {
                    retryCount++;
                    if (retryCount == MAX_RETRY_TIME) {
                        mainHandler.post(() -> this.showSdkInitError());
                    }
                } else {
                    showWarningToast(R.string.ym_video_play_fail);
                }
            }

            // Runs on the main thread through mainHandler and restarts the count so three more
            // -404 errors are needed for the next toast.
            private void showSdkInitError() {
                retryCount = 0;
                showToast(getString(R.string.sdk_init_error));
            }
        });
    }

    private void updateQualityText() {
        if (qualityDialog == null) {
            return;
        }
        // Maps the dialog's selected level to a label. A level outside the four known ones leaves
        // the previous text in place.
        if (qualityDialog.getSelectedQuality().getVideoLevel() == EZConstants.EZVideoLevel.VIDEO_LEVEL_FLUNET.getVideoLevel()) {
            mTvVideoPlayActPlayPattern.setText(R.string.quality_flunet);
        } else if (qualityDialog.getSelectedQuality().getVideoLevel() == EZConstants.EZVideoLevel.VIDEO_LEVEL_BALANCED.getVideoLevel()) {
            mTvVideoPlayActPlayPattern.setText(R.string.quality_balanced);
        } else if (qualityDialog.getSelectedQuality().getVideoLevel() == EZConstants.EZVideoLevel.VIDEO_LEVEL_HD.getVideoLevel()) {
            mTvVideoPlayActPlayPattern.setText(R.string.quality_hd);
        } else if (qualityDialog.getSelectedQuality().getVideoLevel() == EZConstants.EZVideoLevel.VIDEO_LEVEL_SUPERCLEAR.getVideoLevel()) {
            mTvVideoPlayActPlayPattern.setText(R.string.quality_super);
        }
    }

    private void startPlaybackFile() {
        // Without a chosen file a toast is shown. With one, the loading view is shown, but
        // playback only restarts when osdTime is set, starting from that saved position instead of
        // the file's own start.
        if (cloudRecordFile == null && deviceRecordFile == null) {
            ToastUtil.show(R.string.ym_video_not_find_replay_file);
            return;
        }
        postLoadingVisibility(View.VISIBLE);
        if (isCloudPlayback) {
            if (cloudRecordFile != null && osdTime != null) {
                cloudRecordFile.setStartTime(osdTime);
                realPlayer.getPlayer().startPlayback(cloudRecordFile);
            }
        } else {
            if (deviceRecordFile != null && osdTime != null) {
                deviceRecordFile.setStartTime(osdTime);
                realPlayer.getPlayer().startPlayback(deviceRecordFile);
            }
        }
    }

    private void resetTalkButtons() {
        // Full duplex restores the idle icon and both buttons. Half duplex hides the talk panel
        // and resumes orientation tracking, and an unknown capability changes nothing.
        if (realPlayer != null && realPlayer.getTalkbackCapability() == EZConstants.EZTalkbackCapability.EZTalkbackFullDuplex) {
            mTvVideoPlayActTalk.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_48_duijiang_b, 0, 0);
            mImgVideoPlayActFullScreenTalk.setClickable(true);
            mTvVideoPlayActTalk.setClickable(true);
        } else if (realPlayer != null && realPlayer.getTalkbackCapability() == EZConstants.EZTalkbackCapability.EZTalkbackHalfDuplex) {
            mVwHalfTalk.setVisibility(View.GONE);
            talkController.resume();
        }
    }

    private void stopRealPlay() {
        // The state becomes STOP even without a player. With one, the stream stops first, then any
        // talk and recording are ended and the recording badge is hidden.
        playState = PLAY_STATUS_STOP;
        if (realPlayer == null) {
            return;
        }
        realPlayer.stopRealPlay();
        if (isTalking) {
            stopTalk();
        }
        if (realPlayer.isRecording) {
            realPlayer.stopRecord();
            mTvVideoPlayActRecording.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_48_luxiang_b, 0, 0);
            if (recordTimer != null) {
                recordTimer.cancel();
            }
            mRealPlayRecordLy.setVisibility(View.GONE);
        }
    }

    private void stopPlayback() {
        playState = PLAY_STATUS_STOP;
        if (realPlayer == null) {
            return;
        }
        // The OSD time is saved before stopping so the play button or onResume can continue from
        // the same moment.
        osdTime = realPlayer.getPlayer().getOSDTime();
        realPlayer.getPlayer().stopPlayback();
        if (realPlayer.isRecording) {
            realPlayer.stopRecord();
            mTvVideoPlayActRecording.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_48_luxiang_b, 0, 0);
            if (recordTimer != null) {
                recordTimer.cancel();
            }
            mRealPlayRecordLy.setVisibility(View.GONE);
        }

    }

    private void showTalkStarted() {
        // Full duplex re-enables both buttons and overrides the portrait icon with its own active
        // icon. Half duplex leaves the buttons disabled and slides in the push-to-talk panel.
        mImgVideoPlayActFullScreenTalk.setImageResource(R.drawable.ym_video_full_screen_talk_icon_sel);
        mTvVideoPlayActTalk.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.video_fullsc_talk2, 0, 0);
        if (realPlayer != null && realPlayer.getTalkbackCapability() == EZConstants.EZTalkbackCapability.EZTalkbackFullDuplex) {
            mImgVideoPlayActFullScreenTalk.setClickable(true);
            mTvVideoPlayActTalk.setClickable(true);
            mTvVideoPlayActTalk.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_48_duijiang_c, 0, 0);
        } else if (realPlayer != null && realPlayer.getTalkbackCapability() == EZConstants.EZTalkbackCapability.EZTalkbackHalfDuplex) {
            halfDuplexAnim.setDuration(500);
            mVwHalfTalk.startAnimation(halfDuplexAnim);
            mVwHalfTalk.setVisibility(View.VISIBLE);
        }
    }

    // 统计码流，结果目前未显示
    private void logStreamFlow() {
        if (realPlayer == null || realPlayer.getPlayer() == null) {
            return;
        }
        // Rate is the byte difference since the last tick, clamped to 0 when the counter goes
        // back. With 2,097,152 then 3,145,728 bytes, the text is "1024.00 k/s 3.00 Mb"; at
        // 1,048,576 bytes or less the total is shown as Kb.
        long current = realPlayer.getPlayer().getStreamFlow();
        long netSpeed = current - lastStreamFlow;
        netSpeed = netSpeed <= 0L ? 0L : netSpeed;
        float netSpeedKb = netSpeed / 1024.0F;
        String streamText = String.format("%.2f k/s ", netSpeedKb);
        this.lastStreamFlow = current;
        if (this.lastStreamFlow > (1024 * 1024)) {
            streamText += String.format("%.2f Mb", (float) lastStreamFlow / (1024F * 1024F));
        } else {
            streamText += String.format("%.2f Kb", (float) lastStreamFlow / 1024F);
        }
    }

    private void showPlayError(int errorCode) {
        // An unmapped code falls back to the unknown-reason string with the raw code appended. The
        // failure then stops play and hides the loading view.
        String errorMsg = ErrorMessages.getErrorMessage(errorCode);
        if (!isNotEmpty(errorMsg)) {//播放预览错误信息
            errorMsg = getString(R.string.ym_video_play_fail_unknow_season) + errorCode;
        }
        showToast(errorMsg);
        stopRealPlay();
        postLoadingVisibility(View.GONE);
    }

    private void beginRealPlayState() {
        // Every successful play opens sound, so the voice icon and voiceOn are reset to match.
        // Orientation tracking resumes, and touch zoom is attached once the surface is laid out.
        playState = PLAY_STATUS_PLAYING;
        postLoadingVisibility(View.GONE);
        voiceOn = true;
        mImgVideoPlayActVoice.setImageResource(R.drawable.ym_video_voice);
        realPlayer.openSound();
        talkController.resume();
        mRealPlaySv.setOnTouchListener(scaleTouchListener);
        mRealPlaySv.post(() -> applyScale());
    }

    private void applyScale() {
        // Runs posted to the surface so its width and height are known when the zoom bounds are
        // set.
        scaleTouchListener.setSacaleRect(3.0F, 0, 0, mRealPlaySv.getWidth(), mRealPlaySv.getHeight());
    }

    private void startRecording() {
        if (playState != PLAY_STATUS_PLAYING) {
            showErrorToast(getString(R.string.video_real_not_start));
            return;
        }
        if (realPlayer != null) {
            // Pressing again while recording stops the recording and resets the icon. The badge
            // and timer are cleared by the later stop paths, not here.
            if (realPlayer.isRecording) {
                realPlayer.stopRecord();
                mTvVideoPlayActRecording.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_48_luxiang_b, 0, 0);
            } else {
                realPlayer.setContext(getApplication());
                // File names come from clickedVideo's serial, which is the last tapped row even if
                // its verify code has not yet returned.
                String name = FilePaths.buildTimestampName(clickedVideo.getDeviceSerial());
                String recordPath = FilePaths.videoFilePath(name, true);
                String coverPath = FilePaths.thumbnailCachePath(name, true);
                realPlayer.startRecord(recordPath, coverPath, new PlayerCallback() {
                    @Override
                    public void onPlayStart() {
                        // The badge starts at "00:00". The first timer tick runs at once, so it
                        // shows "00:01" right away and then counts one per second.
                        recordSeconds = 0;
                        mRealPlayRecordTv.setText("00:00");
                        mRealPlayRecordLy.setVisibility(View.VISIBLE);
                        if (recordTimer != null) {
                            recordTimer.cancel();
                        }
                        recordTimer = new Timer();
                        recordTimer.schedule(new TimerTask() {
                            @Override
                            public void run() {
                                recordSeconds++;
                                mainHandler.post(this::refreshTime);
                            }

                            private void refreshTime() {
                                updateRecordTime();
                            }
                        }, 0, RECORD_TIMER_UNIT);
                        mTvVideoPlayActRecording.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_48_luxiang_c, 0, 0);
                    }

                    @Override
                    public void onPlayUrl(String url) {
                        // Failure or a URL message stops the badge timer, hides the badge and
                        // toasts the text; onPlayError takes the same path.
                        if (recordTimer != null) {
                            recordTimer.cancel();
                        }
                        mRealPlayRecordLy.setVisibility(View.GONE);
                        showErrorToast(url);
                    }

                    @Override
                    public void onPlayError(String message) {
                        onPlayUrl(message);
                    }
                });
            }
        }
    }

    private void updateRecordTime() {
        // Minutes wrap every hour, so 3725 seconds becomes 125 seconds and shows "02:05".
        int secondCount = recordSeconds % 3600;
        int minuteCount = secondCount / 60;
        int realSecondCount = secondCount % 60;
        String timeText = String.format(Locale.CHINA, "%02d:%02d", minuteCount, realSecondCount);
        mRealPlayRecordTv.setText(timeText);
    }

    private void postLoadingVisibility(int visibility) {
        // Posting lets Timer and SDK callback threads change the loading view, and the change
        // lands after work already queued on the main thread.
        mainHandler.post(() -> setLoadingVisibility(visibility));
    }

    private void setLoadingVisibility(int visibility) {
        mRealPlayLoadingRl.setVisibility(visibility);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {//wifi监听
        super.onCreate(savedInstanceState);
        // Views are bound here, and the Wi-Fi receiver is registered for state changes; onDestroy
        // unregisters it.
        ButterKnife.bind(this);
        wifiReceiver = new WifiBroadcastReceiver();
        IntentFilter wifiFilter = new IntentFilter();
        wifiFilter.addAction(WifiManager.WIFI_STATE_CHANGED_ACTION);
        registerReceiver(wifiReceiver, wifiFilter);
    }

    @Override
    public void onDeviceRecordSelected(EZDeviceRecordFile record) {
        // The file is stored even when null, which clears it for startPlaybackFile. Any recording
        // is stopped, a null record is reported, and otherwise the current playback is replaced by
        // this record.
        isCloudPlayback = false;
        deviceRecordFile = record;
        if (realPlayer.isRecording) {
            realPlayer.stopRecord();
            mRealPlayRecordLy.setVisibility(View.GONE);
            mTvVideoPlayActRecording.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_48_luxiang_b, 0, 0);
        }
        if (record == null) {
            showErrorToast("该时刻没有录像片段");
            return;
        }
        if (realPlayer != null) {
            realPlayer.getPlayer().stopPlayback();
            postLoadingVisibility(View.VISIBLE);
            realPlayer.getPlayer().startPlayback(record);
        }
    }

    @Override
    public void onCloudRecordSelected(EZCloudRecordFile record) {
        // Same as the device case, but the file is stored for cloud playback.
        isCloudPlayback = true;
        cloudRecordFile = record;
        if (realPlayer.isRecording) {
            realPlayer.stopRecord();
            mRealPlayRecordLy.setVisibility(View.GONE);
            mTvVideoPlayActRecording.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_48_luxiang_b, 0, 0);
        }
        if (record == null) {
            showErrorToast("该时刻没有录像片段");
            return;
        }
        if (realPlayer != null) {
            realPlayer.getPlayer().stopPlayback();
            postLoadingVisibility(View.VISIBLE);
            realPlayer.getPlayer().startPlayback(record);
        }
    }

    @Override
    public void showLoading() {
        // In playback mode, playback is stopped and both record files are forgotten, so
        // startPlaybackFile refuses until a new record is chosen.
        if (realPlayer != null && isPlayback) {
            realPlayer.getPlayer().stopPlayback();
            deviceRecordFile = null;
            cloudRecordFile = null;
        }
    }

    private static void onMediaScanned(String path, Uri uri) {
    }

    /**
     * Only Wi-Fi being switched off is handled. A missing extra reads as 0, which is
     * WIFI_STATE_DISABLING and is ignored. When another network is still up,
     * checkNetworkUnavailable does nothing.
     */
    public class WifiBroadcastReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            if (WifiManager.WIFI_STATE_CHANGED_ACTION.equals(intent.getAction())) {
                int wifiState = intent.getIntExtra(WifiManager.EXTRA_WIFI_STATE, 0);
                if (wifiState == WifiManager.WIFI_STATE_DISABLED) {
                    checkNetworkUnavailable();
                }
            }
        }

    }


}
