/*
 * Shows a modal confirm dialog with a tip text and cancel and confirm buttons. Either button
 * dismisses it, and confirm then notifies a SureClickListener.
 */
package com.hikvision.minerva.classphoto.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.hikvision.minerva.b_ym_campus.R;
import com.hikvision.minerva.c_ym_basiclib.util.SystemUtils;

public class NoticeDialog {
    /**
     * Holds the most recently shown dialog; both button handlers dismiss whatever this refers to
     * at click time.
     */
    static AlertDialog dialog;
    public static void showNoticeDialog(Activity context,String tips,SureClickListener listener) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        View view = View.inflate(context,
                R.layout.ym_campus_dialog_choicefirstbgphoto_notice, null);
        TextView tv_tip_info = view
                .findViewById(R.id.tv_tip_info);
        tv_tip_info.setText(tips);

        TextView tvCancel = view
                .findViewById(R.id.tv_cancel);
        tvCancel.setOnClickListener(view1 -> onCancelClicked(view1));
        TextView tvSure = view
                .findViewById(R.id.tv_sure);
        tvSure.setOnClickListener(view12 -> onSureButtonClicked(listener,view12));


        // With setCancelable(false), the back key and outside taps do not close the dialog; only
        // the two buttons do.
        builder.setView(view).setCancelable(false).create();
        dialog = builder.show();
        // The window is sized after show(): its height wraps the content and its width is 75% of
        // the screen width, so a 1080-pixel-wide screen gives 810.
        dialog.getWindow().setBackgroundDrawableResource(R.drawable.ym_campus_dialog_bg);
        Window window = dialog.getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        layoutParams.width = (int) (SystemUtils.getScreenWidth() * 0.75);
        dialog.getWindow().setAttributes(layoutParams);
    }
    public interface SureClickListener{
        void onSureClick();
    }
    private static void onCancelClicked(View v) {
        dialog.dismiss();
    }
    private static void onSureButtonClicked(SureClickListener listener, View v) {
        // The dialog is closed before the listener runs, so the listener may open a new dialog.
        dialog.dismiss();
        if(listener!=null){
            listener.onSureClick();
        }
    }
}
