/*
 * Shows a centred progress dialog that wraps a RoundnessProgressBar, and callers push percentages
 * into it. The dialog cannot be closed by the back key or by an outside tap, so the caller that
 * shows it must also dismiss it. Its side margins are set in dp and converted to pixels for the
 * current screen density.
 */
package com.hikvision.minerva.b_ym_campus.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.hikvision.minerva.b_ym_campus.R;
import com.hikvision.minerva.b_ym_campus.widget.RoundnessProgressBar;

public class UploadProgressDialog extends Dialog {

    private Context context;

    private RoundnessProgressBar progressBar;

    public UploadProgressDialog(Context context) {
        this(context, R.style.ym_campus_style_dialog_yes_or_no);
    }

    /**
     * Private, so every instance uses the single theme chosen by the public constructor.
     */
    private UploadProgressDialog(Context context, int themeResId) {
        super(context, themeResId);
        this.context = context;
        initView();
    }

    private void initView() {
        View contentView = LayoutInflater.from(context).inflate(R.layout.ym_campus_dialog_upload_progress, null);
        setCancelable(false);
        setCanceledOnTouchOutside(false);

        Window window = getWindow();
        if (null != window) {
            window.setGravity(Gravity.CENTER);
            WindowManager.LayoutParams params = window.getAttributes();

            int hor = dpToPx(60);
            // Insets the window by 60 dp on the left and right, so the MATCH_PARENT width leaves a
            // margin on each side.
            window.getDecorView().setPadding(hor, 0, hor, 0);
            params.width = WindowManager.LayoutParams.MATCH_PARENT;
            params.height = WindowManager.LayoutParams.WRAP_CONTENT;

            window.setAttributes(params);
        }

        progressBar = contentView.findViewById(R.id.progress_bar);

        setContentView(contentView);
    }

    /**
     * Forwards the value to the bar found in initView, which has already run by the time any
     * caller has an instance.
     */
    public void setProgress(int percent) {
        progressBar.setProgress(percent);
    }

    private int dpToPx(float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before truncating rounds to the nearest pixel. At density 2.75, 60 dp gives
        // 165.0 + 0.5 = 165.5, which becomes 165. At 3.0 it gives 180.
        return (int) (dpValue * scale + 0.5f);
    }
}
