/*
 * Holds the app name as an implicitly static final constant, read from resources once when the
 * interface is first initialized.
 */
package com.hikvision.minerva.c_ym_basiclib.config;

import com.hikvision.minerva.c_ym_basiclib.R;
import com.hikvision.minerva.c_ym_basiclib.util.AppUtils;

/**
 * 该组件应用常量
 *
 */

public interface AppInfo {

    String appName = AppUtils.getString(R.string.ym_basicres_hik_app_name);

}
