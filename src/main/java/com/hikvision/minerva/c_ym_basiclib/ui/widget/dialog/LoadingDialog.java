/*
 * Collects a message and a cancelable flag through chained setters. build then makes a new
 * platform Dialog whose content is one row holding a spinner and the message. Every build call
 * returns a fresh dialog that is not yet shown, so the caller shows and dismisses it.
 */
package com.hikvision.minerva.c_ym_basiclib.ui.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * A modal dialog with a spinner and a message, shown while a request runs.
 */
public class LoadingDialog {
    private final Context context;
    private boolean cancelable = true;
    private String message;

    private LoadingDialog(Context context) {
        this.context = context;
    }

    public static LoadingDialog builder(Context context) {
        return new LoadingDialog(context);
    }

    public LoadingDialog setCancelable(boolean cancelable) {
        this.cancelable = cancelable;
        return this;
    }

    public LoadingDialog setMessage(String message) {
        this.message = message;
        return this;
    }

    public Dialog build() {
        LinearLayout content = new LinearLayout(context);
        content.setGravity(Gravity.CENTER_VERTICAL);
        // 16dp in pixels for the screen density, truncated. It pads the row and also sets the gap
        // before the text.
        int padding = (int) (16 * context.getResources().getDisplayMetrics().density);
        content.setPadding(padding, padding, padding, padding);
        content.addView(new ProgressBar(context));
        TextView text = new TextView(context);
        text.setPadding(padding, 0, 0, 0);
        text.setText(message);
        content.addView(text);
        Dialog dialog = new Dialog(context);
        dialog.setContentView(content);
        // With false, the back key does not close the dialog.
        dialog.setCancelable(cancelable);
        return dialog;
    }
}
