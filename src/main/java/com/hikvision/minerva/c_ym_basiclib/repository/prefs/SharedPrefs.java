/*
 * Static helpers over Android SharedPreferences, mainly the private ACCOUNT_INFO file that holds
 * login, token, permission and per-module entries. Values are written and read through one type
 * switch covering String, Integer, Boolean, Float and Long, with the read type chosen by the
 * default value. clearAccountInfo removes a fixed list of those entries, and getUserScopedKey
 * prefixes keys with the stored user id.
 */
package com.hikvision.minerva.c_ym_basiclib.repository.prefs;

import android.content.Context;
import android.content.SharedPreferences;

import com.hikvision.minerva.c_ym_basiclib.util.AppUtils;

/**
 * 做SharedPreferences读取与保存
 *
 * */
public class SharedPrefs {

    /**
     * MODE_PRIVATE keeps the file readable only by this app; the same name always maps to the same
     * file.
     */
    public static SharedPreferences getPreferences(String name) {
        return AppUtils.getContext().getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    public static void saveAccountValue(String key, Object value) {
        writeValue(getPreferences("ACCOUNT_INFO"), key, value);
    }

    public static Object getAccountValue(String key, Object defaultValue) {
        return readValue(getPreferences("ACCOUNT_INFO"), key, defaultValue);
    }

    /**
     * A value of any other type, or null, matches no branch and stores nothing, though apply still
     * runs.
     */
    public static void writeValue(SharedPreferences preferences, String key, Object value) {
        SharedPreferences.Editor editor = preferences.edit();
        if (value instanceof String) {
            editor.putString(key, (String) value);
        } else if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Float) {
            editor.putFloat(key, (Float) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        }
        // apply updates memory at once and writes to disk in the background, so a read right after
        // sees the new value.
        editor.apply();
    }

    /**
     * The default's runtime type decides which getter runs, so a key must be read with the same
     * type it was written with; SharedPreferences throws ClassCastException on a stored value of
     * another type. Example: a key written with 5 and read with default 0 returns 5 via getInt.
     */
    public static Object readValue(SharedPreferences preferences, String key, Object defaultValue) {
        if (defaultValue instanceof String) {
            return preferences.getString(key, (String) defaultValue);
        } else if (defaultValue instanceof Integer) {
            return preferences.getInt(key, (Integer) defaultValue);
        } else if (defaultValue instanceof Boolean) {
            return preferences.getBoolean(key, (Boolean) defaultValue);
        } else if (defaultValue instanceof Float) {
            return preferences.getFloat(key, (Float) defaultValue);
        } else if (defaultValue instanceof Long) {
            return preferences.getLong(key, (Long) defaultValue);
        }

        // A null default lands here and reads the key as a String, giving null when the key is
        // absent.
        return preferences.getString(key, (String) defaultValue);
    }


    /**
     * All removals share one editor and take effect together with the single apply at the end;
     * entries not listed here stay in the file.
     */
    public static void clearAccountInfo() {
        SharedPreferences.Editor editor = getPreferences("ACCOUNT_INFO").edit();
        editor.remove("ACCOUNT_ENCRYPT_PASSWORD");
        editor.remove("ACCOUNT_PUSHID");
        editor.remove("VERIFICATION_LAST_SEND_TIME");
        // Without this token TokenInterceptor stops adding the Authorization header.
        editor.remove("HTTPS_TOKEN_V1.2.0");
        editor.remove("HTTP_TOKEN");
        editor.remove("LOGINER_ORGANIZATION");
        // Once the user id is gone, DatabaseManager's next lookup opens the store under its
        // fallback name instead.
        editor.remove("LOGINER_USERID_V1.2.0");
        editor.remove("LOGINER_TENANTTYPE");
        editor.remove("VERSION_UPDATE_LATER");
        editor.remove("VERSION_UPDATE_LATER_OPERATE_TIME");
        //功能
        editor.remove("FACE_ENTRY_PERMISSION");
        editor.remove("ALARM_PROCESSING_PERMISSION");
        editor.remove("LEAVE_STUDENT_PERMISSION");
        editor.remove("VIDEO_SCHOOL_PERMISSION");
        editor.remove("ATTENDENCE_SCHOOL_PERMISSION");
        editor.remove("ATTENDENCE_CLASS_PERMISSION");
        editor.remove("ATTENDENCE_MINE_PERMISSION");
        editor.remove("VISITOR_RESERVATION_PERMISSION");
        editor.remove("SUNSHINE_RESTAURANT_PERMISSION");
        editor.remove("BUS_MONITORING_PERMISSION");
        editor.remove("EMERGENCY_BROADCASTING_PERMISSION");
        editor.remove("UNIFORM_RECOGNITION_PERMISSION");
        editor.remove("SCHOOL_TIMETABLE_PERMISSION");
        //课表
        editor.remove("MY_TIMETABLE");
        editor.remove("LOGIN_INFO");
        editor.remove("STAFFROLE");
        //告警
        editor.remove("ALARM");
        //班级评价
        editor.remove("CLASS_EVALUATE");
        editor.remove("CLASS_PAN_SMART");
        editor.remove("CLASS_INFO");
        //班级通知
        editor.remove("CLASS_NOTICE");
        //班级值日
        editor.remove("CLASS_DUTY");
        //班级相册
        editor.remove("CLASS_ALBUM");
        //班级视频
        editor.remove("CLASS_VIDEO");
        //学校宣传
        editor.remove("SCHOOL_PROPAGANDA");
        //紧急通知
        editor.remove("URGENT_NOTICE");
        //校园通知
        editor.remove("SCHOOL_NOTICE");
        //校园新闻
        editor.remove("SCHOOL_NEWS");
        //学习资料
        editor.remove("LEARNING_MATERIALS");
        //发布模块权限
        editor.remove("SCHOOL_RELEASE");
        editor.remove("SCHOOL_PRERELEASE");
        editor.remove("SCHOOL_EDIT");
        editor.remove("SCHOOL_SEE");
        editor.remove("CLASS_RELEASE");
        editor.remove("CLASS_PRERELEASE");
        editor.remove("CLASS_EDIT");
        editor.remove("CLASS_SEE");
        editor.remove("classDuty");
        editor.apply();
    }

    /**
     * 根据当前用户获取key
     *
     * @param key 关键字
     * @return userid + "key"
     */
    public static String getUserScopedKey(String key) {
        // Concatenation with no separator: user id u42 and key ALARM give u42ALARM.
        return getAccountValue("LOGINER_USERID_V1.2.0", "") + key;
    }

}
