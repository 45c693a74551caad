/*
 * Codes start at "1": PERIOD has code "1" but ordinal() 0, and NOW has "2" but ordinal() 1, so
 * code and ordinal() are not interchangeable.
 */
package com.hikvision.minerva.b_ym_campus.enums;

/**
 * 定时方式
 */
public enum TimingMode {
    /**
     * 定时
     */
    PERIOD("1", "Period"),
    /**
     * 立即
     */
    NOW("2", "Now"),
    ;

    private String code;
    private String label;

    private TimingMode(String code, String label) {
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
