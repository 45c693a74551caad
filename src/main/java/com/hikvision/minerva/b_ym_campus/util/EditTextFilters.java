package com.hikvision.minerva.b_ym_campus.util;

import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.widget.EditText;

import com.hikvision.minerva.c_ym_basiclib.ui.widget.ToastUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Length limits for input fields.
 */
public final class EditTextFilters {

    private EditTextFilters() {
    }

    /**
     * Keeps the text at most maxLength characters (the input filters already set stay); when
     * input is cut and tip is not empty, the tip is shown as a toast.
     */
    public static void limitLengthWithFilter(EditText editText, int maxLength, String tip) {
        if (editText == null) {
            return;
        }
        List<InputFilter> filters = new ArrayList<>(Arrays.asList(editText.getFilters()));
        filters.add(new TipLengthFilter(maxLength, tip));
        editText.setFilters(filters.toArray(new InputFilter[0]));
    }

    /**
     * Same limit as {@link #limitLengthWithFilter}, replacing the field's other filters.
     */
    public static void limitLength(EditText editText, int maxLength, String tip) {
        if (editText == null) {
            return;
        }
        editText.setFilters(new InputFilter[]{new TipLengthFilter(maxLength, tip)});
    }

    private static class TipLengthFilter extends InputFilter.LengthFilter {
        private final String tip;

        TipLengthFilter(int max, String tip) {
            super(max);
            this.tip = tip;
        }

        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest,
                                   int dstart, int dend) {
            CharSequence result = super.filter(source, start, end, dest, dstart, dend);
            if (result != null && !TextUtils.isEmpty(tip)) {
                ToastUtil.show(tip);
            }
            return result;
        }
    }
}
