/*
 * Connects the activity's three view fields to views found by id in the given root, and clears
 * them again on unbind. Each lookup is required, so a layout missing one of the ids fails here
 * instead of leaving a null field.
 */
package com.hikvision.minerva.classvideo.ossupload;

import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hikvision.minerva.b_ym_campus.R;
import com.hikvision.minerva.c_ym_basiclib.ui.widget.YmBasiclibTitleBar;

public class OSSUploadAlbumActivity_ViewBinding implements Unbinder {
    private OSSUploadAlbumActivity target;

    public OSSUploadAlbumActivity_ViewBinding(OSSUploadAlbumActivity target, View source) {
        this.target = target;

        target.titleBar = Utils.findRequiredViewAsType(source, R.id.ybt_title, "field 'titleBar'", YmBasiclibTitleBar.class);
        target.tvSure = Utils.findRequiredViewAsType(source, R.id.tv_sure, "field 'tvSure'", TextView.class);
        target.girdView = Utils.findRequiredViewAsType(source, R.id.gridview, "field 'girdView'", GridView.class);
    }

    @Override
    public void unbind() {
        OSSUploadAlbumActivity target = this.target;
        // A second unbind throws, because the first one already set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.titleBar = null;
        target.tvSure = null;
        target.girdView = null;
    }
}
