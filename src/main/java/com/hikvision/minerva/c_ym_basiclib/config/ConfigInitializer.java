package com.hikvision.minerva.c_ym_basiclib.config;

import android.app.Application;

/**
 * Loads the app's configuration at start. The configuration is the compiled-in defaults of
 * UrlConfig and AppInfo, so there is nothing to read yet.
 */
public class ConfigInitializer {
    private static final ConfigInitializer INSTANCE = new ConfigInitializer();

    public static ConfigInitializer getInstance() {
        return INSTANCE;
    }

    public void init(Application application) {
    }
}
