// Stand-in for the unserved banner library (com.youth.banner), FragmentBanner only: a horizontal
// pager of fragments with a row of page dots under it.
package com.youth.banner;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Pages through the given fragments; a dot per page shows which one is selected. The page-change
 * listener may be set before or after {@link #start}.
 */
public class FragmentBanner extends FrameLayout {

    private final ViewPager pager;
    private final LinearLayout dots;
    private int startIndex;
    private ViewPager.OnPageChangeListener listener;

    public FragmentBanner(Context context) {
        this(context, null);
    }

    public FragmentBanner(Context context, AttributeSet attrs) {
        super(context, attrs);
        pager = new ViewPager(context);
        pager.setId(View.generateViewId());
        addView(pager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        dots = new LinearLayout(context);
        dots.setOrientation(LinearLayout.HORIZONTAL);
        LayoutParams dotsParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        dotsParams.bottomMargin = dp(6);
        addView(dots, dotsParams);
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                markDot(position);
            }
        });
    }

    private int dp(float value) {
        return (int) (value * getResources().getDisplayMetrics().density + 0.5f);
    }

    /** Page shown first by {@link #start}. */
    public FragmentBanner setStartIndex(int startIndex) {
        this.startIndex = startIndex;
        return this;
    }

    /** Shows {@code fragments} as pages, managed by {@code manager}. */
    public FragmentBanner start(FragmentManager manager, List<Fragment> fragments) {
        final List<Fragment> pages = new ArrayList<>(fragments);
        pager.setAdapter(new FragmentPagerAdapter(manager) {
            @Override
            public Fragment getItem(int position) {
                return pages.get(position);
            }

            @Override
            public int getCount() {
                return pages.size();
            }
        });
        dots.removeAllViews();
        for (int i = 0; i < pages.size(); i++) {
            View dot = new View(getContext());
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(dp(6), dp(6));
            params.leftMargin = dp(3);
            params.rightMargin = dp(3);
            dots.addView(dot, params);
        }
        int first = Math.max(0, Math.min(startIndex, pages.size() - 1));
        pager.setCurrentItem(first, false);
        markDot(first);
        return this;
    }

    private void markDot(int selected) {
        for (int i = 0; i < dots.getChildCount(); i++) {
            GradientDrawable shape = new GradientDrawable();
            shape.setShape(GradientDrawable.OVAL);
            shape.setColor(i == selected ? Color.parseColor("#3D8BFF") : Color.parseColor("#CCCCCC"));
            dots.getChildAt(i).setBackground(shape);
        }
    }

    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        if (this.listener != null) {
            pager.removeOnPageChangeListener(this.listener);
        }
        this.listener = listener;
        if (listener != null) {
            pager.addOnPageChangeListener(listener);
        }
    }

    public ViewPager getViewPager() {
        return pager;
    }
}
