package com.hikvision.minerva.b_ym_basicfun.function.home;

import android.app.Application;
import android.content.Intent;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.view.MotionEvent;
import android.view.View;

import com.hikvision.minerva.Gestures;
import com.hikvision.minerva.b_ym_basicfun.R;
import com.hikvision.minerva.b_ym_basicfun.function.home.fragment.MessageFragment;
import com.hikvision.minerva.c_ym_basiclib.push.GTPushIntentService;
import com.igexin.sdk.PushManager;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.nio.charset.StandardCharsets;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Starts MainActivity and taps its messages tab; sends pushes through the Getui stand-in. */
public final class MessagesTab {

    private MessagesTab() {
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
