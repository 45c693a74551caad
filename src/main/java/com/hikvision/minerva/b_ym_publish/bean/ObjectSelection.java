/*
 * Groups a list of ClassInfo entries under an id and a name, with flags for whether all of them
 * are selected and whether more than one may be picked. The flags are only stored; nothing here
 * keeps allSelected in step with the checked state of the classes.
 */
package com.hikvision.minerva.b_ym_publish.bean;

import java.util.List;

/**
 * Description: 发布对象选择
 */
public class ObjectSelection {

    private String id;
    private String name;
    private List<ClassInfo> classes;
    private boolean allSelected;
    private boolean multiSelect;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<ClassInfo> getClasses() {
        return classes;
    }

    public void setClasses(List<ClassInfo> classes) {
        this.classes = classes;
    }

    public boolean isAllSelected() {
        return allSelected;
    }

    public void setAllSelected(boolean allSelected) {
        this.allSelected = allSelected;
    }

    public boolean isMultiSelect() {
        return multiSelect;
    }

    public void setMultiSelect(boolean multiSelect) {
        this.multiSelect = multiSelect;
    }
}
