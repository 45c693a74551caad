/*
 * Wraps a RecyclerView driven by a WeekSelectAdapter in a dialog that slides in at the bottom of
 * the screen at full width. The adapter owns the selection: setSelectedWeeks seeds it, and
 * getSelectedResult reads it back, usually from onConfirm before the caller dismisses. The button
 * handlers read the listener field at click time, so the listener may be set or replaced at any
 * point after construction.
 */
package com.hikvision.minerva.picker.view;

import android.app.Dialog;
import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.hikvision.minerva.picker.R;
import com.hikvision.minerva.picker.adapter.WeekSelectAdapter;

import java.util.List;

/**
 * Bottom dialog listing the seven weekdays (values 1 = Monday to 7 = Sunday) with a tick on each
 * selected one. Cancel and confirm are handed to the WeekPickerListener, which decides when to
 * dismiss; without a listener both just dismiss.
 */
public class WeekPicker {

    /**
     * Callbacks for the two buttons. The dialog stays open after either one, so an implementation
     * calls dismiss itself when it wants the dialog closed.
     */
    public interface WeekPickerListener {
        void onCancel();

        void onConfirm();
    }

    /**
     * The selected days in row order; both lists are null when nothing is selected.
     */
    public static class SelectedResult {
        private final List<String> weekNames;
        private final List<Integer> weekIndexes;

        /**
         * Package-private, because results are built only by getSelectedResult, which passes in
         * whatever lists the adapter returns.
         */
        SelectedResult(List<String> weekNames, List<Integer> weekIndexes) {
            this.weekNames = weekNames;
            this.weekIndexes = weekIndexes;
        }

        public List<String> getWeekNames() {
            return weekNames;
        }

        public List<Integer> getWeekIndexes() {
            return weekIndexes;
        }
    }

    private final Dialog dialog;
    private final Button btnCancel;
    private final Button btnSubmit;
    private final TextView tvTitle;
    private final WeekSelectAdapter adapter;
    private WeekPickerListener weekPickerListener;

    public WeekPicker(Context context) {
        // Inflated with no parent, so the layout's root params are not applied. The window
        // attributes set below give the dialog its full width instead.
        View view = LayoutInflater.from(context).inflate(R.layout.pickerview_week, null);
        btnCancel = (Button) view.findViewById(R.id.btnCancel);
        btnSubmit = (Button) view.findViewById(R.id.btnSubmit);
        tvTitle = (TextView) view.findViewById(R.id.tvTitle);
        RecyclerView list = (RecyclerView) view.findViewById(R.id.rv_week_select);
        list.setLayoutManager(new LinearLayoutManager(context));
        adapter = new WeekSelectAdapter(context);
        list.setAdapter(adapter);
        btnCancel.setOnClickListener(v -> {
            if (weekPickerListener != null) {
                weekPickerListener.onCancel();
            } else {
                dismiss();
            }
        });
        btnSubmit.setOnClickListener(v -> {
            if (weekPickerListener != null) {
                weekPickerListener.onConfirm();
            } else {
                dismiss();
            }
        });

        dialog = new Dialog(context, R.style.custom_dialog2);
        // The back key still closes the dialog directly, without going through the listener's
        // onCancel.
        dialog.setCancelable(true);
        dialog.setContentView(view);
        Window window = dialog.getWindow();
        // When getWindow returns null, the slide animation, the bottom anchoring and the full
        // width are all skipped.
        if (window != null) {
            window.setWindowAnimations(R.style.picker_view_slide_anim);
            window.setGravity(Gravity.BOTTOM);
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
            window.setAttributes(lp);
        }
    }

    public void setWeekPickerListener(WeekPickerListener weekPickerListener) {
        this.weekPickerListener = weekPickerListener;
    }

    public void setCancelText(String text) {
        btnCancel.setText(text);
    }

    public void setCancelColor(int color) {
        btnCancel.setTextColor(color);
    }

    public void setTitleText(String text) {
        tvTitle.setText(text);
    }

    public void setTitleColor(int color) {
        tvTitle.setTextColor(color);
    }

    public void setSubmitText(String text) {
        btnSubmit.setText(text);
    }

    public void setSubmitColor(int color) {
        btnSubmit.setTextColor(color);
    }

    /**
     * Hands the list to the adapter unchanged, with no checks here.
     */
    public void setSelectedWeeks(List<Integer> weeks) {
        adapter.setSelectedDays(weeks);
    }

    /**
     * Builds a new result on every call from the adapter's current labels and days, so it reflects
     * the choice only once the user has made it, for example in onConfirm.
     */
    public SelectedResult getSelectedResult() {
        return new SelectedResult(adapter.getSelectedLabels(), adapter.getSelectedDays());
    }

    public void show() {
        dialog.show();
    }

    /**
     * This is also what both buttons do when no listener is set.
     */
    public void dismiss() {
        dialog.dismiss();
    }
}
