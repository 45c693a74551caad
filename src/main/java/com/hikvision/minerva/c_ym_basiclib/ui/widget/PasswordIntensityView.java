package com.hikvision.minerva.c_ym_basiclib.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * Password strength meter: three bars under a new-password input. The rule is 8-16 characters
 * with both letters and digits; a password that breaks it rates {@link #RULE_NOT_MET} (no bar
 * lit). Otherwise: weak (1 bar) = letters and digits only, medium (2) = one more kind of
 * character (upper and lower case, or a symbol) or 12+ characters, strong (3) = upper case, lower
 * case, digits and a symbol.
 */
public class PasswordIntensityView extends View {

    public static final int RULE_NOT_MET = 0x60;
    public static final int WEAK = 1;
    public static final int MEDIUM = 2;
    public static final int STRONG = 3;

    private static final int[] COLORS = {Color.parseColor("#FF3B30"), Color.parseColor("#FF9500"), Color.parseColor("#34C759")};
    private static final int OFF_COLOR = Color.parseColor("#E5E5E5");

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int intensity = RULE_NOT_MET;

    public PasswordIntensityView(Context context) {
        this(context, null);
    }

    public PasswordIntensityView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public int getIntensity(String password) {
        if (password == null || password.length() < 8 || password.length() > 16) {
            return RULE_NOT_MET;
        }
        boolean lower = false, upper = false, digit = false, symbol = false;
        for (char c : password.toCharArray()) {
            if (c >= 'a' && c <= 'z') {
                lower = true;
            } else if (c >= 'A' && c <= 'Z') {
                upper = true;
            } else if (c >= '0' && c <= '9') {
                digit = true;
            } else {
                symbol = true;
            }
        }
        if (!(lower || upper) || !digit) {
            return RULE_NOT_MET;
        }
        if (lower && upper && symbol) {
            return STRONG;
        }
        if ((lower && upper) || symbol || password.length() >= 12) {
            return MEDIUM;
        }
        return WEAK;
    }

    /** Rates the password and shows the result. */
    public void setIntensity(String password) {
        intensity = getIntensity(password);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int lit = intensity == RULE_NOT_MET ? 0 : intensity;
        float gap = getResources().getDisplayMetrics().density * 4;
        float width = (getWidth() - getPaddingLeft() - getPaddingRight() - 2 * gap) / 3f;
        float barHeight = Math.min(getHeight(), getResources().getDisplayMetrics().density * 4);
        float top = (getHeight() - barHeight) / 2f;
        for (int i = 0; i < 3; i++) {
            paint.setColor(i < lit ? COLORS[lit - 1] : OFF_COLOR);
            float left = getPaddingLeft() + i * (width + gap);
            canvas.drawRect(left, top, left + width, top + barHeight, paint);
        }
    }
}
