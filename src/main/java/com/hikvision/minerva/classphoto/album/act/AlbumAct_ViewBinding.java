/*
 * Looks up the title bar, the upload text and the empty-state text by id in the given root view
 * and assigns them to the matching AlbumAct fields, failing if any view is missing or of the wrong
 * type. unbind clears these fields once and throws if it is called again.
 */
package com.hikvision.minerva.classphoto.album.act;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hikvision.minerva.b_ym_campus.R;
import com.hikvision.minerva.c_ym_basiclib.ui.widget.YmBasiclibTitleBar;

public class AlbumAct_ViewBinding implements Unbinder {
    private AlbumAct target;

    public AlbumAct_ViewBinding(AlbumAct target, View source) {
        this.target = target;

        target.titleBar = Utils.findRequiredViewAsType(source, R.id.tb_campus_publicity_act_title, "field 'titleBar'", YmBasiclibTitleBar.class);
        target.tvUpLoad = Utils.findRequiredViewAsType(source, R.id.tv_upload, "field 'tvUpLoad'", TextView.class);
        target.tvEmpty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'tvEmpty'", TextView.class);
    }

    @Override
    public void unbind() {
        AlbumAct target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.titleBar = null;
        target.tvUpLoad = null;
        target.tvEmpty = null;
    }
}
