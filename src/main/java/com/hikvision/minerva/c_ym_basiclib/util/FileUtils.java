/*
 * Byte-level file helpers. They read a whole file into memory, write bytes to a new file in the
 * app cache directory, and shorten a file name in the middle while keeping its extension. The I/O
 * methods print their failures and report them with a null return instead of throwing.
 */
package com.hikvision.minerva.c_ym_basiclib.util;

import android.content.Context;

import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Date;

public class FileUtils {

    /**
     * 读取文件。转成byte[]
     *
     * @param file 文件
     * @return byte[]
     */
    public static byte[] readFileBytes(File file) {
        byte[] bytes = null;
        try {
            FileInputStream fis = new FileInputStream(file);
            ByteArrayOutputStream bos = new ByteArrayOutputStream(1000);
            byte[] buffer = new byte[1000];
            int readNum;
            // Copies in 1000-byte chunks until read returns -1 at end of file. The whole file ends
            // up in memory, so the heap limits the file size.
            while ((readNum = fis.read(buffer)) != -1) {
                bos.write(buffer, 0, readNum);
            }
            fis.close();
            bos.close();
            bytes = bos.toByteArray();
        } catch (FileNotFoundException e1) {
            e1.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }

        // Returns null when the file is missing or reading fails; an empty file gives an empty
        // array.
        return bytes;
    }

    /**
     * 将byte[]保存为文件
     *
     * @param bytes   记录字节
     * @param context 上下文
     * @return 缓存的File对象
     */
    public static File saveBytesToCache(byte[] bytes, Context context) {
        File rt = null;
        FileOutputStream out = null;
        BufferedOutputStream bos = null;
        try {
            // The name is the current time in milliseconds. Two calls in the same millisecond
            // therefore write to the same file, and the second replaces the first.
            rt = new File(context.getCacheDir(), "" + new Date().getTime());
            out = new FileOutputStream(rt);
            bos = new BufferedOutputStream(out);
            bos.write(bytes);
        } catch (Exception e) {
            e.printStackTrace();
            rt = null;
        } finally {
            if (bos != null) {
                try {
                    bos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                    rt = null;
                }
            }
            if (out != null) {
                try {
                    out.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

        }

        // A failed write or a failed flush on close returns null instead of the File.
        return rt;
    }

    /**
     * 根据给定的最长宽度对文件名称字符串中间截取
     *
     * @param name            文件名（带有后缀）
     * @param maxLength       要求的最大长度
     * @param middleAppendStr 中间要拼接的字符串
     */
    public static String abbreviateMiddle(String name, int maxLength, String middleAppendStr) {

        // Only the last dot starts the extension, so "a.tar.gz" keeps ".gz" whole and treats
        // "a.tar" as the name to shorten.
        int suffixIndex = name.lastIndexOf(".");
        int suffixLength = middleAppendStr.length();
        StringBuilder newStr = new StringBuilder();
        if (suffixIndex >= 0) {

            String firstFileName = name.substring(0, suffixIndex);
            int firstLength = firstFileName.length();
            String suffixName = name.substring(suffixIndex);
            int length = maxLength - suffixName.length();
            if (firstLength > length) {
                // Worked example: "abcdefghij.txt" with maxLength 10 and middle "..." gives length
                // 6 and subLength 3. The head is "ab", the tail is "j" (from index 9), and the
                // result is "ab...j.txt". The head keeps subLength-1 characters and the tail
                // subLength-2, so length must be at least 4 or substring throws.
                int subLength = (length) / 2;
                String headName = firstFileName.substring(0, subLength - 1);
                String lastFileName = firstFileName.substring(firstLength - subLength + 2);

                newStr.append(headName);
                newStr.append(middleAppendStr);
                newStr.append(lastFileName);
                newStr.append(suffixName);
            } else {
                newStr.append(name);
            }

        } else {
            // Without a dot, the name is simply cut to maxLength, with no middle string added.
            newStr.append(name, 0, Math.min(maxLength, name.length()));
        }

        return newStr.toString();
    }
}
