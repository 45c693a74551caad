/*
 * Binds StateActivity's single WebView field to the vb_about view, throwing if it is missing or
 * not a WebView. unbind nulls the field and may run only once.
 */
package com.hikvision.minerva.b_ym_basicfun.function.personal.state;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hikvision.minerva.b_ym_basicfun.R;

public class StateActivity_ViewBinding implements Unbinder {
    private StateActivity target;

    public StateActivity_ViewBinding(StateActivity target, View source) {
        this.target = target;

        target.mVbAbout = Utils.findRequiredViewAsType(source, R.id.vb_about, "field 'mVbAbout'", android.webkit.WebView.class);
    }

    @Override
    public void unbind() {
        StateActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mVbAbout = null;
    }
}
