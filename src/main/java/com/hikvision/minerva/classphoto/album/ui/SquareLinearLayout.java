/*
 * Makes a LinearLayout square by deriving both dimensions from its width. onMeasure first records
 * the default size from the incoming specs. It then re-measures with an exact spec equal to that
 * width for both axes, so children are laid out inside a width-by-width square.
 */
package com.hikvision.minerva.classphoto.album.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * 可以设置宽高相等的特殊父布局
 */
public class SquareLinearLayout extends LinearLayout {
	public SquareLinearLayout(Context context) {
		super(context);
	}

	public SquareLinearLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public SquareLinearLayout(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// Sets a provisional size from the parent's specs, with a minimum of 0, so
		// getMeasuredWidth has a value to read below.
		setMeasuredDimension(getDefaultSize(0, widthMeasureSpec),
		        getDefaultSize(0, heightMeasureSpec));

		int childWidthSize = getMeasuredWidth();
		int childHeightSize = getMeasuredHeight();
		widthMeasureSpec = MeasureSpec.makeMeasureSpec(childWidthSize,
		        MeasureSpec.EXACTLY);
		// Reusing the width spec for height: with an exact width of 300 and a height of 500, the
		// layout measures 300 by 300.
		heightMeasureSpec = widthMeasureSpec;
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
	}

}
