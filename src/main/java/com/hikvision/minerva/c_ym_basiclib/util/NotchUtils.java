/*
 * Decides whether the Activity's screen has a notch. On API 28 and above it reads the platform
 * DisplayCutout from the decor view's root window insets. Below that, it chooses a vendor check by
 * the lowercased Build.MANUFACTURER: a Huawei class loaded by reflection, an OPPO system feature
 * flag, or the MIUI system property read through reflection on SystemProperties. Unknown
 * manufacturers and any failure in a vendor check give false.
 */
package com.hikvision.minerva.c_ym_basiclib.util;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.os.Build;
import android.util.Log;
import android.view.DisplayCutout;
import android.view.WindowInsets;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.List;

/**
 * @description 刘海屏工具类
 */
public class NotchUtils {
    /**
     * 检查设备是否拥有刘海屏（非全面屏）。
     *
     * <p>通过不同制造商的API来检测是否存在刘海屏。</p>
     *
     * @param context 安卓上下文，用于调用系统功能。
     * @return 如果设备拥有刘海屏，则返回true；否则返回false。
     */
    public static boolean hasNotch(Activity context){//判断是否是刘海屏
        // getRootWindowInsets is null until the decor view is attached to a window, so an earlier
        // call, for example in onCreate, reports no notch.
        if(android.os.Build.VERSION.SDK_INT >= 28){
            return hasDisplayCutout(context);//28以上官方自带刘海屏获取方法
        }else{
            String manufacturer = Build.MANUFACTURER;
            if (manufacturer == null || manufacturer.length() <= 0) {
                return false;
            }
            try {
                // The name is lowercased first, so matching ignores case. Any manufacturer not
                // listed falls through to false.
                switch (manufacturer.toLowerCase()) {
                    case "huawei":
                        return hasHuaweiNotch(context);
                    case "xiaomi":
                        return hasXiaomiNotch(context);
                    case "oppo":
                        return hasOppoNotch(context);
                    case "vivo":
                        return hasHuaweiNotch(context);
                    default:
                        break;
                }


            }catch(Exception e){
                e.printStackTrace();
            }
        }

        return false;
    }

        /**
         * Needs API 28 for getDisplayCutout. Any non-empty set of cutout rectangles counts as a
         * notch.
         */
        public static boolean hasDisplayCutout(Activity context){
        WindowInsets windowInsets = context.getWindow().getDecorView().getRootWindowInsets();
        if(windowInsets != null){
            DisplayCutout displayCutout = windowInsets.getDisplayCutout();
            if(displayCutout != null){
                List<Rect> boundingRects = displayCutout.getBoundingRects();
                if(boundingRects != null && boundingRects.size() > 0){
                    return true;
                }
            }
        }
        return false;
    }


    public static boolean hasHuaweiNotch(Context context) {
        boolean ret = false;
        try {
            ClassLoader cl = context.getClassLoader();
            Class HwNotchSizeUtil = cl.loadClass("com.huawei.android.util.HwNotchSizeUtil");
            Method get = HwNotchSizeUtil.getMethod("hasNotchInScreen");
            ret = (boolean) get.invoke(HwNotchSizeUtil);
        } catch (ClassNotFoundException e) {
            Log.e("Huawei", "hasNotchInScreen ClassNotFoundException");
        } catch (NoSuchMethodException e) {
            Log.e("Huawei", "hasNotchInScreen NoSuchMethodException");
        } catch (Exception e) {
            Log.e("Huawei", "hasNotchInScreen Exception");
        } finally {
            // Any failure leaves ret false, and returning from finally hands back ret whichever
            // path was taken.
            return ret;
        }
    }

    public static boolean hasOppoNotch(Context context){
        // True only when the device declares this system feature; no reflection is involved.
        return context.getPackageManager().hasSystemFeature("com.oppo.feature.screen.heteromorphism");
    }

    public static boolean hasXiaomiNotch(Activity context) {
        int result = 0;
        try {
            ClassLoader classLoader = context.getClassLoader();
            @SuppressLint("PrivateApi") Class SystemProperties = classLoader.loadClass("android.os.SystemProperties");
            //参数类型
            Class[] paramTypes = new Class[2];
            paramTypes[0] = String.class;
            paramTypes[1] = int.class;
            Method getInt = SystemProperties.getMethod("getInt", paramTypes);
            //参数
            Object[] params = new Object[2];
            // getInt(key, 0) returns 0 when the property is unset, so only a value of exactly 1
            // counts as a notch.
            params[0] = new String("ro.miui.notch");
            params[1] = new Integer(0);
            result = (Integer) getInt.invoke(SystemProperties, params);
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        }
        return result == 1;
    }
}
