package com.hikvision.minerva.c_ym_basiclib.base.a;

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
    }

}
