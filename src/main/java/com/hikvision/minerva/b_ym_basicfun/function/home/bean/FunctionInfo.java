package com.hikvision.minerva.b_ym_basicfun.function.home.bean;

/**
 * One function tile (home grid, function list, smart class card menu): icon drawable, type
 * (FunctionMenu.TYPE_* or a class-card function id) and title.
 */
public class FunctionInfo {

    private int icon;
    private int type;
    private String title;

    public FunctionInfo(int icon, int type, String title) {
        this.icon = icon;
        this.type = type;
        this.title = title;
    }

    public int getIcon() {
        return icon;
    }

    public int getType() {
        return type;
    }

    public String getTitle() {
        return title;
    }
}
