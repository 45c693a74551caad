/*
 * Sets a TextView's typeface by integer type. Type 0 loads a bundled DIN font from the app's
 * assets, 1 uses the platform default bold, and 2 the platform default. Any other value throws
 * IllegalArgumentException before the view is touched.
 */
package com.hikvision.minerva.c_ym_basiclib.util;

import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Typeface;
import android.widget.TextView;

/**
 * 字体工具类
 */
public class TypefaceUtils {

    public static void applyFont(Context context, TextView textView, int type) {
        AssetManager manager = context.getAssets();
        switch (type) {
            case 0:
                textView.setTypeface(loadDinFont(manager));
                break;
            case 1:
                textView.setTypeface(getBoldTypeface());
                break;
            case 2:
                textView.setTypeface(getDefaultTypeface());
                break;
            default:
                throw new IllegalArgumentException("type 参数错误");
        }
    }

    public static Typeface loadDinFont(AssetManager manager) {
        // The asset is read again on every call, so each type-0 applyFont creates a new Typeface.
        // The file name, including its spaces, must match the asset exactly, or createFromAsset
        // throws.
        Typeface typeface = Typeface.createFromAsset(manager, "fonts/DIN Condensed Bold.ttf");
        return typeface;
    }

    public static Typeface getBoldTypeface() {
        return Typeface.DEFAULT_BOLD;
    }

    public static Typeface getDefaultTypeface() {
        return Typeface.DEFAULT;
    }
}
