/*
 * Checks that a payload handed to the push SDK reaches GTPushIntentService and becomes a system
 * notification carrying the payload's title and text. When the payload names a module, tapping the
 * notification opens MainActivity on the messages tab. The push helper delivers the bytes through
 * PushManager, takes the service intent that delivery started and runs the service's start command
 * under Robolectric. The notifications helper reads what the service posted through the shadow
 * NotificationManager. The first test logs in and builds MainActivity so the service gets
 * registered; the second registers the service directly and does no login.
 */
package com.hikvision.minerva.c_ym_basiclib.push;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.hikvision.minerva.Gestures;
import com.hikvision.minerva.ServerRule;
import com.hikvision.minerva.TestLogin;
import com.hikvision.minerva.b_ym_basicfun.R;
import com.hikvision.minerva.b_ym_basicfun.function.home.MainActivity;
import com.hikvision.minerva.b_ym_basicfun.function.home.fragment.MessageFragment;
import com.hikvision.minerva.b_ym_basicfun.ui.widget.BottomBar;
import com.igexin.sdk.PushManager;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNotificationManager;

import java.nio.charset.StandardCharsets;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class GTPushIntentServiceTest {

    @Rule
    public final ServerRule serverRule = new ServerRule();

    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void aPushIsShownAndItsTapOpensTheHomeScreenOnItsModule() throws Exception {
        // TestLogin.login runs before the screen is built; the second test skips both steps.
        TestLogin.login();
        // Every screen registers the push service (BaseActivity.initPush).
        Robolectric.buildActivity(MainActivity.class).setup();

        push("{\"title\":\"Alarm\",\"text\":\"Smoke in room 101\",\"extra\":{\"pushModuleType\":\"event\",\"eventRes\":\"e-1\"}}");
        // Robolectric gives each test a fresh application, so the first notification is the one
        // this push produced.
        Notification notification = notifications().getAllNotifications().get(0);
        assertEquals("Alarm", notification.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("Smoke in room 101", notification.extras.getString(Notification.EXTRA_TEXT));

        // The tap opens the home screen on the messages tab.
        notification.contentIntent.send();
        Intent open = shadowOf(app).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), open.getComponent().getClassName());
        // FROM carries the payload's pushModuleType, here "event".
        assertEquals("event", open.getStringExtra("FROM"));
        // The intent from the tap is used to build a second MainActivity, and the tab check goes
        // through Gestures.awaitMain instead of a direct assertion.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, open).setup().get();
        BottomBar bar = main.findViewById(R.id.bb_basicfun_main_act_bar);
        Gestures.awaitMain(() -> bar.getCurrentFragment() instanceof MessageFragment);
    }

    @Test
    public void aPushWithoutAModuleIsStillShown() throws Exception {
        PushManager.getInstance().registerPushIntentService(app, GTPushIntentService.class);
        push("{\"title\":\"Notice\",\"text\":\"School closes at 3 pm\",\"extra\":{\"eventRes\":\"n-1\"}}");
        Notification notification = notifications().getAllNotifications().get(0);
        assertEquals("Notice", notification.extras.getString(Notification.EXTRA_TITLE));
        // getSavedIntent exposes the Intent inside the PendingIntent; the payload's extra has no
        // pushModuleType, and FROM is expected to be absent.
        assertNull(shadowOf(notification.contentIntent).getSavedIntent().getStringExtra("FROM"));
    }

    /** The push server's part: Getui hands the payload to the registered service. */
    private void push(String payload) {
        // deliver reports whether the payload was accepted; a false result fails the test before
        // any service intent is looked for.
        assertTrue(PushManager.getInstance().deliver(app, payload.getBytes(StandardCharsets.UTF_8)));
        Intent start = shadowOf(app).getNextStartedService();
        // create runs the service's onCreate, then startCommand runs onStartCommand with flags 0
        // and start id 1.
        Robolectric.buildService(GTPushIntentService.class, start).create().startCommand(0, 1);
    }

    private ShadowNotificationManager notifications() {
        return shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE));
    }
}
