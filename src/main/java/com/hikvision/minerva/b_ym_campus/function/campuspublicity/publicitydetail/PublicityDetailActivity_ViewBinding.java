/*
 * Connects a PublicityDetailActivity to the views of its layout and later releases them. The
 * constructor looks up each required view under a given root by resource id. It checks the view's
 * type and stores it in the matching activity field, and unbind clears those same fields. The
 * constructor must run before the activity reads any of these fields. unbind may be called only
 * once per binding object, because a second call throws.
 */
package com.hikvision.minerva.b_ym_campus.function.campuspublicity.publicitydetail;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hikvision.minerva.b_ym_campus.R;
import com.hikvision.minerva.b_ym_campus.widget.PublishObjectsLayout;
import com.ms.banner.Banner;

public class PublicityDetailActivity_ViewBinding implements Unbinder {
    /**
     * Kept so unbind can find the fields to clear. unbind sets it to null, which is how a repeated
     * call is detected.
     */
    private PublicityDetailActivity target;

    /**
     * target receives the views, and source is the root searched for each id. If an id is missing
     * under source, or its view is not of the requested class, the Butter Knife lookup throws and
     * binding stops. The error message names the field from the description string.
     */
    public PublicityDetailActivity_ViewBinding(PublicityDetailActivity target, View source) {
        this.target = target;

        // Each line pairs one layout id with one activity field and the class that field expects.
        // A new field on the activity needs a line here and a matching null assignment in unbind.
        target.mWholeContentLL = Utils.findRequiredViewAsType(source, R.id.detail_id_content_layout, "field 'mWholeContentLL'", ScrollView.class);
        target.mBackIV = Utils.findRequiredViewAsType(source, R.id.detail_id_back, "field 'mBackIV'", ImageView.class);
        target.mRecallTbTV = Utils.findRequiredViewAsType(source, R.id.detail_id_tb_recall_iv, "field 'mRecallTbTV'", TextView.class);
        target.mPublishTbTV = Utils.findRequiredViewAsType(source, R.id.detail_id_tb_publish, "field 'mPublishTbTV'", TextView.class);
        target.mDeleteTbTV = Utils.findRequiredViewAsType(source, R.id.detail_id_tb_delete_iv, "field 'mDeleteTbTV'", TextView.class);
        target.mTitleTV = Utils.findRequiredViewAsType(source, R.id.detail_id_title_tv, "field 'mTitleTV'", TextView.class);
        target.mAuthorTV = Utils.findRequiredViewAsType(source, R.id.detail_id_author_tv, "field 'mAuthorTV'", TextView.class);
        target.mPublishTimeTV = Utils.findRequiredViewAsType(source, R.id.detail_id_publish_time_tv, "field 'mPublishTimeTV'", TextView.class);
        target.mStatusTV = Utils.findRequiredViewAsType(source, R.id.detail_id_status_tv, "field 'mStatusTV'", TextView.class);
        target.mBannerLL = Utils.findRequiredViewAsType(source, R.id.detail_id_banner_ll, "field 'mBannerLL'", LinearLayout.class);
        target.mBanner = Utils.findRequiredViewAsType(source, R.id.detail_id_banner, "field 'mBanner'", Banner.class);
        target.mIndicator = Utils.findRequiredViewAsType(source, R.id.detail_id_indicator, "field 'mIndicator'", LinearLayout.class);
        target.mVideoLL = Utils.findRequiredViewAsType(source, R.id.detail_id_video_ll, "field 'mVideoLL'", RelativeLayout.class);
        target.mDetailContentTV = Utils.findRequiredViewAsType(source, R.id.detail_id_content, "field 'mDetailContentTV'", TextView.class);
        target.mPublishObjectLL = Utils.findRequiredViewAsType(source, R.id.detail_id_publish_obj_ll, "field 'mPublishObjectLL'", LinearLayout.class);
        target.mTimerShowLL = Utils.findRequiredViewAsType(source, R.id.detail_id_timer_show_ll, "field 'mTimerShowLL'", LinearLayout.class);
        target.mShowTimeRV = Utils.findRequiredViewAsType(source, R.id.detail_id_show_time_rv, "field 'mShowTimeRV'", RecyclerView.class);
        target.mVaildTimeTV = Utils.findRequiredViewAsType(source, R.id.detail_id_vaild_time_tv, "field 'mVaildTimeTV'", TextView.class);
        target.mLastTimeLL = Utils.findRequiredViewAsType(source, R.id.detail_id_last_time_ll, "field 'mLastTimeLL'", LinearLayout.class);
        target.mLastTimeTV = Utils.findRequiredViewAsType(source, R.id.detail_id_last_time_tv, "field 'mLastTimeTV'", TextView.class);
        target.mIntervalTimeLL = Utils.findRequiredViewAsType(source, R.id.detail_id_time_interval_ll, "field 'mIntervalTimeLL'", LinearLayout.class);
        target.mIntervalTimeTV = Utils.findRequiredViewAsType(source, R.id.detail_id_time_interval_tv, "field 'mIntervalTimeTV'", TextView.class);
        // This id is searched in the same source root as every other view, so the publish object
        // layout must be part of the same view tree.
        target.mPublishObjectChildLayout = Utils.findRequiredViewAsType(source, R.id.publish_object_layout, "field 'mPublishObjectChildLayout'", PublishObjectsLayout.class);
    }

    @Override
    public void unbind() {
        PublicityDetailActivity target = this.target;
        // Copying into a local and checking it makes a second unbind fail fast with an
        // IllegalStateException instead of doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared first so this binding no longer references the activity; the local copy is still
        // used to null each field below.
        this.target = null;

        // Nulling every bound field keeps the activity from holding the views after unbinding.
        // Code that reads these fields after unbind will see null.
        target.mWholeContentLL = null;
        target.mBackIV = null;
        target.mRecallTbTV = null;
        target.mPublishTbTV = null;
        target.mDeleteTbTV = null;
        target.mTitleTV = null;
        target.mAuthorTV = null;
        target.mPublishTimeTV = null;
        target.mStatusTV = null;
        target.mBannerLL = null;
        target.mBanner = null;
        target.mIndicator = null;
        target.mVideoLL = null;
        target.mDetailContentTV = null;
        target.mPublishObjectLL = null;
        target.mTimerShowLL = null;
        target.mShowTimeRV = null;
        target.mVaildTimeTV = null;
        target.mLastTimeLL = null;
        target.mLastTimeTV = null;
        target.mIntervalTimeLL = null;
        target.mIntervalTimeTV = null;
        target.mPublishObjectChildLayout = null;
    }
}
