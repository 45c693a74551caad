/*
 * Fills each package-visible view field of ClassPhotoPublishActivity from the inflated layout by
 * resource id, and clears all of those fields again in unbind.
 */
package com.hikvision.minerva.classphoto.classphotopublish;

import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hikvision.minerva.b_ym_campus.R;

/**
 * Holds the activity only between construction and unbind, so a second unbind can be detected.
 */
public class ClassPhotoPublishActivity_ViewBinding implements Unbinder {
    private ClassPhotoPublishActivity target;

    /**
     * Each lookup uses ButterKnife's findRequiredViewAsType, which throws if the id is missing
     * from source or the view has a different type. The quoted field name appears in that error
     * message.
     */
    public ClassPhotoPublishActivity_ViewBinding(ClassPhotoPublishActivity target, View source) {
        this.target = target;

        target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
        target.gridView = Utils.findRequiredViewAsType(source, R.id.view_grid, "field 'gridView'", GridView.class);
        target.ivMainbg = Utils.findRequiredViewAsType(source, R.id.iv_mainbg, "field 'ivMainbg'", ImageView.class);
        target.tvPhotoName = Utils.findRequiredViewAsType(source, R.id.tv_photoName, "field 'tvPhotoName'", TextView.class);
        target.tvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tvNum'", TextView.class);
        target.rlUpLoading = Utils.findRequiredViewAsType(source, R.id.rl_uploading, "field 'rlUpLoading'", RelativeLayout.class);
        target.tvUpLoadingNum = Utils.findRequiredViewAsType(source, R.id.tv_uploadingnum, "field 'tvUpLoadingNum'", TextView.class);
        target.ivEdit = Utils.findRequiredViewAsType(source, R.id.iv_edit, "field 'ivEdit'", ImageView.class);
        target.ivBatchEdit = Utils.findRequiredViewAsType(source, R.id.iv_batchedit, "field 'ivBatchEdit'", ImageView.class);
        target.tvOne = Utils.findRequiredViewAsType(source, R.id.tv_publish_one, "field 'tvOne'", TextView.class);
        target.llTwo = Utils.findRequiredViewAsType(source, R.id.ll_two, "field 'llTwo'", LinearLayout.class);
        target.tvPublish = Utils.findRequiredViewAsType(source, R.id.tv_publish, "field 'tvPublish'", TextView.class);
        target.tvCancel = Utils.findRequiredViewAsType(source, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
    }

    /**
     * Allowed once. A second call throws IllegalStateException because target was set to null.
     */
    @Override
    public void unbind() {
        ClassPhotoPublishActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Drops the held reference before clearing the fields, so the binding keeps no view state
        // afterwards.
        this.target = null;

        target.ivBack = null;
        target.gridView = null;
        target.ivMainbg = null;
        target.tvPhotoName = null;
        target.tvNum = null;
        target.rlUpLoading = null;
        target.tvUpLoadingNum = null;
        target.ivEdit = null;
        target.ivBatchEdit = null;
        target.tvOne = null;
        target.llTwo = null;
        target.tvPublish = null;
        target.tvCancel = null;
    }
}
