package com.hikvision.minerva.b_ym_basicfun.datetime;

import android.content.Context;
import android.graphics.Color;

import java.util.ArrayList;
import java.util.List;

/**
 * Slice colours of the home page attendance pie: first "actual arrival", then "absent".
 */
public class ChartColors {

    public static List<Integer> getDefaultColors(Context context) {
        List<Integer> colors = new ArrayList<>();
        colors.add(Color.parseColor("#3D8BFF"));
        colors.add(Color.parseColor("#FF8A3D"));
        return colors;
    }
}
