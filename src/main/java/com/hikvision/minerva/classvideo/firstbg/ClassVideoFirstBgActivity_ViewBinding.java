/*
 * Finds each view the activity uses inside the inflated source view and stores it in the
 * activity's package-private fields, then clears those fields again in unbind. Each lookup uses
 * Utils.findRequiredViewAsType, which throws an exception naming the field when the id is missing
 * or the view has another type. So every id listed here must exist, with that view type, in the
 * layout the source comes from. The only state kept is target, and a null target marks the binding
 * as released.
 */
package com.hikvision.minerva.classvideo.firstbg;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hikvision.minerva.b_ym_campus.R;
import com.hikvision.minerva.b_ym_campus.widget.XStandardGSYVideoPlayer;

public class ClassVideoFirstBgActivity_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind, and it serves as the one-time guard.
     */
    private ClassVideoFirstBgActivity target;

    public ClassVideoFirstBgActivity_ViewBinding(ClassVideoFirstBgActivity target, View source) {
        this.target = target;

        target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
        target.tvEdit = Utils.findRequiredViewAsType(source, R.id.tv_edit, "field 'tvEdit'", TextView.class);
        target.tvNotice = Utils.findRequiredViewAsType(source, R.id.tv_notice, "field 'tvNotice'", TextView.class);
        target.tvUpLoad = Utils.findRequiredViewAsType(source, R.id.tv_upload, "field 'tvUpLoad'", TextView.class);
        target.llEmpty = Utils.findRequiredViewAsType(source, R.id.ll_empty, "field 'llEmpty'", LinearLayout.class);
        target.mNoApplyVideoLayout = Utils.findRequiredViewAsType(source, R.id.ll_no_applyvideo, "field 'mNoApplyVideoLayout'", LinearLayout.class);
        target.mHasApplyVideoLayout = Utils.findRequiredViewAsType(source, R.id.ll_hasapplyvideo, "field 'mHasApplyVideoLayout'", LinearLayout.class);
        target.mBottomLayout = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'mBottomLayout'", LinearLayout.class);
        target.mTvExchange = Utils.findRequiredViewAsType(source, R.id.tv_exchange, "field 'mTvExchange'", TextView.class);
        target.mTvDelete = Utils.findRequiredViewAsType(source, R.id.tv_delete, "field 'mTvDelete'", TextView.class);
        // The view with id video_player must be an XStandardGSYVideoPlayer.
        target.videoPlayer = Utils.findRequiredViewAsType(source, R.id.video_player, "field 'videoPlayer'", XStandardGSYVideoPlayer.class);
    }

    @Override
    public void unbind() {
        ClassVideoFirstBgActivity target = this.target;
        // A second unbind throws instead of doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling each field drops the activity's references to the views once the binding is
        // released.
        target.ivBack = null;
        target.tvEdit = null;
        target.tvNotice = null;
        target.tvUpLoad = null;
        target.llEmpty = null;
        target.mNoApplyVideoLayout = null;
        target.mHasApplyVideoLayout = null;
        target.mBottomLayout = null;
        target.mTvExchange = null;
        target.mTvDelete = null;
        target.videoPlayer = null;
    }
}
