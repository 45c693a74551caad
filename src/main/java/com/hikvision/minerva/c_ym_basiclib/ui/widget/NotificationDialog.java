/*
 * Prompt dialog built only through its Builder. The Builder collects texts, listeners and
 * cancelability, and create applies them to a fixed layout with a title, a message and two
 * buttons. create returns the dialog without showing it. A message URL puts a WebView in place of
 * the message text. Each button shows only when it has text; a tap dismisses the dialog and then
 * calls the button's listener, if any, with the dialog and the button's DialogInterface constant.
 */
package com.hikvision.minerva.c_ym_basiclib.ui.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.TextView;

import com.hikvision.minerva.c_ym_basiclib.R;

/**
 * A prompt with a title, a message and up to two buttons; a button without a listener is hidden.
 */
public class NotificationDialog extends Dialog {

    /**
     * Private, so dialogs come only from Builder.create.
     */
    private NotificationDialog(Context context) {
        super(context);
    }

    public static class Builder {
        private final Context context;
        /**
         * Default true: the back key cancels the dialog unless setCancelable(false) is called.
         */
        private boolean cancelable = true;
        private String title;
        private String message;
        private String messageUrl;
        private String positiveText;
        private String negativeText;
        private DialogInterface.OnClickListener positiveListener;
        private DialogInterface.OnClickListener negativeListener;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        /**
         * The int overloads resolve string resources through the builder's context at once, so the
         * text is fixed when the setter runs.
         */
        public Builder setTitle(int res) {
            return setTitle(context.getString(res));
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setMessage(int res) {
            return setMessage(context.getString(res));
        }

        public Builder setMessage(String message) {
            this.message = message;
            return this;
        }

        /** Shows the page at {@code url} (in a WebView) as the message body instead of text. */
        public Builder setMessageUrl(String url) {
            this.messageUrl = url;
            return this;
        }

        public Builder setPositiveButton(int res, DialogInterface.OnClickListener listener) {
            return setPositiveButton(context.getString(res), listener);
        }

        public Builder setPositiveButton(String text, DialogInterface.OnClickListener listener) {
            positiveText = text;
            positiveListener = listener;
            return this;
        }

        public Builder setNegativeButton(int res, DialogInterface.OnClickListener listener) {
            return setNegativeButton(context.getString(res), listener);
        }

        public Builder setNegativeButton(String text, DialogInterface.OnClickListener listener) {
            negativeText = text;
            negativeListener = listener;
            return this;
        }

        public NotificationDialog create() {
            NotificationDialog dialog = new NotificationDialog(context);
            // The layout must be set before the findViewById calls below, and it must contain
            // tv_title, tv_message, btn_positive and btn_negative.
            dialog.setContentView(R.layout.ym_basiclib_dialog_notification_layout);
            dialog.setCancelable(cancelable);
            ((TextView) dialog.findViewById(R.id.tv_title)).setText(title);
            TextView messageView = dialog.findViewById(R.id.tv_message);
            messageView.setText(message);
            // The WebView can take the text's place only when the message view sits in a
            // ViewGroup; otherwise the text stays.
            if (messageUrl != null && messageView.getParent() instanceof android.view.ViewGroup) {
                android.view.ViewGroup parent = (android.view.ViewGroup) messageView.getParent();
                android.webkit.WebView page = new android.webkit.WebView(context);
                page.loadUrl(messageUrl);
                // 320dp in pixels, e.g. 960px at density 3.
                int height = (int) (320 * context.getResources().getDisplayMetrics().density);
                // Added at the message view's index so the page appears where the text was; the
                // text view is then hidden.
                parent.addView(page, parent.indexOfChild(messageView),
                        new android.view.ViewGroup.LayoutParams(android.view.ViewGroup.LayoutParams.MATCH_PARENT, height));
                messageView.setVisibility(View.GONE);
            }
            bindButton(dialog, R.id.btn_positive, positiveText, positiveListener, DialogInterface.BUTTON_POSITIVE);
            bindButton(dialog, R.id.btn_negative, negativeText, negativeListener, DialogInterface.BUTTON_NEGATIVE);
            return dialog;
        }

        private void bindButton(NotificationDialog dialog, int id, String text,
                                DialogInterface.OnClickListener listener, int which) {
            TextView button = dialog.findViewById(id);
            // Visibility depends on the text alone: a button with text but no listener is still
            // shown and only dismisses.
            if (text == null) {
                button.setVisibility(View.GONE);
                return;
            }
            button.setText(text);
            button.setOnClickListener(v -> {
                dialog.dismiss();
                if (listener != null) {
                    listener.onClick(dialog, which);
                }
            });
        }
    }
}
