/*
 * Maps each draft publish state to a string code and an upper-case label: UN_PUBLISH is "0",
 * PUBLISHED "1" and PRE_PUBLISH "2", which matches ordinal() only through declaration order.
 */
package com.hikvision.minerva.b_ym_campus.enums;

/**
 * 发布状态
 */
public enum DraftPublishState {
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

    private String code;
    private String label;

    DraftPublishState(String code, String label) {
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
