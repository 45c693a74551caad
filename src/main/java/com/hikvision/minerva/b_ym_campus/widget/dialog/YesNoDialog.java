/*
 * Builds a two-button confirm dialog through a Builder, because the dialog's constructors are
 * private. The Builder starts with localized cancel and confirm labels and with both cancel flags
 * true. create() inflates a new layout and dialog on each call and fills in the buttons, title and
 * message. Any button, title or message whose text is empty is hidden. The negative button
 * dismisses the dialog before it notifies its listener, while the positive button only notifies
 * its listener.
 */
package com.hikvision.minerva.b_ym_campus.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.hikvision.minerva.b_ym_campus.R;

/**
 * Description: 是否 对话框
 */
public class YesNoDialog extends Dialog {

    private YesNoDialog(Context context) {
        this(context, R.style.ym_campus_style_dialog_yes_or_no);
    }

    /**
     * Every instance comes from Builder.create(), which always uses the single-argument
     * constructor and so the yes-or-no theme.
     */
    private YesNoDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    public static class Builder {

        // ---构建必要参数---//
        private Context context;
        private String cancelText;
        private OnCancelListener cancelListener;
        private String confirmText;
        private OnClickListener confirmListener;

        // ---构建可配置参数---//
        private String title;
        private String message;
        private boolean cancelable;
        private boolean canceledOnTouchOutside;
        private OnDismissListener dismissListener;

        public Builder(Context context) {
            this.context = context;
            // 默认 取消
            this.cancelText = context.getString(com.hikvision.minerva.c_ym_basiclib.R.string.ym_basiclib_cancel);
            // 默认 确认
            this.confirmText = context.getString(com.hikvision.minerva.c_ym_basiclib.R.string.ym_basiclib_confirm);
            // 默认可取消
            this.cancelable = true;
            // 默认 按下界面响应取消
            this.canceledOnTouchOutside = true;
        }

        /**
         * 设置取消按钮
         * <p>
         * 按钮内容为空 则不显示
         *
         * @param text     按钮的标题
         * @param listener 按钮的处理
         */
        public Builder setNegativeButton(String text, OnCancelListener listener) {
            // Passing null or an empty string here hides the negative button and the divider in
            // create().
            this.cancelText = text;
            this.cancelListener = listener;
            return this;
        }

        /**
         * 设置确定按钮
         * <p>
         * 按钮内容为空 则不显示
         *
         * @param text     按钮的标题
         * @param listener 按钮的处理
         */
        public Builder setPositiveButton(String text, OnClickListener listener) {
            // The confirm listener receives the dialog and the button's view id, and it must
            // dismiss the dialog itself, since a positive click does not.
            this.confirmText = text;
            this.confirmListener = listener;
            return this;
        }

        public Builder setMessage(String message) {
            this.message = message;
            return this;
        }

        /**
         * 设置对话框是否可以点击遮罩区取消 具体值参考 {@link Dialog#setCanceledOnTouchOutside(boolean)}
         */
        public Builder setCanceledOnTouchOutside(boolean canceledOnTouchOutside) {
            this.canceledOnTouchOutside = canceledOnTouchOutside;
            return this;
        }

        /**
         * 设置对话框是否可以取消 具体值参考 {@link Dialog#setCancelable(boolean)}
         */
        public Builder setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        public YesNoDialog create() {
            // A new dialog and view are built on each call, so one Builder can create several
            // independent dialogs.
            final YesNoDialog dialog = new YesNoDialog(context);

            View contentView = LayoutInflater.from(context).inflate(R.layout.bbg_public_layout_dialog_yes_or_no, null, false);
            dialog.setContentView(contentView);
            dialog.setOnDismissListener(dismissListener);

            TextView negativeBtn = contentView.findViewById(R.id.tv_dialog_no);
            if (TextUtils.isEmpty(cancelText)) {
                // The divider is hidden when either button is missing, so a single visible button
                // has no separator beside it.
                contentView.findViewById(R.id.line_vertical).setVisibility(View.GONE);
                negativeBtn.setVisibility(View.GONE);
            } else {
                negativeBtn.setText(cancelText);
                // The lambda captures this dialog, so the click dismisses and reports the instance
                // created here.
                negativeBtn.setOnClickListener(v -> Builder.this.onNegativeClick(dialog, v));
            }

            TextView positiveBtn = contentView.findViewById(R.id.tv_dialog_yes);
            if (TextUtils.isEmpty(confirmText)) {
                contentView.findViewById(R.id.line_vertical).setVisibility(View.GONE);
                positiveBtn.setVisibility(View.GONE);
            } else {
                positiveBtn.setText(confirmText);
                positiveBtn.setOnClickListener(v -> Builder.this.onPositiveClick(dialog, positiveBtn, v));
            }

            TextView titleTv = contentView.findViewById(R.id.tv_dialog_title);
            if (TextUtils.isEmpty(title)) {
                // The title is hidden whenever it is empty, and with this Builder's setters that
                // is the normal case.
                titleTv.setVisibility(View.GONE);
            } else {
                titleTv.setVisibility(View.VISIBLE);
                titleTv.setText(title);
            }

            TextView messageTv = contentView.findViewById(R.id.tv_dialog_msg);
            if (TextUtils.isEmpty(message)) {
                messageTv.setVisibility(View.GONE);
            } else {
                messageTv.setVisibility(View.VISIBLE);
                messageTv.setText(message);
            }

            // setCanceledOnTouchOutside(true) turns cancelable back on, so cancelable is set after it.
            dialog.setCanceledOnTouchOutside(canceledOnTouchOutside);
            dialog.setCancelable(cancelable);

            return dialog;
        }

        private void onNegativeClick(YesNoDialog dialog, View v) {
            dialog.dismiss();
            // 处理取消业务
            if (cancelListener != null) {
                cancelListener.onCancel(dialog);
            }
        }

        private void onPositiveClick(YesNoDialog dialog, TextView positiveBtn, View v) {
            // Without a confirm listener, the positive click does nothing and the dialog stays
            // open.
            if (confirmListener == null) {
                return;
            }
            // 处理确认的业务
            confirmListener.onClick(dialog, positiveBtn.getId());
        }

    }
}
