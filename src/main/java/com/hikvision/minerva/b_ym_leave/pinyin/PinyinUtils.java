/*
 * Turns a string into pinyin for index letters. Whitespace is dropped, characters below 127 are
 * copied unchanged, and every other character is replaced by its first uppercase toneless reading:
 * "张 三" gives "ZHANGSAN" and "Li 明" gives "LiMING".
 */
package com.hikvision.minerva.b_ym_leave.pinyin;

import net.sourceforge.pinyin4j.PinyinHelper;
import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;
import net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination;

/**
 * 拼音的工具类
 */

public class PinyinUtils {
    /**
     * 将中文转换成拼音的字符串
     */
    public static String toPinyin(String chinese) {
        HanyuPinyinOutputFormat defaultFormat = new HanyuPinyinOutputFormat();

        defaultFormat.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
        defaultFormat.setCaseType(HanyuPinyinCaseType.UPPERCASE);
        //将字符串转换成字符数组
        char[] aChar = chinese.toCharArray();
        //保存拼音的字符串
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < aChar.length; i++) {
            char temp = aChar[i];
            //过滤空格
            if(Character.isWhitespace(temp)){
                continue;
            }
            // A char is unsigned, so only the upper bound decides: code points 0 to 126, lowercase
            // letters included, stay as written.
            if (temp >= -128 && temp < 127) {
                builder.append(temp);
            } else {
                try {
                    // A character with several readings contributes only the first.
                    String[] pinyins = PinyinHelper.toHanyuPinyinStringArray(temp, defaultFormat);
                    //将其第一个字符拼音拼接起来 (a character that is not Chinese, e.g. "·", stays as it is)
                    builder.append(pinyins == null ? String.valueOf(temp) : pinyins[0]);
                } catch (BadHanyuPinyinOutputFormatCombination badHanyuPinyinOutputFormatCombination) {
                    // On a format error the character adds nothing to the result.
                    badHanyuPinyinOutputFormatCombination.printStackTrace();
                }
            }
        }
        return builder.toString();
    }
}
