package com.hikvision.minerva.c_ym_basiclib.base;

import android.content.Intent;

import com.hikvision.minerva.ServerRule;
import com.hikvision.minerva.c_ym_basiclib.R;
import com.hikvision.minerva.c_ym_basiclib.repository.prefs.SharedPrefs;
import com.hikvision.minerva.c_ym_basiclib.util.AppUtils;
import com.hikvision.minerva.c_ym_basiclib.util.RxBus;
import com.hikvision.minerva.classchoice.ChooseStudentActivity;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LoginExpiredTest {

    @Rule
    public final ServerRule serverRule = new ServerRule();

    @Before
    public void forgetEarlierTests() throws Exception {
        // BaseActivity handles one expiry per 3 s, remembered in a static across tests.
        java.lang.reflect.Field last = BaseActivity.class.getDeclaredField("lastBackTime");
        last.setAccessible(true);
        last.setLong(null, 0L);
        // The bus is a process-wide singleton and BaseActivity never unsubscribes on destroy, so
        // earlier tests' screens would still take the event first: start from a fresh bus.
        java.lang.reflect.Field bus = RxBus.class.getDeclaredField("mBus");
        bus.setAccessible(true);
        bus.set(RxBus.getInstance(), io.reactivex.processors.PublishProcessor.create().toSerialized());
    }

    @Test
    public void aStaleTokenEndsTheSessionAndAsksForTheLoginScreen() throws Exception {
        // A token the server never issued (or has forgotten), with what a login saved beside it.
        SharedPrefs.saveAccountValue("HTTPS_TOKEN_V1.2.0", "stale-token");
        SharedPrefs.saveAccountValue("LOGIN_INFO", "{\"userId\":\"u-1001\"}");
        SharedPrefs.saveAccountValue("CLASS_INFO", true);

        // Its presenter asks for the class list through a DataResponseObserver (HikSubscriber): 401.
        ChooseStudentActivity activity = Robolectric.buildActivity(ChooseStudentActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ChooseStudentActivity.class)).setup().get();
        for (int i = 0; i < 500 && !activity.isFinishing(); i++) {
            Thread.sleep(10);
            ShadowLooper.idleMainLooper();
        }

        assertTrue(activity.isFinishing());
        assertEquals(AppUtils.getString(R.string.ym_basiclib_login_overdue_prompt), ShadowToast.getTextOfLatestToast());
        assertEquals("", SharedPrefs.getAccountValue("HTTPS_TOKEN_V1.2.0", ""));
        assertEquals("", SharedPrefs.getAccountValue("LOGIN_INFO", ""));
        assertEquals(false, SharedPrefs.getAccountValue("CLASS_INFO", false));
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals("com.hikvision.minerva.b_ym_basicfun.function.basic.BasicActivity",
                started.getComponent().getClassName());
    }
}
