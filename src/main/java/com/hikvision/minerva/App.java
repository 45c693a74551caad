/*
 * Subclass of BaseApp that adds no behaviour of its own; onCreate only defers to the parent.
 */
package com.hikvision.minerva;

import com.hikvision.minerva.c_ym_basiclib.BaseApp;

public class App extends BaseApp {

    @Override
    public void onCreate() {
        super.onCreate();
    }

}
