/*
 * Converts dp and sp sizes to pixels with the given context's display metrics.
 */
package com.hikvision.minerva.b_ym_basicfun.datetime;

import android.content.Context;
import android.util.TypedValue;

/**
 * dp / sp to pixels with the context's display metrics.
 */
public class DimenUtils {

    public static int dpToPx(Context context, float dp) {
        // Adding 0.5 before the int cast rounds positive values to the nearest pixel: 10 dp at
        // density 2.75 gives 27.5 + 0.5 = 28.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static float spToPx(Context context, float sp) {
        // Returns an unrounded float; sp also follows the user's font scale.
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp,
                context.getResources().getDisplayMetrics());
    }
}
