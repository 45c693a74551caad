package com.hikvision.minerva.b_ym_campus.function.classnotice.adapter;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import java.util.Map;

/**
 * Gives every item of a RecyclerView the same spacing, in pixels, read from a map with the keys
 * "top_decoration", "bottom_decoration", "left_decoration" and "right_decoration"; a missing key
 * means no spacing on that side.
 */
public class RecyclerViewSpacesItemDecorationUtil extends RecyclerView.ItemDecoration {

    private final int top;
    private final int bottom;
    private final int left;
    private final int right;

    public RecyclerViewSpacesItemDecorationUtil(Map<String, Integer> spaces) {
        top = valueOf(spaces, "top_decoration");
        bottom = valueOf(spaces, "bottom_decoration");
        left = valueOf(spaces, "left_decoration");
        right = valueOf(spaces, "right_decoration");
    }

    private static int valueOf(Map<String, Integer> spaces, String key) {
        Integer value = spaces == null ? null : spaces.get(key);
        return value == null ? 0 : value;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.set(left, top, right, bottom);
    }
}
