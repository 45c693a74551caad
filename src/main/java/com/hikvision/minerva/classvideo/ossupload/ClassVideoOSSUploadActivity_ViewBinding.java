/*
 * Binds the back button, the retry text and the empty-state layout of the upload list into the
 * activity's fields, and nulls them in unbind. A missing or wrongly typed view makes the lookup
 * throw, and a second unbind throws too.
 */
package com.hikvision.minerva.classvideo.ossupload;

import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hikvision.minerva.b_ym_campus.R;

public class ClassVideoOSSUploadActivity_ViewBinding implements Unbinder {
    private ClassVideoOSSUploadActivity target;

    public ClassVideoOSSUploadActivity_ViewBinding(ClassVideoOSSUploadActivity target, View source) {
        this.target = target;

        target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
        target.tvRetry = Utils.findRequiredViewAsType(source, R.id.tv_retry, "field 'tvRetry'", TextView.class);
        // The view with id cl_empty must be a ConstraintLayout.
        target.mEmptyView = Utils.findRequiredViewAsType(source, R.id.cl_empty, "field 'mEmptyView'", ConstraintLayout.class);
    }

    @Override
    public void unbind() {
        ClassVideoOSSUploadActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivBack = null;
        target.tvRetry = null;
        target.mEmptyView = null;
    }
}
