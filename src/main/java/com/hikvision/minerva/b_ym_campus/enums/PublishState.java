/*
 * Holds the same codes and labels as DraftPublishState in a distinct type; declaring the fields
 * after the constructor is legal, since a constructor may assign any instance field.
 */
package com.hikvision.minerva.b_ym_campus.enums;

/**
 * 发布状态
 */
public enum PublishState {
    /**
     * 未发布
     */
    UN_PUBLISH("0", "NOPUBLISH"),
    /**
     * 已发布
     */
    PUBLISHED("1", "PUBLISH"),
    /**
     * 待发布
     */
    PRE_PUBLISH("2", "PREPUBLISH"),
    ;

    private PublishState(String code, String label) {
        this.code = code;
        this.label = label;
    }

    private String code;
    private String label;

    public String getCode() {
        return code;
    }

    public String getLabel() {
        return label;
    }
}
