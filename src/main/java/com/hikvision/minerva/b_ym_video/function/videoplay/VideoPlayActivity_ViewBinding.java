/*
 * Connects the video play activity's view fields to views in its layout. The constructor looks
 * each view up by resource id and assigns it to the matching field. unbind later sets every one of
 * those fields back to null so the activity stops referencing them, and it can succeed only once
 * per binding object. Adding or removing a bound field means changing both the constructor and
 * unbind.
 */
package com.hikvision.minerva.b_ym_video.function.videoplay;

import android.support.constraint.ConstraintLayout;
import android.view.SurfaceView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.hikvision.minerva.b_ym_video.R;
import com.videogo.widget.CheckTextButton;

/**
 * 播放页面 视图
 *
 */
public class VideoPlayActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled; set to null by unbind, which is how a repeated unbind is
   * detected.
   */
  private VideoPlayActivity target;

  /**
   * Every lookup is required: a missing id or a view of another class throws at once, and the
   * quoted field name is used in that error message. As a result, the layout must contain every id
   * listed below.
   */
  public VideoPlayActivity_ViewBinding(VideoPlayActivity target, View source) {
    this.target = target;

    target.videoPlayPortraitBottom = Utils.findRequiredViewAsType(source, R.id.video_play_portrait_bottom, "field 'videoPlayPortraitBottom'", ConstraintLayout.class);
    // Untyped lookup, so this field and mVwHalfTalk receive the view without a cast to a specific
    // class.
    target.video_ptz_help = Utils.findRequiredView(source, R.id.video_ptz_help, "field 'video_ptz_help'");
    target.parentView = Utils.findRequiredViewAsType(source, R.id.parentView, "field 'parentView'", RelativeLayout.class);
    target.talkCloseBtn = Utils.findRequiredViewAsType(source, R.id.talk_close_btn, "field 'talkCloseBtn'", ImageButton.class);
    target.mImgStartTalk = Utils.findRequiredViewAsType(source, R.id.start_talk, "field 'mImgStartTalk'", ImageView.class);
    target.mVwHalfTalk = Utils.findRequiredView(source, R.id.video_half_talk, "field 'mVwHalfTalk'");
    target.realplay_play_rl = Utils.findRequiredViewAsType(source, R.id.realplay_play_rl, "field 'realplay_play_rl'", RelativeLayout.class);
    target.mRealPlaySv = Utils.findRequiredViewAsType(source, R.id.realplay_sv, "field 'mRealPlaySv'", SurfaceView.class);
    target.mRealPlayLoadingRl = Utils.findRequiredViewAsType(source, R.id.realplay_loading_rl, "field 'mRealPlayLoadingRl'", RelativeLayout.class);
    target.frameLayout = Utils.findRequiredViewAsType(source, R.id.frameLayout, "field 'frameLayout'", FrameLayout.class);
    // Field and id names differ here, so a rename on either side must be matched with the field
    // assigned from loading_play_btn.
    target.startPlayBtn = Utils.findRequiredViewAsType(source, R.id.loading_play_btn, "field 'startPlayBtn'", ImageView.class);
    target.thumbnail_img = Utils.findRequiredViewAsType(source, R.id.thumbnail_img, "field 'thumbnail_img'", ImageView.class);

    target.mTvVideoPlayActAll = Utils.findRequiredViewAsType(source, R.id.tv_video_play_act_all, "field 'mTvVideoPlayActAll'", TextView.class);
    target.mTvVideoPlayActRecentlyBrowse = Utils.findRequiredViewAsType(source, R.id.tv_video_play_act_recently_browse, "field 'mTvVideoPlayActRecentlyBrowse'", TextView.class);
    // Typed as the LRecyclerView list widget, so the layout element must be that class and not a
    // plain RecyclerView.
    target.mRecVideoPlayActVideoListShow = Utils.findRequiredViewAsType(source, R.id.rec_video_play_act_video_list_show, "field 'mRecVideoPlayActVideoListShow'", LRecyclerView.class);
    target.mTvVideoPlayActPlayback = Utils.findRequiredViewAsType(source, R.id.tv_video_play_act_playback, "field 'mTvVideoPlayActPlayback'", TextView.class);
    target.mTvVideoPlayActPtz = Utils.findRequiredViewAsType(source, R.id.tv_video_play_act_ptz, "field 'mTvVideoPlayActPtz'", TextView.class);
    target.mTvVideoPlayActCapture = Utils.findRequiredViewAsType(source, R.id.tv_video_play_act_capture, "field 'mTvVideoPlayActCapture'", TextView.class);
    target.mTvVideoPlayActTalk = Utils.findRequiredViewAsType(source, R.id.tv_video_play_act_talk, "field 'mTvVideoPlayActTalk'", TextView.class);
    target.mTvVideoPlayActRecording = Utils.findRequiredViewAsType(source, R.id.tv_video_play_act_recording, "field 'mTvVideoPlayActRecording'", TextView.class);
    target.mRealPlayRecordLy = Utils.findRequiredViewAsType(source, R.id.realplay_record_ly, "field 'mRealPlayRecordLy'", LinearLayout.class);
    target.mRealPlayRecordTv = Utils.findRequiredViewAsType(source, R.id.realplay_record_tv, "field 'mRealPlayRecordTv'", TextView.class);
    target.mImgVideoPlayActPlayAndStop = Utils.findRequiredViewAsType(source, R.id.img_video_play_act_play_and_stop, "field 'mImgVideoPlayActPlayAndStop'", ImageView.class);
    target.mImgVideoPlayActVoice = Utils.findRequiredViewAsType(source, R.id.img_video_play_act_voice, "field 'mImgVideoPlayActVoice'", ImageView.class);
    target.mTvVideoPlayActPlayPattern = Utils.findRequiredViewAsType(source, R.id.tv_video_play_act_play_pattern, "field 'mTvVideoPlayActPlayPattern'", TextView.class);
    // Despite its Img prefix, this field is a CheckTextButton, bound to the
    // tbtn_video_play_act_full_screen id.
    target.mImgVideoPlayActFullScreen = Utils.findRequiredViewAsType(source, R.id.tbtn_video_play_act_full_screen, "field 'mImgVideoPlayActFullScreen'", CheckTextButton.class);
    target.mImgVideoPlayActBack = Utils.findRequiredViewAsType(source, R.id.img_video_play_act_back, "field 'mImgVideoPlayActBack'", ImageView.class);
    target.mTvVideoPlayActVideoName = Utils.findRequiredViewAsType(source, R.id.tv_video_play_act_video_name, "field 'mTvVideoPlayActVideoName'", TextView.class);
    target.mImgVideoPlayActFullScreenPtz = Utils.findRequiredViewAsType(source, R.id.img_video_play_act_full_screen_ptz, "field 'mImgVideoPlayActFullScreenPtz'", ImageView.class);
    target.mImgVideoPlayActFullScreenCapture = Utils.findRequiredViewAsType(source, R.id.img_video_play_act_full_screen_capture, "field 'mImgVideoPlayActFullScreenCapture'", ImageView.class);
    // Bound to the full-screen recording id even though the field name lacks FullScreen.
    target.mImgVideoPlayActRecording = Utils.findRequiredViewAsType(source, R.id.img_video_play_act_full_screen_recording, "field 'mImgVideoPlayActRecording'", ImageView.class);
    target.mImgVideoPlayActFullScreenTalk = Utils.findRequiredViewAsType(source, R.id.img_video_play_act_full_screen_talk, "field 'mImgVideoPlayActFullScreenTalk'", ImageView.class);
    target.mBtPlay = Utils.findRequiredViewAsType(source, R.id.bt_play, "field 'mBtPlay'", TextView.class);
    // The field is bound to the ll_wifi_play id, not to an id named after the field.
    target.mLlPlay = Utils.findRequiredViewAsType(source, R.id.ll_wifi_play, "field 'mLlPlay'", LinearLayout.class);
  }

  /**
   * Releases the view references so the activity no longer holds them after its views are gone.
   */
  @Override
  public void unbind() {
    VideoPlayActivity target = this.target;
    // A second call throws, since the first call has already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so the binding stops referring to the activity even if a later
    // step fails.
    this.target = null;

    target.videoPlayPortraitBottom = null;
    target.video_ptz_help = null;
    target.parentView = null;
    target.talkCloseBtn = null;
    target.mImgStartTalk = null;
    target.mVwHalfTalk = null;
    target.realplay_play_rl = null;
    target.mRealPlaySv = null;
    target.mRealPlayLoadingRl = null;
    target.frameLayout = null;
    target.startPlayBtn = null;
    target.thumbnail_img = null;
    target.mTvVideoPlayActAll = null;
    target.mTvVideoPlayActRecentlyBrowse = null;
    target.mRecVideoPlayActVideoListShow = null;
    target.mTvVideoPlayActPlayback = null;
    target.mTvVideoPlayActPtz = null;
    target.mTvVideoPlayActCapture = null;
    target.mTvVideoPlayActTalk = null;
    target.mTvVideoPlayActRecording = null;
    target.mRealPlayRecordLy = null;
    target.mRealPlayRecordTv = null;
    target.mImgVideoPlayActPlayAndStop = null;
    target.mImgVideoPlayActVoice = null;
    target.mTvVideoPlayActPlayPattern = null;
    target.mImgVideoPlayActFullScreen = null;
    target.mImgVideoPlayActBack = null;
    target.mTvVideoPlayActVideoName = null;
    target.mImgVideoPlayActFullScreenPtz = null;
    target.mImgVideoPlayActFullScreenCapture = null;
    target.mImgVideoPlayActRecording = null;
    target.mImgVideoPlayActFullScreenTalk = null;
    target.mBtPlay = null;
    target.mLlPlay = null;
  }
}
