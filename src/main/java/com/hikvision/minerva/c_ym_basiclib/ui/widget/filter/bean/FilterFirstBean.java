/*
 * Holds the display settings of one first-level filter menu entry: its title, chosen and normal
 * colors and drawables, whether it has a second level or a search function, the auto-fill flag, a
 * second-level search hint and a location. location takes the CENTER, LEFT or RIGHT constants. It
 * is a plain data holder with no logic beyond getters and setters.
 */
package com.hikvision.minerva.c_ym_basiclib.ui.widget.filter.bean;

import android.graphics.drawable.Drawable;

import com.hikvision.minerva.c_ym_basiclib.base.bean.BaseBean;

/**
 *  筛选的一级菜单ui实体
 */

public class FilterFirstBean implements BaseBean {
    /**
     * These are the values for location; an unset location is 0, which equals CENTER.
     */
    public static final int CENTER = 0;
    public static final int LEFT = 1;
    public static final int RIGHT = 2;
    private String title;
    private Drawable chooseDrawable, commonDrawable;
    //一级筛选显示颜色的值
    private int choosedColor, commonColor;
    private boolean autoInputFirstMenu; //自动回填一级菜单

    public String getSecondSearchHint() {
        return secondSearchHint;
    }

    public void setSecondSearchHint(String secondSearchHint) {
        this.secondSearchHint = secondSearchHint;
    }

    private String secondSearchHint;

    public boolean isAutoInputFirstMenu() {
        return autoInputFirstMenu;
    }

    public void setAutoInputFirstMenu(boolean autoInputFirstMenu) {
        this.autoInputFirstMenu = autoInputFirstMenu;
    }

    //是否有二级筛选
    private boolean hasSecondFilter;
    //是否有搜索功能
    private boolean hasSearchFunction;
    private int location;

    /**
     * Every field keeps its Java default: a null title, drawables and hint, colors of 0 and false
     * flags.
     */
    public FilterFirstBean() {
    }

    public FilterFirstBean(String title) {
        this.title = title;
    }

    /**
     * location is stored as given; nothing checks it against CENTER, LEFT or RIGHT.
     */
    public FilterFirstBean(String title, int location) {
        this.title = title;
        this.location = location;
    }

    /**
     * Only this constructor sets the two colors; the others leave them at 0.
     */
    public FilterFirstBean(String title, int choosedColor, int commonColor) {
        this.title = title;
        this.choosedColor = choosedColor;
        this.commonColor = commonColor;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getChoosedColor() {
        return choosedColor;
    }

    public void setChoosedColor(int choosedColor) {
        this.choosedColor = choosedColor;
    }

    public int getCommonColor() {
        return commonColor;
    }

    public void setCommonColor(int commonColor) {
        this.commonColor = commonColor;
    }

    public boolean isHasSecondFilter() {
        return hasSecondFilter;
    }

    public void setHasSecondFilter(boolean hasSecondFilter) {
        this.hasSecondFilter = hasSecondFilter;
    }

    public boolean isHasSearchFunction() {
        return hasSearchFunction;
    }

    public void setHasSearchFunction(boolean hasSearchFunction) {
        this.hasSearchFunction = hasSearchFunction;
    }

    public int getLocation() {
        return location;
    }

    public void setLocation(int location) {
        this.location = location;
    }

    public Drawable getChooseDrawable() {
        return chooseDrawable;
    }

    public void setChooseDrawable(Drawable chooseDrawable) {
        this.chooseDrawable = chooseDrawable;
    }

    public Drawable getCommonDrawable() {
        return commonDrawable;
    }

    public void setCommonDrawable(Drawable commonDrawable) {
        this.commonDrawable = commonDrawable;
    }
}
