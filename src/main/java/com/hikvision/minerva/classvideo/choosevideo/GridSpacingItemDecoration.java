package com.hikvision.minerva.classvideo.choosevideo;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Splits a fixed gap among grid columns so that every cell in a row loses the same total width.
 */
public class GridSpacingItemDecoration extends RecyclerView.ItemDecoration {


    private int spanCount;
    private int spacing;
    private boolean includeEdge;//是否要处理边界，看需求，如果处理，那么第一排是有上间距的。

    public GridSpacingItemDecoration(int spanCount, int spacing, boolean includeEdge)
    {
        this.spanCount = spanCount;
        this.spacing = spacing;
        this.includeEdge = includeEdge;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state)
    {
        //哪个子项
        // Position 0 is the list's full-width refresh header, so items count from position 1.
        int position = parent.getChildAdapterPosition(view) - 1; // item position
        if (position < 0) return;
        // The column comes from the item position alone; span sizes are not consulted.
        int column = position % spanCount; // item column

        if (includeEdge)
        {
            // With spanCount 4 and spacing 8: column 0 gets left 8 and right 2, column 3 gets left
            // 2 and right 8. Each cell loses 10.
            outRect.left = spacing - column * spacing / spanCount; // spacing - column * ((1f / spanCount) * spacing)
            outRect.right = (column + 1) * spacing / spanCount; // (column + 1) * ((1f / spanCount) * spacing)

            //只控制第一排
            if (position < spanCount)
            { // top edge
                outRect.top = spacing;
            }
            outRect.bottom = spacing; // item bottom
        } else
        {
            // With spanCount 4 and spacing 8: left/right per column are 0/6, 2/4, 4/2 and 6/0.
            // Each cell loses 6, and neighbours add up to 8.
            outRect.left = column * spacing / spanCount; // column * ((1f / spanCount) * spacing)
            outRect.right = spacing - (column + 1) * spacing / spanCount; // spacing - (column + 1) * ((1f /        spanCount) * spacing)

            //第二排开始要留间距
            if (position >= spanCount)
            {
                outRect.top = spacing; // item top
            }
        }
    }
}
