/*
 * Models one entry of the filter pop-up: an id, a title, a showTitle that starts as the title, and
 * flags for having children, being a root and being chosen. copy makes a separate entry with the
 * same field values. compareTo orders entries whose titles are space-separated section and grade
 * names by looking each name up in two fixed tables, so sorted collections list them in table
 * order.
 */
package com.hikvision.minerva.c_ym_basiclib.ui.widget.filter.bean;

import com.hikvision.minerva.c_ym_basiclib.base.bean.BaseBean;

/**
 * 筛选popwindo界面的实体
 */

public class FilterPopBean implements BaseBean, Comparable<FilterPopBean> {
    private String id;
    private String title;
    private boolean hasChild;
    private boolean isRoot;
    private boolean isChoose;
    private String showTitle;
    /**
     * These are lookup tables for compareTo. A name's array position is its rank, and a name not
     * in the table ranks as 0.
     */
    private String[] studySection = {"小学", "初中", "高中"};
    private String[] grade = {"一年级", "二年级", "三年级", "四年级", "五年级", "六年级", "七年级", "八年级", "九年级"};

    public FilterPopBean(String id, String title) {
        this.id = id;
        this.title = title;
        this.showTitle = title;
    }

    public FilterPopBean(String id, String title, boolean hasChild) {
        this.id = id;
        this.title = title;
        this.hasChild = hasChild;
        this.showTitle = title;
    }

    /**
     * This constructor leaves id and showTitle null.
     */
    public FilterPopBean(String title, boolean isRoot) {
        this.title = title;
        this.isRoot = isRoot;
    }

    public static FilterPopBean copy(FilterPopBean bean) {
        // The three-argument constructor takes its boolean as hasChild, not isRoot. setHasChild
        // below replaces it, so the copy ends with the source's hasChild, isRoot, isChoose and
        // showTitle.
        FilterPopBean temp = new FilterPopBean(bean.getId(), bean.getTitle(), bean.isRoot);
        temp.setHasChild(bean.hasChild);
        temp.setRoot(bean.isRoot);
        temp.setChoose(bean.isChoose);
        temp.setShowTitle(bean.showTitle);
        return  temp;
    }
    public String getShowTitle() {
        return showTitle;
    }

    public void setShowTitle(String showTitle) {
        this.showTitle = showTitle;
    }
    public boolean isRoot() {
        return isRoot;
    }

    public void setRoot(boolean isRoot) {
        this.isRoot = isRoot;
    }


    public boolean isHasChild() {
        return hasChild;
    }

    public void setHasChild(boolean hasChild) {
        this.hasChild = hasChild;
    }

    public boolean isChoose() {
        return isChoose;
    }

    public void setChoose(boolean choose) {
        isChoose = choose;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    @Override
    public int compareTo(FilterPopBean filterPopBean) {
        // Titles are expected as "section grade [class]" separated by single spaces.
        String[] others = filterPopBean.getTitle().split(" ");
        String[] strings = title.split(" ");
        // A one-word title sorts after any multi-part title, and after another one-word title.
        if (strings == null || strings.length <= 1)
            return 1;
        // This line is reached only when this title has two or more parts.
        if (others.length <= 1)
            return -1;
        String grade2 = others[1];
        String sectionName2 = others[0];
        if (strings.length == 2) {
            String grade1 = strings[1];
            String sectionName1 = strings[0];
            if (!sectionName1.equals(sectionName2)) {
                // Example: "初中 二年级" against "小学 三年级" gives 1 − 0 = 1, so the first sorts after the
                // second.
                return compartStudySectionName(sectionName1, sectionName2);
            } else {
                // Same section: "小学 一年级" against "小学 三年级" gives 0 − 2 = −2.
                return compartGradeName(grade1, grade2);
            }
        } else {
            // With three or more parts, ordering is by section and then grade. If both match, the
            // result is 1, so the TreeSets of classes keep every class of a grade.
            String grade1 = strings[1];
            String sectionName1 = strings[0];
            String clazz = strings[2];

            if (!sectionName1.equals(sectionName2)) {
                return compartStudySectionName(sectionName1, sectionName2);
            } else {
                if (!grade1.equals(grade2)) {
                    return compartGradeName(grade1, grade2);
                } else {
                    return 1;
                }
            }
        }
    }

    /**
     * Returns the difference of the two table positions. A name that appears nowhere counts as
     * position 0, so an unknown section sorts level with the first section.
     */
    private int compartStudySectionName(String sectionName1, String sectionName2) {
        int index1 = 0, index2 = 0;
        for (int i = 0;i < studySection.length; i++) {
            if (sectionName1.equals(studySection[i])) {
                index1 = i;
            }

            if (sectionName2.equals(studySection[i])) {
                index2 = i;
            }
        }
        return index1 - index2;
    }

    /**
     * Same lookup as compartStudySectionName, but over the nine grade names; both arguments are
     * grade names.
     */
    private int compartGradeName(String sectionName1, String sectionName2) {
        int index1 = 0, index2 = 0;
        for (int i = 0;i < grade.length; i++) {
            if (sectionName1.equals(grade[i])) {
                index1 = i;
            }

            if (sectionName2.equals(grade[i])) {
                index2 = i;
            }
        }
        return index1 - index2;
    }
}
