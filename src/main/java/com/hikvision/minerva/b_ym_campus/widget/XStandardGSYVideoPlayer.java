/*
 * A video player view built on GSYVideoPlayer's StandardGSYVideoPlayer that supplies its own
 * layout and icons and manages three extra tips: notWifiView, loadingErrorView and
 * changeToFlowView. The base class drives the UI through its changeUiTo* callbacks; the overrides
 * call super and then updateNotWifiTip, or hide the tip first while preparing and buffering, so
 * the tip follows mCurrentState. A connectivity receiver is registered on attach and removed on
 * detach, and onNetworkChanged updates the tips when it reports a new type. The cover is loaded by
 * URL and carried over to the full-screen player.
 */
package com.hikvision.minerva.b_ym_campus.widget;

import android.content.Context;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Handler;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.hikvision.minerva.b_ym_campus.R;
import com.shuyu.gsyvideoplayer.utils.CommonUtil;
import com.shuyu.gsyvideoplayer.utils.NetworkUtils;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;
import com.shuyu.gsyvideoplayer.video.base.GSYBaseVideoPlayer;

import java.io.File;

public class XStandardGSYVideoPlayer extends StandardGSYVideoPlayer {

    /**
     * Extra start button from the custom layout; it runs the same clickStartIcon as the base start
     * button.
     */
    private ImageView       startIcon;
    private TextView        notWifiView;
    private TextView        loadingErrorView;
    private TextView        changeToFlowView;
    /**
     * Kept so startWindowFullscreen can give the full-screen player the same cover.
     */
    private String          thumbUrl;
    private NetworkConnectChangedReceiver networkReceiver;

    public XStandardGSYVideoPlayer(Context context, Boolean fullFlag) {
        super(context, fullFlag);
    }

    public XStandardGSYVideoPlayer(Context context) {
        super(context);
    }

    public XStandardGSYVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void clickStartIcon() {
        super.clickStartIcon();
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
    }

    @Override
    public int getLayoutId() {
        // The base class inflates this layout during init, so every id looked up in init must
        // exist in it.
        return R.layout.ym_campus_layout_video;
    }

    @Override
    protected void init(Context context) {
        // super.init inflates the layout and binds base views such as mBackButton, so the lookups
        // below must come after it.
        super.init(context);
        startIcon = findViewById(R.id.iv_start);
        startIcon.setOnClickListener(view -> onStartIconClick(view));
        mBackButton.setImageResource(R.mipmap.ym_campus_icon_video_back);
        notWifiView = findViewById(R.id.tv_not_wifi);
        loadingErrorView = findViewById(R.id.tv_loading_error);
        changeToFlowView = findViewById(R.id.tv_change_to_flow);
    }

    private void onStartIconClick(View view) {
        clickStartIcon();
    }

    @Override
    protected boolean setUp(String url, boolean cacheWithPlay,
                            File cachePath, String title, boolean changeState) {
        // Icons and a 1500 ms auto-hide delay for the controls are applied on every setUp, before
        // the base class takes the source.
        setEnlargeImageRes(R.mipmap.ym_campus_ic_video_full);
        setShrinkImageRes(R.mipmap.ym_campus_ic_video_shrink);
        setDismissControlTime(1500);
        return super.setUp(url, cacheWithPlay, cachePath, title, changeState);
    }

    public void setThumbImageView(String thumbUrl) {
        this.thumbUrl = thumbUrl;
        // A new ImageView is built on each call and handed to the base class as the cover view.
        ImageView imageView = new ImageView(mContext);
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        // A null or empty thumbUrl loads ym_campus_bg_novideo directly; the same image serves as
        // placeholder and error image.
        Glide.with(mContext)
                .load(TextUtils.isEmpty(thumbUrl) ? R.mipmap.ym_campus_bg_novideo : thumbUrl)
                .asBitmap()
                .fitCenter()
                .placeholder(R.mipmap.ym_campus_bg_novideo)
                .error(R.mipmap.ym_campus_bg_novideo)
                .into(imageView);
        setThumbImageView(imageView);
    }

    @Override
    protected void updateStartImage() {
        // Playing hides the base start button and both tips; error shows a reload icon and
        // loadingErrorView; any other state shows the play icon and shows notWifiView unless a
        // network is available and Wi-Fi is connected.
        if (mStartButton instanceof ImageView) {
            ImageView imageView = (ImageView) mStartButton;
            if (mCurrentState == CURRENT_STATE_PLAYING) {
                imageView.setImageResource(R.mipmap.ym_campus_ic_video_stop);
                startIcon.setBackgroundResource(R.mipmap.ym_campus_ic_video_stop);
                imageView.setVisibility(View.GONE);
                notWifiView.setVisibility(View.GONE);
                loadingErrorView.setVisibility(View.GONE);
            } else if (mCurrentState == CURRENT_STATE_ERROR) {
                imageView.setImageResource(R.mipmap.ym_campus_icon_video_reload);
                startIcon.setBackgroundResource(R.mipmap.ym_campus_ic_video_stop);
                imageView.setVisibility(View.VISIBLE);
                notWifiView.setVisibility(View.GONE);
                loadingErrorView.setVisibility(View.VISIBLE);
            } else {
                imageView.setImageResource(R.mipmap.ym_campus_common_play);
                startIcon.setBackgroundResource(R.mipmap.ym_campus_ic_video_start);
                imageView.setVisibility(View.VISIBLE);
                if (NetworkUtils.isAvailable(mContext) && CommonUtil.isWifiConnected(getContext())) {
                    notWifiView.setVisibility(View.GONE);
                } else {
                    notWifiView.setVisibility(View.VISIBLE);
                }
                loadingErrorView.setVisibility(View.GONE);
            }
        }
    }

    private void updateNotWifiTip() {
        // Same tip rule as updateStartImage: hidden while playing or in error, otherwise shown
        // unless the device is on an available Wi-Fi connection.
        if (mCurrentState == CURRENT_STATE_PLAYING) {
            notWifiView.setVisibility(View.GONE);
        } else if (mCurrentState == CURRENT_STATE_ERROR) {
            notWifiView.setVisibility(View.GONE);
        } else {
            if (NetworkUtils.isAvailable(mContext) && CommonUtil.isWifiConnected(getContext())) {
                notWifiView.setVisibility(View.GONE);
            } else {
                notWifiView.setVisibility(View.VISIBLE);
            }
        }
    }
    @Override
    public GSYBaseVideoPlayer startWindowFullscreen(Context context, boolean actionBar, boolean statusBar) {
        // The base class returns a separate player for full screen; the cast expects it to be this
        // class, and copying thumbUrl gives it the same cover.
        GSYBaseVideoPlayer fullPlayer = super.startWindowFullscreen(context, actionBar, statusBar);
        if (null != fullPlayer) {
            ((XStandardGSYVideoPlayer) fullPlayer).setThumbImageView(thumbUrl);
        }
        return fullPlayer;
    }

    @Override
    protected void onClickUiToggle() {
        super.onClickUiToggle();
    }

    @Override
    protected void hideAllWidget() {
        super.hideAllWidget();
    }

    @Override
    protected void changeUiToNormal() {
        super.changeUiToNormal();
        // Runs after super so the tip reflects the state the base class has just set.
        updateNotWifiTip();

    }

    @Override
    protected void changeUiToPreparingShow() {
        // While preparing the tip is hidden before the base class updates the rest of the UI; the
        // buffering overrides below do the same.
        setViewShowState(notWifiView, GONE);
        super.changeUiToPreparingShow();
    }

    @Override
    protected void changeUiToPlayingShow() {
        super.changeUiToPlayingShow();
        updateNotWifiTip();

    }

    @Override
    protected void changeUiToPauseShow() {
        super.changeUiToPauseShow();
        updateNotWifiTip();

    }

    @Override
    protected void changeUiToError() {
        super.changeUiToError();
        updateNotWifiTip();

    }

    @Override
    protected void changeUiToCompleteShow() {
        super.changeUiToCompleteShow();
        updateNotWifiTip();

    }

    @Override
    protected void changeUiToPlayingBufferingShow() {
        setViewShowState(notWifiView, GONE);
        super.changeUiToPlayingBufferingShow();
    }

    @Override
    protected void changeUiToClear() {
        super.changeUiToClear();
    }

    @Override
    protected void changeUiToCompleteClear() {
        super.changeUiToCompleteClear();
        updateNotWifiTip();

    }

    @Override
    protected void changeUiToPauseClear() {
        super.changeUiToPauseClear();
    }

    @Override
    protected void changeUiToPlayingBufferingClear() {
        setViewShowState(notWifiView, GONE);
        super.changeUiToPlayingBufferingClear();
    }

    @Override
    protected void changeUiToPlayingClear() {
        super.changeUiToPlayingClear();
    }

    @Override
    protected void changeUiToPrepareingClear() {
        super.changeUiToPrepareingClear();
    }

    @Override
    protected void showWifiDialog() {

        // Playback starts at once whether or not a network is available, so the base class never
        // gets to show its Wi-Fi dialog.
        if (!NetworkUtils.isAvailable(mContext)) {
            startPlayLogic();
            return;
        }

        startPlayLogic();
    }

    @Override
    protected void onAttachedToWindow() {
        // A new receiver is registered on every attach and unregistered on detach, so attach and
        // detach must stay paired for each receiver to be released.
        registerNetworkReceiver();
        super.onAttachedToWindow();
    }

    @Override
    protected void onDetachedFromWindow() {
        try {
            // unregisterReceiver throws IllegalArgumentException for a receiver that is not
            // registered; it is swallowed here so detaching still reaches super.
            mContext.unregisterReceiver(networkReceiver);
        } catch (IllegalArgumentException e) {
            e.fillInStackTrace();
        }
        super.onDetachedFromWindow();
    }

    private void registerNetworkReceiver() {
        networkReceiver = new NetworkConnectChangedReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        mContext.registerReceiver(networkReceiver, filter);
        // onNetworkChanged receives the type string the receiver reports for each connectivity
        // change.
        networkReceiver.setCallback(type -> onNetworkChanged(type));
    }

    /**
     * Type "wifi" hides notWifiView; any other type shows it unless the player is playing or in
     * error, as updateNotWifiTip does.
     */
    private void onNetworkChanged(String type) {
        //wifi非提示
        if (type.equals("wifi")) {
            notWifiView.setVisibility(View.GONE);
        } else {
            if (mCurrentState == CURRENT_STATE_PLAYING) {
                notWifiView.setVisibility(View.GONE);
            } else if (mCurrentState == CURRENT_STATE_ERROR) {
                notWifiView.setVisibility(View.GONE);
            } else {
                notWifiView.setVisibility(View.VISIBLE);
            }
        }

        // Type "net" while the base start button is hidden shows changeToFlowView for 2000 ms; a
        // Handler on the calling thread's looper hides it again.
        if (type.equals("net") && mStartButton.getVisibility() != View.VISIBLE) {
            changeToFlowView.setVisibility(View.VISIBLE);
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    changeToFlowView.setVisibility(View.GONE);
                }
            }, 2000);
        }
    }
}
