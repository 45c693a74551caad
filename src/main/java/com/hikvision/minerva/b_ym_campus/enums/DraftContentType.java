/*
 * Repeats ContentType's codes and labels as a separate enum, so a constant of one cannot be passed
 * where the other is expected; converting between them means matching on getCode().
 */
package com.hikvision.minerva.b_ym_campus.enums;

/**
 * 内容类型
 */
public enum DraftContentType {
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

    DraftContentType(String code, String label) {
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
