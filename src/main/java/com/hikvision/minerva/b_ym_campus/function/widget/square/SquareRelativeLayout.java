/*
 * A square RelativeLayout: whatever width the parent's width spec yields becomes an exact spec for
 * both sides before the normal RelativeLayout measuring runs, so the height always matches the
 * width.
 */
package com.hikvision.minerva.b_ym_campus.function.widget.square;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/**
 * 宽高相等的 RelativeLayout，高度取测量出的宽度
 */
public class SquareRelativeLayout extends RelativeLayout {

    public SquareRelativeLayout(Context context) {
        super(context);
    }

    public SquareRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SquareRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * getDefaultSize(0, spec) returns the spec size unless the mode is UNSPECIFIED, which gives 0.
     * For example, an AT_MOST 400 width and any height make the layout and its children measure at
     * 400 x 400.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(getDefaultSize(0, widthMeasureSpec),
                getDefaultSize(0, heightMeasureSpec));
        int childWidthSize = getMeasuredWidth(); // 获取宽度
        int childHeightSize = getMeasuredHeight(); // 获取高度

        heightMeasureSpec = widthMeasureSpec = MeasureSpec.makeMeasureSpec(childWidthSize, MeasureSpec.EXACTLY);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
