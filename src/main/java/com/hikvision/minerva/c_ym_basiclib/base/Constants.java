package com.hikvision.minerva.c_ym_basiclib.base;

/**
 * Description : 系统配置常量
 */
public interface Constants {

    interface StringConstants {
        /**
         * Interface fields are implicitly public static final, so this stays null and cannot be
         * reassigned.
         */
        String value = null;

        /**
         * Leave list filterType for "all classes" (no classId); "0" is a grade and "1" a class.
         */
        String FILTER_TYPE_ALL = "2";

        /**
         * Leave search type: match the condition against student name and number.
         */
        String DEFAULT_TYPE = "0";
    }

}
