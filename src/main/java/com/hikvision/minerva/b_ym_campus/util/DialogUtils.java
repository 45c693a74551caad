package com.hikvision.minerva.b_ym_campus.util;

import android.app.Activity;

import com.hikvision.minerva.b_ym_campus.widget.dialog.YesNoDialog;

/**
 * Yes/no confirm dialogs of the campus screens.
 */
public final class DialogUtils {

    public interface DialogCallback {
        void onConfirmed();

        void onCancelled();
    }

    private DialogUtils() {
    }

    /**
     * Shows a message with a cancel and a confirm button; either button closes the dialog and
     * reports to the callback. Nothing is shown for a finishing activity.
     */
    public static void showConfirmDialog(Activity context, String message, String negativeText,
                                         String positiveText, DialogCallback callback) {
        if (context == null || context.isFinishing()) {
            return;
        }
        new YesNoDialog.Builder(context)
                .setMessage(message)
                .setNegativeButton(negativeText, dialog -> {
                    if (callback != null) {
                        callback.onCancelled();
                    }
                })
                .setPositiveButton(positiveText, (dialog, which) -> {
                    dialog.dismiss();
                    if (callback != null) {
                        callback.onConfirmed();
                    }
                })
                .create()
                .show();
    }
}
