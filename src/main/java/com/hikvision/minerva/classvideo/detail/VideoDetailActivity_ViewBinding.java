/*
 * Connects VideoDetailActivity's view fields to its layout. The constructor looks up each of the
 * eight views by id and casts it to the field's type, and unbind nulls them all. Every lookup is
 * required, so a layout that lacks one of these ids fails at bind time with the quoted field name
 * in the error. The binding keeps the activity only until unbind; a second unbind throws because
 * that reference is already cleared.
 */
package com.hikvision.minerva.classvideo.detail;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hikvision.minerva.b_ym_campus.R;
import com.hikvision.minerva.b_ym_campus.widget.XStandardGSYVideoPlayer;

public class VideoDetailActivity_ViewBinding implements Unbinder {
    private VideoDetailActivity activity;

    public VideoDetailActivity_ViewBinding(VideoDetailActivity activity, View source) {
        this.activity = activity;

        activity.mTvEdit = Utils.findRequiredViewAsType(source, R.id.tv_edit, "field 'mTvEdit'", TextView.class);
        activity.mTvPublish = Utils.findRequiredViewAsType(source, R.id.tv_publish, "field 'mTvPublish'", TextView
                .class);
        activity.mTvDelete = Utils.findRequiredViewAsType(source, R.id.tv_delete, "field 'mTvDelete'", TextView.class);
        activity.mTvVideoName = Utils.findRequiredViewAsType(source, R.id.tv_video_name, "field 'mTvVideoName'",
                TextView.class);
        activity.mTvPublishTime = Utils.findRequiredViewAsType(source, R.id.tv_publish_time, "field 'mTvPublishTime'",
                TextView.class);
        activity.mIvBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'mIvBack'", ImageView.class);
        activity.videoPlayer = Utils.findRequiredViewAsType(source, R.id.video_player, "field 'videoPlayer'",
                XStandardGSYVideoPlayer.class);
        activity.mTvCancel = Utils.findRequiredViewAsType(source, R.id.tv_cancel, "field 'mTvCancel'", TextView.class);
    }

    @Override
    public void unbind() {
        VideoDetailActivity activity = this.activity;
        if (activity == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Cleared before the fields, so a repeated unbind reaches the check above.
        this.activity = null;

        activity.mTvEdit = null;
        activity.mTvPublish = null;
        activity.mTvDelete = null;
        activity.mTvVideoName = null;
        activity.mTvPublishTime = null;
        activity.mIvBack = null;
        activity.videoPlayer = null;
        activity.mTvCancel = null;
    }
}
