// Stand-in for the unserved GSYVideoPlayer library (com.shuyu.gsyvideoplayer): a FrameLayout
// player that inflates the subclass's getLayoutId() and finds GSY's standard views in it by id
// name (start, back, title, fullscreen, thumb, surface_container; a missing one is made in code).
// It plays with android.widget.VideoView and walks the same states as GSY (normal, preparing,
// playing, pause, complete, error), calling the changeUiTo* hooks subclasses override.
// Only the members the app calls or overrides.
package com.shuyu.gsyvideoplayer.video.base;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.VideoView;

import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.listener.VideoAllCallBack;

import java.io.File;

/**
 * Every state change goes through setStateAndUi, which records the state, cancels the pending
 * auto-hide, calls the matching changeUiTo* hook and then updateStartImage. Entering playing posts
 * the hide again after mDismissControlTime ms. The VideoView is made on the first startPlayLogic,
 * and its prepared, completion and error callbacks drive the states from then on. release drops
 * the VideoView and returns to normal.
 */
public abstract class GSYBaseVideoPlayer extends FrameLayout implements View.OnClickListener {

    public static final int CURRENT_STATE_NORMAL = 0;
    public static final int CURRENT_STATE_PREPAREING = 1;
    public static final int CURRENT_STATE_PLAYING = 2;
    public static final int CURRENT_STATE_PAUSE = 5;
    public static final int CURRENT_STATE_AUTO_COMPLETE = 6;
    public static final int CURRENT_STATE_ERROR = 7;

    protected Context mContext;
    protected View mStartButton;
    protected ImageView mBackButton;
    protected TextView mTitleTextView;
    protected ImageView mFullscreenButton;
    protected ViewGroup mThumbImageViewLayout;
    protected ViewGroup mTextureViewContainer;
    protected int mCurrentState = CURRENT_STATE_NORMAL;
    protected boolean mIfCurrentIsFullscreen;
    protected String mUrl;
    protected String mTitle;
    protected int mEnlargeImageRes;
    protected int mShrinkImageRes;
    protected int mDismissControlTime = 2500;
    protected boolean mIsTouchWiget = true;
    protected boolean mLockLand;
    protected boolean mRotateViewAuto;
    protected VideoAllCallBack mVideoAllCallBack;
    protected VideoView mVideoView;

    private final Runnable dismissControl = () -> {
        if (mCurrentState == CURRENT_STATE_PLAYING) {
            changeUiToPlayingClear();
        }
    };

    public GSYBaseVideoPlayer(Context context) {
        super(context);
        init(context);
    }

    public GSYBaseVideoPlayer(Context context, Boolean fullFlag) {
        super(context);
        mIfCurrentIsFullscreen = fullFlag != null && fullFlag;
        init(context);
    }

    public GSYBaseVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public abstract int getLayoutId();

    protected void init(Context context) {
        mContext = context;
        if (getLayoutId() != 0) {
            LayoutInflater.from(context).inflate(getLayoutId(), this);
        }
        mStartButton = findOrMake("start", new ImageView(context));
        mBackButton = findOrMake("back", new ImageView(context));
        mTitleTextView = findOrMake("title", new TextView(context));
        mFullscreenButton = findOrMake("fullscreen", new ImageView(context));
        mThumbImageViewLayout = findOrMake("thumb", new FrameLayout(context));
        mTextureViewContainer = findOrMake("surface_container", new FrameLayout(context));
        mStartButton.setOnClickListener(this);
        mThumbImageViewLayout.setOnClickListener(this);
        mTextureViewContainer.setOnClickListener(this);
    }

    @SuppressWarnings("unchecked")
    private <V extends View> V findOrMake(String idName, V fallback) {
        int id = getResources().getIdentifier(idName, "id", getContext().getPackageName());
        View view = id == 0 ? null : findViewById(id);
        if (view != null) {
            return (V) view;
        }
        addView(fallback, 0, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        return fallback;
    }

    public boolean setUp(String url, boolean cacheWithPlay, String title) {
        return setUp(url, cacheWithPlay, null, title, true);
    }

    /**
     * cacheWithPlay and cachePath are ignored here, unlike GSYVideoPlayer, which caches the stream
     * while playing when asked.
     */
    protected boolean setUp(String url, boolean cacheWithPlay, File cachePath, String title, boolean changeState) {
        mUrl = url;
        mTitle = title;
        mTitleTextView.setText(title);
        if (mFullscreenButton != null) {
            int res = mIfCurrentIsFullscreen ? mShrinkImageRes : mEnlargeImageRes;
            if (res != 0) {
                mFullscreenButton.setImageResource(res);
            }
        }
        if (changeState) {
            setStateAndUi(CURRENT_STATE_NORMAL);
        }
        GSYVideoManager.register(this);
        return !TextUtils.isEmpty(url);
    }

    @Override
    public void onClick(View v) {
        if (v == mStartButton) {
            clickStartIcon();
        } else if (mIsTouchWiget || v == mThumbImageViewLayout) {
            onClickUiToggle();
        }
    }

    /** Starts, pauses or resumes as the current state asks. */
    public void clickStartIcon() {
        if (TextUtils.isEmpty(mUrl)) {
            return;
        }
        switch (mCurrentState) {
            case CURRENT_STATE_PLAYING:
                onVideoPause();
                break;
            case CURRENT_STATE_PAUSE:
                onVideoResume();
                break;
            case CURRENT_STATE_PREPAREING:
                break;
            default:
                showWifiDialog();
                break;
        }
    }

    /**
     * Starts at once on any network, unlike GSYVideoPlayer's StandardGSYVideoPlayer, which asks
     * first when the device is not on Wi-Fi.
     */
    protected void showWifiDialog() {
        startPlayLogic();
    }

    public void startPlayLogic() {
        if (TextUtils.isEmpty(mUrl)) {
            return;
        }
        if (mVideoView == null) {
            mVideoView = new VideoView(mContext);
            mTextureViewContainer.addView(mVideoView, new LayoutParams(LayoutParams.MATCH_PARENT,
                    LayoutParams.MATCH_PARENT));
            mVideoView.setOnPreparedListener(mp -> {
                mVideoView.start();
                setStateAndUi(CURRENT_STATE_PLAYING);
            });
            mVideoView.setOnCompletionListener(mp -> setStateAndUi(CURRENT_STATE_AUTO_COMPLETE));
            mVideoView.setOnErrorListener((mp, what, extra) -> {
                setStateAndUi(CURRENT_STATE_ERROR);
                return true;
            });
        }
        setStateAndUi(CURRENT_STATE_PREPAREING);
        mVideoView.setVideoURI(Uri.parse(mUrl));
    }

    public void onVideoPause() {
        if (mCurrentState == CURRENT_STATE_PLAYING && mVideoView != null) {
            mVideoView.pause();
            setStateAndUi(CURRENT_STATE_PAUSE);
        }
    }

    public void onVideoResume() {
        if (mCurrentState == CURRENT_STATE_PAUSE && mVideoView != null) {
            mVideoView.start();
            setStateAndUi(CURRENT_STATE_PLAYING);
        }
    }

    /** Stops playback and goes back to the normal state. */
    public void release() {
        if (mVideoView != null) {
            mVideoView.stopPlayback();
            mTextureViewContainer.removeView(mVideoView);
            mVideoView = null;
        }
        setStateAndUi(CURRENT_STATE_NORMAL);
    }

    protected void setStateAndUi(int state) {
        mCurrentState = state;
        removeCallbacks(dismissControl);
        switch (state) {
            case CURRENT_STATE_NORMAL:
                changeUiToNormal();
                break;
            case CURRENT_STATE_PREPAREING:
                changeUiToPreparingShow();
                break;
            case CURRENT_STATE_PLAYING:
                changeUiToPlayingShow();
                postDelayed(dismissControl, mDismissControlTime);
                break;
            case CURRENT_STATE_PAUSE:
                changeUiToPauseShow();
                break;
            case CURRENT_STATE_AUTO_COMPLETE:
                changeUiToCompleteShow();
                break;
            case CURRENT_STATE_ERROR:
                changeUiToError();
                break;
            default:
                break;
        }
        updateStartImage();
    }

    /**
     * Empty here, and StandardGSYVideoPlayer does not override it, whereas the library's standard
     * player swaps the start icon to match the state.
     */
    protected void updateStartImage() {
    }

    protected void setViewShowState(View view, int visibility) {
        if (view != null) {
            view.setVisibility(visibility);
        }
    }

    protected void onClickUiToggle() {
        if (mStartButton.getVisibility() == VISIBLE) {
            hideAllWidget();
        } else {
            setViewShowState(mStartButton, VISIBLE);
            setViewShowState(mBackButton, VISIBLE);
            setViewShowState(mFullscreenButton, VISIBLE);
            removeCallbacks(dismissControl);
            postDelayed(dismissControl, mDismissControlTime);
        }
    }

    protected void hideAllWidget() {
        setViewShowState(mStartButton, INVISIBLE);
    }

    protected void changeUiToNormal() {
        setViewShowState(mStartButton, VISIBLE);
        setViewShowState(mThumbImageViewLayout, VISIBLE);
    }

    protected void changeUiToPreparingShow() {
        setViewShowState(mStartButton, INVISIBLE);
        setViewShowState(mThumbImageViewLayout, VISIBLE);
    }

    protected void changeUiToPrepareingClear() {
        setViewShowState(mStartButton, INVISIBLE);
    }

    protected void changeUiToPlayingShow() {
        setViewShowState(mStartButton, VISIBLE);
        setViewShowState(mThumbImageViewLayout, INVISIBLE);
    }

    protected void changeUiToPlayingClear() {
        hideAllWidget();
    }

    protected void changeUiToPlayingBufferingShow() {
        setViewShowState(mStartButton, INVISIBLE);
    }

    protected void changeUiToPlayingBufferingClear() {
        setViewShowState(mStartButton, INVISIBLE);
    }

    protected void changeUiToPauseShow() {
        setViewShowState(mStartButton, VISIBLE);
    }

    protected void changeUiToPauseClear() {
        hideAllWidget();
    }

    protected void changeUiToCompleteShow() {
        setViewShowState(mStartButton, VISIBLE);
        setViewShowState(mThumbImageViewLayout, VISIBLE);
    }

    protected void changeUiToCompleteClear() {
        setViewShowState(mStartButton, INVISIBLE);
        setViewShowState(mThumbImageViewLayout, VISIBLE);
    }

    protected void changeUiToError() {
        setViewShowState(mStartButton, VISIBLE);
    }

    protected void changeUiToClear() {
        hideAllWidget();
    }

    public void setThumbImageView(View view) {
        mThumbImageViewLayout.removeAllViews();
        mThumbImageViewLayout.addView(view, new LayoutParams(LayoutParams.MATCH_PARENT,
                LayoutParams.MATCH_PARENT));
    }

    public void setEnlargeImageRes(int res) {
        mEnlargeImageRes = res;
    }

    public void setShrinkImageRes(int res) {
        mShrinkImageRes = res;
    }

    public void setDismissControlTime(int time) {
        mDismissControlTime = time;
    }

    public ImageView getBackButton() {
        return mBackButton;
    }

    public ImageView getFullscreenButton() {
        return mFullscreenButton;
    }

    public TextView getTitleTextView() {
        return mTitleTextView;
    }

    public void setIsTouchWiget(boolean isTouchWiget) {
        mIsTouchWiget = isTouchWiget;
    }

    /**
     * Only stored; nothing in this stub reads it, while the library uses it when turning the
     * screen.
     */
    public void setLockLand(boolean lockLand) {
        mLockLand = lockLand;
    }

    /**
     * Only stored; nothing in this stub reads it, while the library uses it to rotate with the
     * device.
     */
    public void setRotateViewAuto(boolean rotateViewAuto) {
        mRotateViewAuto = rotateViewAuto;
    }

    /**
     * Only stored; this stub never calls it, unlike the library, which reports player events
     * through it.
     */
    public void setVideoAllCallBack(VideoAllCallBack callBack) {
        mVideoAllCallBack = callBack;
    }

    /**
     * Shows a second player of the same class over the whole activity, set up with the same
     * video; its back and fullscreen buttons close it again.
     */
    public GSYBaseVideoPlayer startWindowFullscreen(Context context, boolean actionBar, boolean statusBar) {
        if (!(context instanceof Activity)) {
            return null;
        }
        ViewGroup content = ((Activity) context).findViewById(android.R.id.content);
        GSYBaseVideoPlayer full;
        try {
            full = getClass().getConstructor(Context.class, Boolean.class).newInstance(context, true);
        } catch (Exception e) {
            return null;
        }
        full.setEnlargeImageRes(mEnlargeImageRes);
        full.setShrinkImageRes(mShrinkImageRes);
        full.setUp(mUrl, true, null, mTitle, true);
        View.OnClickListener close = v -> {
            full.release();
            content.removeView(full);
        };
        full.getBackButton().setOnClickListener(close);
        full.getFullscreenButton().setOnClickListener(close);
        content.addView(full, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        if (mCurrentState == CURRENT_STATE_PLAYING || mCurrentState == CURRENT_STATE_PAUSE) {
            onVideoPause();
            full.startPlayLogic();
        }
        return full;
    }
}
