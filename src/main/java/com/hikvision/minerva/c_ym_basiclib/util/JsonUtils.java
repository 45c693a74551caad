/*
 * Thin Gson wrappers, where fromJson returns null for null or empty text instead of parsing, and
 * each call creates a new Gson instance.
 */
package com.hikvision.minerva.c_ym_basiclib.util;

import android.text.TextUtils;

import com.google.gson.Gson;

/**
 * @description: JSON工具类
 */
public class JsonUtils {
    public static <T> T fromJson(Class<T> clazz, String jsonData) {
        if (TextUtils.isEmpty(jsonData)) {
            return null;
        }
        return new Gson().fromJson(jsonData, clazz);
    }

    public static String toJson(Object source) {
        return new Gson().toJson(source);
    }
}
