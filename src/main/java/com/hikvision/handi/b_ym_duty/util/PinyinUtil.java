package com.hikvision.handi.b_ym_duty.util;

import net.a.a.a.c;

public class PinyinUtil {

    /**
     * 将字符串中的非 ASCII 字符转为拼音，跳过空白字符
     */
    public static String toPinyin(String ch){

        net.a.a.a.b format = new net.a.a.a.b();

        format.a(c.b);

        format.a(net.a.a.a.a_2.a);

        // ch must not be null.
        char[] input = ch.toCharArray();

        StringBuilder output =new StringBuilder();

        // 循环遍历所有字符

        for (int i = 0; i < input.length; i++) {

            if (Character.isWhitespace(input[i])) {

                // 如果当前字是空白 跳过
                continue;
            }

            // char is unsigned, so the -128 test always holds; codes 0–126 are copied unchanged.
            if (input[i] >= -128 && input[i] < 127) {

                output.append(input[i]);

            } else {

                try {

                    String[] temp = net.a.a.c.a(input[i], format);

                    // Only the first returned entry is used.
                    output.append(temp[0]);

                } catch (net.a.a.a.a.a_2 e) {

                    // On failure the character is left out and the loop moves on.
                    e.printStackTrace();

                }

            }

        }
        return output.toString();

    }
}
