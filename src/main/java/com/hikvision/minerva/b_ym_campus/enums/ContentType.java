/*
 * Pairs each content kind with a string code, "0" to "2" in declaration order, and an English
 * label; the getters return the values fixed by the constructor.
 */
package com.hikvision.minerva.b_ym_campus.enums;

/**
 * 内容类型
 */
public enum ContentType {
    /**
     * 文字
     */
    TEXT("0", "Text"),
    /**
     * 图文
     */
    IMAGE_TEXT("1", "PicText"),
    /**
     * 视频
     */
    VIDEO("2", "Video"),
    ;

    private String code;
    private String label;

    ContentType(String code, String label) {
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
