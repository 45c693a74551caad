package com.hikvision.minerva.b_ym_basicfun.function.personal.bean;

/**
 * One row of the "me" page menu: icon, name, type code (handled in MeFragment.onMenuItemClick)
 * and whether the "more" arrow shows.
 */
public class ItemMenu {

    private int icon;
    private String name;
    private int type;
    private boolean showMore;

    public ItemMenu(int icon, String name, int type, boolean showMore) {
        this.icon = icon;
        this.name = name;
        this.type = type;
        this.showMore = showMore;
    }

    public int getIcon() {
        return icon;
    }

    public String getName() {
        return name;
    }

    public int getType() {
        return type;
    }

    public boolean isShowMore() {
        return showMore;
    }
}
