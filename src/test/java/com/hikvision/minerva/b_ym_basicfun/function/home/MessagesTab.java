package com.hikvision.minerva.b_ym_basicfun.function.home;

import android.app.Application;
import android.content.Intent;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.view.MotionEvent;
import android.view.View;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.hikvision.minerva.Gestures;
import com.hikvision.minerva.b_ym_basicfun.R;
import com.hikvision.minerva.b_ym_basicfun.function.home.fragment.MessageFragment;
import com.hikvision.minerva.c_ym_basiclib.push.GTPushIntentService;
import com.hikvision.minerva.c_ym_basiclib.repository.prefs.SharedPrefs;
import com.hikvision.minerva.server.MinervaServer;
import com.hikvision.minerva.server.Seed;
import com.igexin.sdk.PushManager;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.nio.charset.StandardCharsets;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Logs the seeded teacher in through the replacement server, saving what LoginSubscriber and
 * LoginHelper save (token, LOGIN_INFO, user id, tenant type, the ALARM authority MINERVA13029),
 * starts MainActivity and taps its messages tab.
 */
public final class MessagesTab {

    private MessagesTab() {
    }

    public static void login(MinervaServer server) {
        Seed.User user = server.seed.users.get(0);
        String token = server.login(user.userName, user.password);
        JsonObject info = new JsonObject();
        info.addProperty("authorization", token);
        info.addProperty("userId", user.userId);
        info.addProperty("tenantId", user.tenantId);
        info.addProperty("tenantName", server.seed.school.name);
        info.addProperty("tenantType", 1);
        info.addProperty("name", user.name);
        JsonArray authorities = new JsonArray();
        JsonObject alarm = new JsonObject();
        alarm.addProperty("code", "MINERVA13029");
        authorities.add(alarm);
        info.add("authorities", authorities);
        SharedPrefs.saveAccountValue("HTTPS_TOKEN_V1.2.0", token);
        SharedPrefs.saveAccountValue("LOGIN_INFO", info.toString());
        SharedPrefs.saveAccountValue("LOGINER_USERID_V1.2.0", user.userId);
        SharedPrefs.saveAccountValue("LOGINER_TENANTTYPE", 1);
        SharedPrefs.saveAccountValue("SCHOOLNAME", server.seed.school.name);
        SharedPrefs.saveAccountValue("ALARM", true);
    }

    /** Starts MainActivity (logged in before) and taps the messages tab; returns its fragment. */
    public static MessageFragment open() throws InterruptedException {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        View bar = activity.findViewById(R.id.bb_basicfun_main_act_bar);
        float x = bar.getWidth() * 1.5F / 4;
        long now = SystemClock.uptimeMillis();
        Gestures.send(bar, now, now, MotionEvent.ACTION_DOWN, x, bar.getHeight() / 2F);
        Gestures.send(bar, now, now + 50, MotionEvent.ACTION_UP, x, bar.getHeight() / 2F);
        activity.getSupportFragmentManager().executePendingTransactions();
        Fragment current = ((com.hikvision.minerva.b_ym_basicfun.ui.widget.BottomBar) bar).getCurrentFragment();
        assertTrue("messages tab shows " + current, current instanceof MessageFragment);
        return (MessageFragment) current;
    }

    /**
     * Sends a pass-through payload through the Getui stand-in and runs the push service it starts,
     * as the system would.
     */
    public static void push(String payload) {
        Application app = RuntimeEnvironment.getApplication();
        assertTrue(PushManager.getInstance().deliver(app, payload.getBytes(StandardCharsets.UTF_8)));
        Intent intent = shadowOf(app).getNextStartedService();
        Robolectric.buildService(GTPushIntentService.class, intent).create().startCommand(0, 1);
    }
}
