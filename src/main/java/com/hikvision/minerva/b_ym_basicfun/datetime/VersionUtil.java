/*
 * Compares two dotted versions, each made of exactly three numeric parts of one or two digits,
 * numerically part by part.
 */
package com.hikvision.minerva.b_ym_basicfun.datetime;

import java.util.regex.Pattern;

public class VersionUtil {

    /**
     * 是否是新版本
     */
    public static boolean isNewerVersion(String oldVersion, String version) {
        // If either string has any other shape, the method returns false.
        boolean correctNew = Pattern.matches("\\d{1,2}\\.\\d{1,2}\\.\\d{1,2}", version);
        boolean correctOld = Pattern.matches("\\d{1,2}\\.\\d{1,2}\\.\\d{1,2}", oldVersion);
        if (correctNew && correctOld) {
            String[] arrNew = version.split("\\.");
            String[] arrOld = oldVersion.split("\\.");
            // Both arrays hold three parts here. The first differing part decides, so "1.2.10"
            // beats "1.2.9", and equal versions return false.
            for (int i = 0; i < arrNew.length; i++) {
                if (Integer.parseInt(arrNew[i]) > Integer.parseInt(arrOld[i])) {
                    return true;
                }
                if (Integer.parseInt(arrNew[i]) < Integer.parseInt(arrOld[i])) {
                    return false;
                }
            }
        }
        return false;
    }
}
