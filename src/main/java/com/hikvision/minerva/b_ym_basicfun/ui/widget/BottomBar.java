/*
 * Draws a row of equal-width tabs, each an icon above a title, and keeps one fragment per tab in a
 * host container, with only the selected tab's fragment visible. Callers chain setContainerId,
 * setTextColors and addTab, then call initTabs, which loads the bitmaps, finds or creates the
 * fragments and shows the first tab. computeLayout turns the view size into the icon rects, text
 * positions and baseline that onDraw reads, and onLayout runs it again. A tap selects a tab only
 * when press and release land on the same tab, and switchFragment hides the old fragment and shows
 * or adds the new one in one transaction.
 */
package com.hikvision.minerva.b_ym_basicfun.ui.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * 底部栏
 */
public class BottomBar extends View {

    /**
     * Must be an AppCompatActivity, since initTabs and switchFragment cast it to reach the support
     * FragmentManager.
     */
    private Context context;

    private List<Class> tabClasses = new ArrayList<>();// tab的fragment对应的class
    private List<String> tabTitles = new ArrayList<>();// tab的标题列表，如"首页"
    private List<Integer> normalIconResIds = new ArrayList<>();// tab的常态图标资源id列表
    private List<Integer> selectedIconResIds = new ArrayList<>();// tab的选中态图标资源id列表
    private List<Fragment> tabFragments = new ArrayList<>();// tab的fragment

    private int normalTextColor = Color.parseColor("#999999");// 常态文字颜色
    private int selectedTextColor = Color.parseColor("#ff5d5e");// 选中态文字颜色

    private int textSize = 10;// 标题字号 dp

    /**
     * Set only by computeLayout, as view width divided by tabCount; positionToIndex divides by it.
     */
    private int tabWidth;// tab宽度 px
    private int iconWidth = 20;// 图标宽度 dp
    private int iconHeight = 20;// 图标高度 dp
    private int spacing = 5;// 图标下边到文字上边间距 dp

    private Paint paint;
    private List<Bitmap> normalBitmaps;// tab的常态图标对应的Bitmap列表
    private List<Bitmap> selectedBitmaps;// tab的选中态图标对应的Bitmap列表
    /**
     * 各tab图标的显示区域
     */
    private List<Rect> iconBounds;
    private int textBaseline;// 文字基线
    private List<Integer> textXPositions = new ArrayList<>();// 文字X坐标列表
    private Fragment currentFragment;// 当前的Fragment
    private int tabCount;// tab个数
    private int containerId;// 盛放tab的Fragment的容器id，即开发者可见的底部栏内容放置在此ViewGroup
    private int selectedIndex;// 选中index
    /**
     * -1 means no tab is pressed; ACTION_DOWN sets it, and ACTION_UP compares against it and then
     * resets it.
     */
    int pressedIndex = -1;// 接触时的index
    /**
     * No code here assigns it, so it stays 0 and initTabs first shows tab 0.
     */
    private int defaultIndex;//默认选中的index
    public BottomBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        this.paint = new Paint();
        this.iconBounds = new ArrayList<>();
        this.normalBitmaps = new ArrayList<>();
        this.selectedBitmaps = new ArrayList<>();
    }

    /**
     * 设置容器id
     *
     * @param containerId 容器id
     */
    public BottomBar setContainerId(int containerId) {
        // Must be set before initTabs, whose first switchFragment adds a fragment into this
        // container.
        this.containerId = containerId;
        return this;
    }

    /**
     * 设置文字颜色
     */
    public BottomBar setTextColors(String normalTextColor, String selectedTextColor) {
        // The new colors appear only at the next redraw, since nothing here calls invalidate;
        // parseColor throws IllegalArgumentException for a string such as "#12345".
        this.normalTextColor = Color.parseColor(normalTextColor);
        this.selectedTextColor = Color.parseColor(selectedTextColor);
        return this;
    }

    /**
     * 添加一个tab
     */
    public BottomBar addTab(Class clazz, String title, int normalIconResId, int selectedIconResId) {
        // The four lists grow in step, so index i in each describes the same tab; tabs added after
        // initTabs are not drawn, because tabCount is fixed there.
        tabClasses.add(clazz);
        tabTitles.add(title);
        normalIconResIds.add(normalIconResId);
        selectedIconResIds.add(selectedIconResId);
        return this;
    }


    public Fragment getCurrentFragment() {
        return currentFragment;
    }


    /**
     * Behaves like a tap on that tab; index must be valid in tabFragments, so call only after
     * initTabs.
     */
    public void selectTab(int index) {
        switchFragment(index);
        selectedIndex = index;
        invalidate();
    }

    /**
     * 参数都设置完后，真正初始化BottomBar
     * 在addTab()之后调用
     */
    public void initTabs() {
        // Calling initTabs again would append a second set of bitmaps, rects and fragments to the
        // lists.
        tabCount = tabClasses.size();
        // Each icon resource must be a BitmapDrawable, or the cast below throws
        // ClassCastException.
        for (int i = 0; i < tabCount; i++) {
            // 初始化图片
            Bitmap bitmap = ((BitmapDrawable) (this.context.getResources()
                    .getDrawable(normalIconResIds.get(i)))).getBitmap();
            normalBitmaps.add(bitmap);

            bitmap = ((BitmapDrawable) (this.context.getResources()
                    .getDrawable(selectedIconResIds.get(i)))).getBitmap();
            selectedBitmaps.add(bitmap);

            // The rects start empty; computeLayout fills these same objects in place and onDraw
            // reads them.
            Rect rect = new Rect();
            iconBounds.add(rect);

            Class clazz = tabClasses.get(i);
            // The tag is class name plus index, the same tag switchFragment adds with, so a
            // fragment the FragmentManager already holds, for example after the activity is
            // recreated, is reused rather than created again.
            Fragment fragment = ((AppCompatActivity) context).getSupportFragmentManager()
                    .findFragmentByTag(clazz.getName() + i);
            try {
                if (fragment == null) {
                    // New fragments come from the class's no-argument constructor; if that throws,
                    // the exception is only printed.
                    fragment = (Fragment) clazz.newInstance();
                }
                tabFragments.add(fragment);
            } catch (InstantiationException | IllegalAccessException e) {
                e.printStackTrace();
            }
        }
        // 页面刚渲染出来的默认选中的tab
        selectedIndex = defaultIndex;
        // Runs while currentFragment is still null, so switchFragment also hides every other
        // reused fragment that is already added.
        switchFragment(selectedIndex);
        // If the view has no size yet, this gives tabWidth 0; onLayout computes it again once the
        // real size is known.
        computeLayout();
        invalidate();
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        computeLayout();
    }

    /**
     * 计算布局，包括控件宽高、图标显示区域位置、文字基线
     */
    private void computeLayout() {
        // This check also guards tabTitles.get(0) and the division by tabCount below.
        if (tabCount == 0) {
            return;
        }
        // bar宽度
        int width = getWidth();
        // bar高度
        int height = getHeight();
        // tab宽度
        tabWidth = width / tabCount;
        // 图标宽度px
        int iconWidthPx = dpToPx(iconWidth);
        // 图标高度px
        int iconHeightPx = dpToPx(iconHeight);
        // 图标底部到字顶部的间隔px
        int spacingPx = dpToPx(spacing / 2f);
        // 文字大小px
        int textSizePx = dpToPx(textSize);
        paint.setTextSize(textSizePx);
        // 取第一个tab的文字大小，也可以使用所有tab的最高字符的高度
        Rect bound = new Rect();
        // Vertical placement uses the first title's height for every tab.
        paint.getTextBounds(tabTitles.get(0), 0, tabTitles.get(0).length(), bound);
        int left, top;// 图标、icon的left、top，右、底仅需要top加宽、高即可
        // With density 3, a 150px bar, a 60px icon, half of the 5dp spacing (2.5dp, which is 8px)
        // and a 22px title: top = (150-60-8-22)/2 = 30 and textBaseline = 150-30 = 120, the bottom
        // of the centered icon-and-text block.
        top = (height - iconHeightPx - spacingPx - bound.height()) / 2;
        textBaseline = height - top;
        // 起点+(tab所占据屏宽-图标宽度)/2
        left = (tabWidth - iconWidthPx) / 2;
        for (int i = 0; i < tabCount; i++) {
            // Example: 1080px wide with 4 tabs gives tabWidth 270 and left (270-60)/2 = 105, so
            // tab 2's icon spans x from 645 to 705.
            int lt = left + tabWidth * i;
            Rect rect = iconBounds.get(i);
            rect.left = lt;
            rect.top = top;
            rect.right = lt + iconWidthPx;
            rect.bottom = top + iconHeightPx;
        }
        // Cleared and refilled because onLayout can run this many times, while the rects are
        // updated in place.
        textXPositions.clear();
        for (int i = 0; i < tabCount; i++) {
            String title = tabTitles.get(i);
            // Each title is centered on its own measured width within its tab slot.
            paint.getTextBounds(title, 0, title.length(), bound);
            // (tab)宽度-字符）/2+tab宽*tab索引
            textXPositions.add((tabWidth - bound.width()) / 2 + tabWidth * i);
        }
    }

    /**
     * dp转px
     */
    private int dpToPx(float dp) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        // Adding 0.5 before the cast rounds positive values to the nearest pixel, e.g. 2.5dp at
        // density 3 gives (int)(7.5+0.5) = 8.
        int px = (int) (dp * metrics.density + 0.5f);
        return px;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (tabCount == 0) {
            return;
        }
        // The paint's anti-alias flag is off for icons, but the draw filter set below adds
        // anti-aliasing and bitmap filtering to every draw on this canvas.
        paint.setAntiAlias(false);
        for (int i = 0; i < tabCount; i++) {
            Bitmap bitmap;
            if (i == selectedIndex) {
                bitmap = selectedBitmaps.get(i);
            } else {
                bitmap = normalBitmaps.get(i);
            }
            Rect rect = iconBounds.get(i);

            canvas.setDrawFilter(new PaintFlagsDrawFilter
                    (0, Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG));
            // A null source rect scales the whole bitmap into the icon rect, so an icon of any
            // size is drawn at 20dp square.
            canvas.drawBitmap(bitmap, null, rect, paint);
        }
        paint.setAntiAlias(true);
        for (int i = 0; i < tabCount; i++) {
            String title = tabTitles.get(i);
            if (i == selectedIndex) {
                paint.setColor(selectedTextColor);
            } else {
                paint.setColor(normalTextColor);
            }
            canvas.drawText(title, textXPositions.get(i), textBaseline, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_UP:
                // A release above the bar ends the gesture without a switch; pressedIndex keeps
                // its value until the next press replaces it.
                if (event.getY() < 0) {// 都滑出去了
                    return true;// 消费了事件，但是不做切换处理
                }
                int index = positionToIndex((int) event.getX());
                // Sliding from one tab to another before lifting selects nothing, because both
                // ends of the gesture must map to the same index.
                if (pressedIndex == index) {
                    switchFragment(pressedIndex);
                    selectedIndex = pressedIndex;
                    invalidate();
                }
                pressedIndex = -1;
                break;
            case MotionEvent.ACTION_DOWN:
                pressedIndex = positionToIndex((int) event.getX());
                break;
        }
        // Returning true for every action keeps the rest of the gesture coming to this view,
        // including the ACTION_UP that does the switch.
        return true;
    }

    /**
     * 触摸事件的x坐标转换成index
     *
     * @param x 触摸的x坐标
     */
    private int positionToIndex(int x) {
        // 宽度不能被tab个数整除时，最右侧余下的像素归最后一个tab
        return Math.min(x / tabWidth, tabCount - 1);
    }

    /**
     * 切换Fragment。
     *
     * @param index 待切换到的fragment对应的index
     */
    protected void switchFragment(int index) {
        Fragment fragment = tabFragments.get(index);
        int container = containerId;
        if (fragment == null) {
            return;
        }
        FragmentTransaction transaction = ((AppCompatActivity) context).getSupportFragmentManager().beginTransaction();
        // On the first switch, fragments reused from the FragmentManager may still be visible, so
        // every added one other than the target is hidden.
        if (currentFragment == null) {
            for (Fragment f : tabFragments) {
                if (f != fragment && f.isAdded()) {
                    transaction.hide(f);
                }
            }
        }
        if (fragment.isAdded()) {// fragment已经被添加过
            if (currentFragment != null) {// 之前有显示过fragment
                transaction.hide(currentFragment).show(fragment);
            } else {// 第一次显示fragment，原因就是currentFragment为空
                transaction.show(fragment);
            }
        } else {// fragment未被添加过
            if (currentFragment != null) {// 之前有显示过fragment
                // Adding with the class-name-plus-index tag lets initTabs find this fragment again
                // under the same tag.
                transaction.hide(currentFragment).add(container, fragment, tabClasses.get(index).getName() + index);
            } else {// 第一次显示fragment，原因就是currentFragment为空
                transaction.add(container, fragment, tabClasses.get(index).getName() + index);
            }
        }
        currentFragment = fragment;
        // commit only schedules the transaction, so the fragment change happens later, while
        // currentFragment is updated at once.
        transaction.commit();
    }

    /**
     * Works only after initTabs, because it replaces existing entries in the bitmap lists; the new
     * bitmaps are scaled into the unchanged icon rect.
     */
    public void setTabIcons(int index, int normalIconResId, int selectedIconResId) {
        normalIconResIds.set(index, normalIconResId);
        selectedIconResIds.set(index, selectedIconResId);
        normalBitmaps.set(index, ((BitmapDrawable) (this.context.getResources()
                .getDrawable(normalIconResIds.get(index)))).getBitmap());
        selectedBitmaps.set(index, ((BitmapDrawable) (this.context.getResources()
                .getDrawable(selectedIconResIds.get(index)))).getBitmap());
        invalidate();
    }
}
