/*
 * Sets the gaps around each item of a grid RecyclerView whose layout manager must be a
 * GridLayoutManager. It works out the item's index among the grid cells, then uses the column to
 * split the horizontal spacing and the row to decide the top gap.
 */
package com.hikvision.minerva.b_ym_campus.function.campuspublicity.publicitypublish;

import android.graphics.Rect;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class GridItemDecoration extends RecyclerView.ItemDecoration {

    private int spacing;
    private int spanCount;

    public GridItemDecoration(int spacing, int spanCount) {
        this.spacing = spacing;
        this.spanCount = spanCount;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Items count from the first one: the full-width rows that open the list (a refresh header) are left out.
        int index = parent.getChildLayoutPosition(view);
        GridLayoutManager.SpanSizeLookup spans = ((GridLayoutManager) parent.getLayoutManager()).getSpanSizeLookup();
        // Only a run of full-width positions at the very start is subtracted, because the loop
        // stops at the first narrower span. Example: spanCount 3 with one header at position 0, so
        // an item at position 4 gets index 3, which is column 0 and row 1.
        for (int row = 0; row < parent.getChildLayoutPosition(view) && spans.getSpanSize(row) == spanCount; row++) {
            index--;
        }
        // The outer columns get half the spacing on their inner side only, so two neighbours
        // together make one full gap.
        if (index % spanCount == 0) {
            outRect.left = 0;
            outRect.right = spacing / 2;
        } else if (index % spanCount == spanCount - 1){
            outRect.left = spacing / 2;
            outRect.right = 0;
        } else {
            outRect.left = spacing / 2;
            outRect.right = spacing / 2;
        }

        // The first grid row gets no top gap, and every later row gets a full gap above it, so
        // rows are separated by exactly one spacing.
        if (index / spanCount == 0) {
            outRect.top = 0;
            outRect.bottom = 0;
        } else {
            outRect.top = spacing;
            outRect.bottom = 0;
        }

    }
}
