/*
 * Binds FunctionListActivity's eight view fields to the views with matching ids under source, and
 * unbind sets them back to null.
 */
package com.hikvision.minerva.b_ym_basicfun.function.functions;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hikvision.minerva.b_ym_basicfun.R;

public class FunctionListActivity_ViewBinding implements Unbinder {
    /**
     * Null once unbind has run.
     */
    private FunctionListActivity target;

    public FunctionListActivity_ViewBinding(FunctionListActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws IllegalStateException when an id is missing from the
        // layout or the view has the wrong type, and the quoted field name appears in that
        // message.
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.imv_back = Utils.findRequiredViewAsType(source, R.id.back, "field 'imv_back'", ImageView.class);
        target.tv_cancel = Utils.findRequiredViewAsType(source, R.id.cancel, "field 'tv_cancel'", TextView.class);
        target.tv_edit = Utils.findRequiredViewAsType(source, R.id.edit, "field 'tv_edit'", TextView.class);
        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
        target.recycleView_nomal = Utils.findRequiredViewAsType(source, R.id.nomal_list, "field 'recycleView_nomal'", RecyclerView.class);
        target.recycleView_more = Utils.findRequiredViewAsType(source, R.id.more_list, "field 'recycleView_more'", RecyclerView.class);
        target.tvNotice = Utils.findRequiredViewAsType(source, R.id.notice, "field 'tvNotice'", TextView.class);
    }

    @Override
    public void unbind() {
        FunctionListActivity target = this.target;
        // A second unbind throws, because the first one cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields, so the binding no longer holds the activity.
        this.target = null;

        target.toolbar = null;
        target.imv_back = null;
        target.tv_cancel = null;
        target.tv_edit = null;
        target.title = null;
        target.recycleView_nomal = null;
        target.recycleView_more = null;
        target.tvNotice = null;
    }
}
