/*
 * Shows a bottom-anchored, full-width sheet with take-photo, album and cancel rows, and reports
 * the chosen row through PhotoPickListener. The constructor inflates and wires the layout at once,
 * so the dialog is ready to show once it is built. A photo or album tap closes the sheet and then
 * calls the matching listener method. Cancel only closes it.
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

public class GetPhotoDialog extends Dialog {

    private Context context;

    /**
     * Held for the dialog's lifetime. When it is null, the photo and album rows do nothing and the
     * sheet stays open.
     */
    private GetPhotoDialog.PhotoPickListener listener;

    public GetPhotoDialog(Context context, PhotoPickListener listener) {
        super(context, R.style.ym_campus_BottomAnimDialogStyle);
        this.context = context;
        this.listener = listener;
        setupViews();
    }

    private void setupViews() {
        View contentView = LayoutInflater.from(context).inflate(R.layout.ym_campus_dialog_get_photo, null);
        // Because setCanceledOnTouchOutside(true) runs next, the framework turns cancelling back
        // on, so both the back key and an outside tap close the sheet.
        setCancelable(false);
        setCanceledOnTouchOutside(true);

        Window window = getWindow();
        if (null != window) {
            window.setGravity(Gravity.BOTTOM);
            WindowManager.LayoutParams params = window.getAttributes();

            // Clearing the decor padding lets the MATCH_PARENT width reach the screen edges.
            window.getDecorView().setPadding(0, 0, 0, 0);
            params.width = WindowManager.LayoutParams.MATCH_PARENT;
            params.height = WindowManager.LayoutParams.WRAP_CONTENT;

            window.setAttributes(params);
        }

        contentView.findViewById(R.id.tv_take_photo).setOnClickListener(this::onTakePhotoClick);
        contentView.findViewById(R.id.tv_goto_album).setOnClickListener(this::onAlbumClick);
        contentView.findViewById(R.id.tv_cancel).setOnClickListener(this::onCancelClick);

        setContentView(contentView);
    }

    private void onTakePhotoClick(View view) {
        if (listener != null) {
            // The sheet is dismissed before the callback, so whatever the listener opens appears
            // after the sheet is gone.
            dismiss();
            listener.onTakePhoto();
        }
    }

    private void onAlbumClick(View view) {
        if (listener != null) {
            dismiss();
            listener.onAlbumSelected();
        }
    }

    private void onCancelClick(View view) {
        // Runs whether or not a listener exists, so cancel is the one row that always closes the
        // sheet.
        dismiss();
    }

    public interface PhotoPickListener {

        void onTakePhoto();

        void onAlbumSelected();

    }
}
