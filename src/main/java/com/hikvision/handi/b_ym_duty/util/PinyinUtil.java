/*
 * Turns a string into a pinyin key: whitespace is dropped, ASCII characters are copied, and other
 * characters are replaced by their first toneless lowercase pinyin reading, so "张 三A" becomes
 * "zhangsanA".
 */
package com.hikvision.handi.b_ym_duty.util;

import net.sourceforge.pinyin4j.PinyinHelper;
import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;
import net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination;

public class PinyinUtil {

    /**
     * 将字符串中的非 ASCII 字符转为拼音，跳过空白字符
     */
    public static String toPinyin(String ch){

        // A new format is built on each call; lowercase with no tone marks makes syllables plain
        // letters such as "zhang".
        HanyuPinyinOutputFormat format = new HanyuPinyinOutputFormat();

        format.setCaseType(HanyuPinyinCaseType.LOWERCASE);

        format.setToneType(HanyuPinyinToneType.WITHOUT_TONE);

        // ch must be non-null, or toCharArray throws.
        char[] input = ch.toCharArray();

        StringBuilder output =new StringBuilder();

        // 循环遍历所有字符

        for (int i = 0; i < input.length; i++) {

            if (Character.isWhitespace(input[i])) {

                // 如果当前字是空白 跳过
                continue;
            }

            // Characters below 127 keep their case, so only the converted syllables are forced to
            // lowercase.
            if (input[i] >= -128 && input[i] < 127) {

                output.append(input[i]);

            } else {

                try {

                    String[] temp = PinyinHelper.toHanyuPinyinStringArray(input[i], format);

                    // Only the first returned entry is used. Characters that are not Hanzi (e.g.
                    // "·") have no pinyin and are left out.
                    if (temp != null && temp.length > 0) {
                        output.append(temp[0]);
                    }

                } catch (BadHanyuPinyinOutputFormatCombination e) {

                    // A format error only prints the stack trace; that character is left out and
                    // the loop goes on.
                    e.printStackTrace();

                }

            }

        }
        return output.toString();

    }
}
