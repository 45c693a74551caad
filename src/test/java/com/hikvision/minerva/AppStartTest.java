package com.hikvision.minerva;

import com.hikvision.minerva.c_ym_basiclib.BaseApp;
import com.hikvision.minerva.c_ym_basiclib.util.AppUtils;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import io.reactivex.plugins.RxJavaPlugins;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Rule
    public ServerRule serverRule = new ServerRule();

    @Test
    public void appStartsThroughBaseApp() {
        App app = (App) RuntimeEnvironment.getApplication();
        assertSame(app, BaseApp.getInstance());
        assertSame(app, AppUtils.getContext());
        assertNotNull(RxJavaPlugins.getErrorHandler());
        System.out.println("Started " + AppUtils.getString(R.string.ym_basicres_hik_app_name)
                + " against the replacement server at " + System.getProperty("minerva.server"));
    }
}
