package com.hikvision.minerva.c_ym_basiclib.util;

import java.math.RoundingMode;
import java.text.NumberFormat;

public class NumberUtils {


    /**
     * 格式化小数(整数部分不限制数量，不使用分组)
     * @param num 小数值
     * @param decimalDigit 小数点后最大位数
     * @param decimalPrecision 小数点后最小位数
     */
    public static String formatDecimal(double  num,int decimalDigit,int decimalPrecision) {
        // Uses the default locale, so the decimal separator may be a comma. Example:
        // formatDecimal(1234.5678, 2) gives "1234.57", and formatDecimal(1.2, 3, 2) gives "1.20".
        NumberFormat nf = NumberFormat.getNumberInstance();
        nf.setRoundingMode(RoundingMode.HALF_UP);                   //四舍五入
        nf.setMaximumFractionDigits(decimalDigit);                  //最大保留位数
        // This is set after the maximum, so if decimalPrecision exceeds decimalDigit, NumberFormat
        // raises the maximum to match.
        nf.setMinimumFractionDigits(decimalPrecision);              //最小小数位
        nf.setGroupingUsed(false);
        return nf.format(num);
    }
    /**
     * 格式化小数(整数部分不限制数量，不补充小数位)
     * @param num 小数值
     * @param decimalDigit 小数点后最大位数
     */
    public static String formatDecimal(double  num,int decimalDigit) {
        return formatDecimal(num,decimalDigit,0);
    }
}
