package com.hikvision.minerva.c_ym_basiclib.util;

/**
 * Checks typed text for characters the server does not take.
 */
public class InputUtils {

    private static final String SPECIAL_CHARS = "*'[]?%？\\";

    /**
     * False when the text holds one of {@code * ' [ ] ? % ？ \} or an emoji/other symbol.
     */
    public static boolean isLegalInput(String text) {
        if (text == null) {
            return true;
        }
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            if (SPECIAL_CHARS.indexOf(c) >= 0 || Character.isSurrogate(c)
                    || Character.getType(c) == Character.OTHER_SYMBOL) {
                return false;
            }
        }
        return true;
    }
}
