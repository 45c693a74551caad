/*
 * Binds the activity's mWebView field to the R.id.web view, failing through findRequiredViewAsType
 * if it is absent or is not a BridgeWebView; unbind releases that reference.
 */
package com.hikvision.minerva.b_ym_basicfun.function.webattendance;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.hikvision.minerva.b_ym_basicfun.R;

public class WebAttendanceActivity_ViewBinding implements Unbinder {

    private WebAttendanceActivity target;

    public WebAttendanceActivity_ViewBinding(WebAttendanceActivity target, View source) {
        this.target = target;

        target.mWebView = Utils.findRequiredViewAsType(source, R.id.web,
                "field 'mWebView'", BridgeWebView.class);
    }

    @Override
    public void unbind() {
        WebAttendanceActivity target = this.target;
        // A second unbind throws, because the first one cleared target to null.
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.mWebView = null;
    }
}
