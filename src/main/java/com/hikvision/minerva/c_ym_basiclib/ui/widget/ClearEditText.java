/*
 * Text field that shows a clear icon at its right end whenever it holds text. A TextWatcher shows
 * or hides the icon on each change and keeps the other three compound drawables. onTouchEvent
 * treats a release over the icon's strip as a tap on it, empties the text and calls the optional
 * listener.
 */
package com.hikvision.minerva.c_ym_basiclib.ui.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatEditText;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.hikvision.minerva.c_ym_basiclib.R;

/**
 * EditText with a clear icon at its right end while it holds text. Tapping the icon empties the
 * text and tells the ClearListener.
 */
public class ClearEditText extends AppCompatEditText {

    private final Drawable clearIcon;
    private ClearListener clearListener;

    public ClearEditText(Context context) {
        this(context, null);
    }

    public ClearEditText(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.editTextStyle);
    }

    public ClearEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        clearIcon = ContextCompat.getDrawable(context, R.drawable.ym_basiclib_shape_clear_icon);
        // setCompoundDrawables draws with the drawable's own bounds, so they must be set first or
        // the icon has no size.
        clearIcon.setBounds(0, 0, clearIcon.getIntrinsicWidth(), clearIcon.getIntrinsicHeight());
        // Covers text already set from layout attributes during super, before the watcher exists.
        showClearIcon(length() > 0);
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                showClearIcon(s.length() > 0);
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    public void setClearListener(ClearListener clearListener) {
        this.clearListener = clearListener;
    }

    private void showClearIcon(boolean show) {
        Drawable[] drawables = getCompoundDrawables();
        // Index 2 is the right drawable; left, top and bottom are passed back as they were.
        setCompoundDrawables(drawables[0], drawables[1], show ? clearIcon : null, drawables[3]);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Hit test on the release only, and only while the icon shows. Example: width 400, right
        // padding 16, icon 48 wide: any x from 336 counts, whatever the y.
        if (event.getAction() == MotionEvent.ACTION_UP && getCompoundDrawables()[2] != null
                && event.getX() >= getWidth() - getPaddingRight() - clearIcon.getBounds().width()) {
            // Clearing fires the watcher, which hides the icon.
            setText("");
            if (clearListener != null) {
                clearListener.onClear();
            }
            return true;
        }
        return super.onTouchEvent(event);
    }

    public interface ClearListener {
        void onClear();
    }
}
