/*
 * Gives each progress stage a string code from "0" to "2" and a Chinese display label; nothing
 * here turns a code back into a constant.
 */
package com.hikvision.minerva.b_ym_campus.enums;

public enum ProgressStatus {
    /**
     * 未开始
     */
    NOT_START("0", "未开始"),
    /**
     * 已开始
     */
    STARTED("1", "已开始"),
    /**
     * 已结束
     */
    FINISH("2", "已结束"),
    ;

    private String code;
    private String label;

    ProgressStatus(String code, String label) {
        this.code = code;
        this.label = label;
    }

    public String getCode() {
        return code;
    }

    public String getLabel() {
        return label;
    }
}
